// Stand-in for the component-graph types of firebase-components that the shrinker merged into
// app/util/AppUtils.kt (checkDependencyGraph) under this name; no registry here serves that library.
package b7;

import java.util.Set;

/** A component: b the types it provides, c its dependencies, e non-zero when it adds to a set. */
public final class b_2 {
    public final Set<r_2> b;
    public final Set<l_2> c;
    public final int e;

    public b_2(Set<r_2> provided, Set<l_2> dependencies, int type) {
        this.b = provided;
        this.c = dependencies;
        this.e = type;
    }

    @Override
    public String toString() {
        return "Component<" + b + ">";
    }
}
