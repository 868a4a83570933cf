// Stand-in for the component-graph types of firebase-components that the shrinker merged into
// app/util/AppUtils.kt (checkDependencyGraph) under this name; no registry here serves that library.
package b7;

import java.util.HashSet;

/** A graph node: a its component, b the nodes it depends on, c the nodes that depend on it. */
public final class j_2 {
    public final b_2 a;
    public final HashSet<j_2> b = new HashSet<>();
    public final HashSet<j_2> c = new HashSet<>();

    public j_2(b_2 component) {
        this.a = component;
    }
}
