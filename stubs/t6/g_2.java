// Stand-in for the memoizing suppliers of Guava that the shrinker merged into app/util/AppUtils.kt
// (wrapSerializable) under this name; Guava keeps these classes package-private.
package t6;

/** A supplier that asks its delegate a once, then forgets the delegate and keeps the value. */
public final class g_2 implements e_2 {
    public volatile e_2 a;
    private Object value;

    @Override
    public Object get() {
        e_2 delegate = a;
        if (delegate != null) {
            synchronized (this) {
                if (a != null) {
                    value = a.get();
                    a = null;
                }
            }
        }
        return value;
    }
}
