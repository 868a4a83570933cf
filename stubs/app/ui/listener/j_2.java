// Stand-in for AppCompat's AlertController.AlertParams (package-private in the appcompat library),
// under the shrunk name and field letters that the list-click listeners use.
package app.ui.listener;

import android.content.DialogInterface;

public class j_2 {
    /** Item click callback. */
    public DialogInterface.OnClickListener q;
    /** Single-choice list: a click leaves the dialog open. */
    public boolean u;
    /** Checked state of each item of a multi-choice list, or null. */
    public boolean[] s;
    /** Multi-choice click callback. */
    public DialogInterface.OnMultiChoiceClickListener w;
}
