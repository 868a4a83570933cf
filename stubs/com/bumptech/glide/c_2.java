// Stand-in for documentfile's internal column queries (DocumentsContractApi19), which the shrinker
// merged under this name and which have no public form: each reads one column of a document URI.
package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class c_2 {
    private c_2() {
    }

    /** A long column of the document, 0 when it cannot be read. */
    public static long u(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /** A string column of the document, null when it cannot be read. */
    public static String v(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
