/*
 * Holds the views of the folder picker layout so callers reach them by field instead of by lookup,
 * and hands out the coordinator root through the ViewBinding contract.
 */
package dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualedex.facecam.screen.recorder.view.RiceGrains1;

/**
 * View binding of the folder picker layout dialog_filepicker: the create-folder button, the
 * breadcrumb bar and the folder list.
 */
public final class DialogFilepickerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton createFolderButton;
    public final RiceGrains1 riceGrains;
    public final RecyclerView recyclerView;

    /**
     * Takes views the caller has already inflated and found; nothing is looked up or checked here,
     * so each field is exactly what was passed, null included.
     */
    public DialogFilepickerBinding(CoordinatorLayout root, FloatingActionButton fabFilepicker, RiceGrains1 ricegrainsFilepicker, RecyclerView rvFilepicker) {
        this.root = root;
        this.createFolderButton = fabFilepicker;
        this.riceGrains = ricegrainsFilepicker;
        this.recyclerView = rvFilepicker;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
