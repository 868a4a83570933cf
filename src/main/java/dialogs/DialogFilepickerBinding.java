package dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the folder picker layout dialog_filepicker: the create-folder button, the
 * breadcrumb bar and the folder list.
 */
public final class DialogFilepickerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View createFolderButton;
    public final View riceGrains;
    public final RecyclerView recyclerView;

    public DialogFilepickerBinding(CoordinatorLayout root, View fabFilepicker, View ricegrainsFilepicker, RecyclerView rvFilepicker) {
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
