// Stand-in for AppCompatSpinner's drop-down popup (package-private in the appcompat library), under
// the shrunk name and field letters that MultiItemClickListener uses.
package k;

import android.content.Context;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

public class q0_2 extends ListPopupWindow {
    /** The spinner that owns the popup. */
    public AppCompatSpinner Z;
    /** The adapter the popup lists. */
    public ListAdapter W;

    public q0_2(Context context) {
        super(context);
    }
}
