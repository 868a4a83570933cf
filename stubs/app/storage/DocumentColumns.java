// Stand-in for documentfile's internal column queries (DocumentsContractApi19), which have no
// public form: each reads one column of a document URI.
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class DocumentColumns {
    private DocumentColumns() {
    }

    /** A long column of the document, 0 when it cannot be read. */
    public static long queryForLong(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /** A string column of the document, null when it cannot be read. */
    public static String queryForString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
