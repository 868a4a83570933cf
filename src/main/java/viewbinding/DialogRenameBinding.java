package viewbinding;

import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Binding of dialog_rename: the root and the name field.
 */
public final class DialogRenameBinding {
    public final LinearLayout root;
    public final EditText input;

    public DialogRenameBinding(LinearLayout root, EditText etRenameTitle) {
        this.root = root;
        this.input = etRenameTitle;
    }
}
