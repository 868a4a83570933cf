// Stand-in for internals of Google's datatransport runtime (com.google.android.datatransport:transport-runtime), merged by the shrinker into app/callbacks/CallbackHub.kt; no public API does the same, and nothing in the app sends through it.
package a4;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** The SQLite event store under its shrunk name. */
public class k_2 {
    private SQLiteDatabase db;
    private final List<Object> dropped = new ArrayList<>();

    /** The ids as an SQL list, e.g. "(1, 2, 3)". */
    public static String g(Iterable<?> ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(id);
        }
        return sb.append(')').toString();
    }

    /** The store's database, an in-memory one holding the events table. */
    public SQLiteDatabase a() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY)");
        }
        return db;
    }

    /** Records a dropped-event count. */
    public void d(Object record) {
        dropped.add(record);
    }
}
