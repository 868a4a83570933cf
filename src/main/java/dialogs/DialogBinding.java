package dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the folder picker layout dialog_filepicker: the create-folder button (primary),
 * the breadcrumb bar (secondary, also read as riceGrains) and the folder list.
 */
public final class DialogBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View primary;
    public final View secondary;
    public final View riceGrains;
    public final RecyclerView recyclerView;

    public DialogBinding(CoordinatorLayout root, View fabFilepicker, View ricegrainsFilepicker, RecyclerView rvFilepicker) {
        this.root = root;
        this.primary = fabFilepicker;
        this.secondary = ricegrainsFilepicker;
        this.riceGrains = ricegrainsFilepicker;
        this.recyclerView = rvFilepicker;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
