// Stand-in for the component-graph types of firebase-components that the shrinker merged into
// app/util/AppUtils.kt (checkDependencyGraph) under this name; no registry here serves that library.
package b7;

/** A type a component provides or needs, with its qualifier. */
public final class r_2 {
    public final Class<?> a;

    public r_2(Class<?> type) {
        this.a = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r_2 && ((r_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a.getName();
    }
}
