// Stand-in for the memoizing suppliers of Guava that the shrinker merged into app/util/AppUtils.kt
// (wrapSerializable) under this name; Guava keeps these classes package-private.
package t6;

import java.io.Serializable;

/** A serializable supplier that asks its delegate once and keeps the value. */
public final class f_2 implements e_2, Serializable {
    public final e_2 a;
    private transient volatile boolean done;
    private transient Object value;

    public f_2(e_2 delegate) {
        this.a = delegate;
    }

    @Override
    public Object get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = a.get();
                    done = true;
                }
            }
        }
        return value;
    }
}
