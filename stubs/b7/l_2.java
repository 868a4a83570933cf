// Stand-in for the component-graph types of firebase-components that the shrinker merged into
// app/util/AppUtils.kt (checkDependencyGraph) under this name; no registry here serves that library.
package b7;

/** A dependency: a the type, b its kind (2: a set of all providers), c its injection (0: direct). */
public final class l_2 {
    public final r_2 a;
    public final int b;
    public final int c;

    public l_2(r_2 type, int kind, int injection) {
        this.a = type;
        this.b = kind;
        this.c = injection;
    }
}
