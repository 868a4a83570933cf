// Stand-in for the memoizing suppliers of Guava that the shrinker merged into app/util/AppUtils.kt
// (wrapSerializable) under this name; Guava keeps these classes package-private.
package t6;

/** Supplier. */
public interface e_2 {
    Object get();
}
