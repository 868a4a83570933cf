package viewbinding;

import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Binding of dialog_rename: the root and the name field.
 */
public final class ConfirmDialog {
    public final LinearLayout root;
    public final EditText input;

    public ConfirmDialog(LinearLayout root, int layoutKind, EditText etRenameTitle) {
        this.root = root;
        this.input = etRenameTitle;
    }
}
