// Stand-in for AppCompat's AlertController (package-private in the appcompat library), under the
// shrunk name and field letter that the list-click listeners use.
package app.ui.listener;

import androidx.appcompat.app.AppCompatDialog;

public class m_2 {
    /** The dialog the controller runs. */
    public AppCompatDialog b;
}
