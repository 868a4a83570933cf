package app.filepicker;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.DialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.view.RiceGrains1;

import app.recorder.DocumentPickedHandler;
import app.storage.FileUtils;
import app.ui.listener.AlertParams;
import app.ui.listener.AppDialog;
import app.ui.listener.BaseActivity;
import app.ui.listener.BaseDialog;
import app.util.AppUtils;

import lang.Intrinsics;

import dialogs.DialogBinding;

import viewbinding.ViewFinder;

import text.StringUtils;

import tasks.FileProducer;

import java.io.File;
import java.util.HashMap;

import functions.BooleanCallback;

/**
 * Folder picker dialog with a breadcrumb bar, a file list and a create-folder button. currentPath
 * is the folder being shown.
 */
public final class FilePickerDialog implements BreadcrumbListener {
    public final BaseActivity activity;
    public final HashMap cache;
    public final AppDialog alertDialog;
    public final View dialogView;
    public final boolean selectFoldersOnly;
    public final BooleanCallback onPathSelected;
    public final DialogBinding binding;
    public String currentPath;
    public String filterText;
    public boolean visible;

    public FilePickerDialog(BaseActivity baseActivity, String str, DocumentPickedHandler onPathSelected) {
        this.activity = baseActivity;
        this.currentPath = str;
        // Only folders can be picked. filterText starts empty, so nothing is filtered at first.
        this.selectFoldersOnly = true;
        this.onPathSelected = onPathSelected;
        this.filterText = "";
        this.cache = new HashMap();
        this.visible = true;
        View inflate = baseActivity.getLayoutInflater().inflate(R.layout.dialog_filepicker, null);
        this.dialogView = inflate;
        // i always holds the id being looked up, so the exception below names the view that was
        // missing.
        int i = R.id.fab_filepicker;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findView(R.id.fab_filepicker, inflate);
        if (floatingActionButton != null) {
            i = R.id.ricegrains_filepicker;
            RiceGrains1 riceGrains1 = (RiceGrains1) ViewFinder.findView(R.id.ricegrains_filepicker, inflate);
            if (riceGrains1 != null) {
                i = R.id.rv_filepicker;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.rv_filepicker, inflate);
                if (recyclerView != null) {
                    this.binding = new DialogBinding((CoordinatorLayout) inflate, floatingActionButton, riceGrains1, recyclerView);
                    // A start path that does not exist falls back to internal storage.
                    if (!new File(this.currentPath).exists()) {
                        this.currentPath = AppUtils.getInternalStoragePath(baseActivity);
                    }
                    if (!FileUtils.isDirectoryPath(this.currentPath)) {
                        this.currentPath = FileUtils.getPathSuffix(this.currentPath);
                    }
                    String str2 = this.currentPath;
                    String str3 = baseActivity.getFilesDir().getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(str3, "getAbsolutePath(...)");
                    // Any path starting with the app's private files directory is replaced with
                    // internal storage. This is a plain string prefix test.
                    if (StringUtils.startsWith(str2, str3)) {
                        this.currentPath = AppUtils.getInternalStoragePath(baseActivity);
                    }
                    final RiceGrains1 riceGrains12 = (RiceGrains1) this.binding.secondary;
                    riceGrains12.setListener(this);
                    RiceGrains1 riceGrains13 = riceGrains12;
                    riceGrains12.textSize = riceGrains13.getResources().getDimension(R.dimen.bigger_text);
                    riceGrains12.setRiceGrain(riceGrains12.currentPath);
                    // The list loads off the main thread, so it may fill in after the dialog is
                    // shown.
                    refreshList();

                    DialogBuilder builder = new DialogBuilder(baseActivity);
                    builder.setNegativeButton(R.string.cancel, null);

                    BackKeyListener keyListener = new BackKeyListener(this);
                    ((AlertParams) builder.params).onKeyListener = keyListener;
                    // Registered with no listener. The button's click handler is replaced below,
                    // and confirmSelection dismisses only when currentPath is a directory.
                    builder.setPositiveButton(R.string.ok, null);
                    View fab = (FloatingActionButton) this.binding.primary;
                    Intrinsics.checkNotNull(fab);
                    FileUtils.showView(fab);
                    fab.setOnClickListener(new DialogButtonListener(this, 0));
                    AppDialog create = builder.create();
                    Intrinsics.checkNotNullExpressionValue(this.dialogView, "dialogView");
                    FileUtils.showDialogWithTitle(baseActivity, this.dialogView, create, R.string.select_a_folder, null, 24);
                    // Assigned only after showing; listeners that read alertDialog must not fire
                    // before this.
                    this.alertDialog = create;
                    // Button -1 is DialogInterface.BUTTON_POSITIVE. If it is null, the default
                    // handling stays.
                    View button = create.getButton(-1);
                    if (button != null) {
                        button.setOnClickListener(new DialogButtonListener(this, 1));
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three required views is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void refreshList() {
        // The listing runs off the main thread.
        FileUtils.runOffMainThread(new FileProducer(this,9));
    }

    public final void confirmSelection() {
        String str;
        // Unless currentPath is an existing directory, nothing happens and the dialog stays open.
        if (new File(this.currentPath).isDirectory()) {
            // A one-character path such as "/" is kept as is. Others are cut at the last '/', so
            // "/a/b/" gives "/a/b" and "/a/b" gives "/a".
            if (this.currentPath.length() == 1) {
                str = this.currentPath;
            } else {
                str = StringUtils.substringBeforeLast(this.currentPath, '/');
            }
            this.currentPath = str;
            // currentPath is updated to the reported value before the callback runs.
            this.onPathSelected.invoke(str);
            BaseDialog appDialog = this.alertDialog;
            if (appDialog != null) {
                appDialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
        }
    }
}
