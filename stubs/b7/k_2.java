// Stand-in for the component-graph types of firebase-components that the shrinker merged into
// app/util/AppUtils.kt (checkDependencyGraph) under this name; no registry here serves that library.
package b7;

/** The key a provided type is registered under: the type and whether it collects into a set. */
public final class k_2 {
    public final r_2 a;
    public final boolean b;

    public k_2(r_2 type, boolean set) {
        this.a = type;
        this.b = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k_2 && ((k_2) o).a.equals(a) && ((k_2) o).b == b;
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + (b ? 1 : 0);
    }
}
