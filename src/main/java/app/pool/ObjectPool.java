/*
 * Keeps up to four reusable fh0 objects in a fixed array shared across threads. obtain takes the
 * first occupied slot and empties it, or allocates a new object when every slot is empty. recycle
 * copies out the collected list, resets the object and stores it in the first empty slot. Both
 * methods synchronize on the pool array.
 */
package app.pool;

import com.google.android.gms.internal.ads.fh0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectPool {
    public static final ConcurrentHashMap cache;
    public static final fh0[] pool;

    static {
        cache = new ConcurrentHashMap();
        pool = new fh0[4];
    }

    // Copies the collected list out, resets the state and puts it into a free pool slot.
    public static ArrayList recycle(fh0 state) {
        // The copy is taken before the clears, so the returned list is unaffected when the object
        // is reset and reused.
        Object result = new ArrayList((List) state.b);
        ((List) state.b).clear();
        ((Map) state.c).clear();
        ((Map) state.d).clear();
        StringBuilder builder = (StringBuilder) state.n;
        builder.setLength(0);
        state.o = null;
        state.p = null;
        state.a = false;
        state.q = null;
        synchronized (pool) {
            // When all four slots are occupied, the object is not stored and is left for garbage
            // collection.
            for (int i = 0; i < 4; i++) {
                fh0[] slots = pool;
                if (slots[i] == null) {
                    slots[i] = state;
                    break;
                }
            }
        }

        return (ArrayList) result;
    }

    // Takes a pooled state if one is available, otherwise creates a new one.
    public static fh0 obtain() {
        synchronized (pool) {
            for (int i = 0; i < 4; i++) {
                fh0[] slots = pool;
                fh0 state;
                if ((state = slots[i]) != null) {
                    slots[i] = null;
                    return state;
                }
            }
        }

        return new fh0();
    }
}
