/*
 * Shows a dialog for choosing a folder, with a breadcrumb bar, a list and a floating button,
 * starting from a corrected start path. currentPath is the state shared by its parts:
 * BackKeyListener and PathPickerCallback change it and call refreshList, loadFolder lists it and
 * passes the rows to PathPickerCallback, and confirmSelection reports it through onPathSelected
 * and closes the dialog. The constructor fails with NullPointerException if a view is missing, and
 * alertDialog holds a value only once it has returned.
 */
package app.filepicker;

import android.content.DialogInterface;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.view.RiceGrains1;

import app.recorder.DocumentPickedHandler;
import app.storage.FileUtils;
import app.ui.listener.BaseActivity;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogFilepickerBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.text.StringsKt;

import tasks.FolderLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import app.model.FileItem;

import kotlin.jvm.functions.Function1;

public final class FilePickerDialog implements BreadcrumbListener {
    public final BaseActivity activity;
    public final HashMap cache;
    public final AlertDialog alertDialog;
    public final View dialogView;
    /**
     * Set to true by the constructor, so loadFolder never adds files.
     */
    public final boolean selectFoldersOnly;
    /**
     * Receives the chosen path, from confirmSelection or from PathPickerCallback mode 1.
     */
    public final Function1 onPathSelected;
    public final DialogFilepickerBinding binding;
    public String currentPath;
    /**
     * Text that a child's name must contain, ignoring case; the empty string set here matches
     * every name.
     */
    public String filterText;
    public boolean visible;

    public FilePickerDialog(BaseActivity baseActivity, String startPath, DocumentPickedHandler onPathSelected) {
        this.activity = baseActivity;
        this.currentPath = startPath;
        this.selectFoldersOnly = true;
        this.onPathSelected = onPathSelected;
        this.filterText = "";
        this.cache = new HashMap();
        this.visible = true;
        View inflate = baseActivity.getLayoutInflater().inflate(R.layout.dialog_filepicker, null);
        this.dialogView = inflate;
        // viewId always holds the id being looked up, so the exception below names the view that was
        // missing.
        int viewId = R.id.fab_filepicker;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fab_filepicker);
        if (floatingActionButton != null) {
            viewId = R.id.ricegrains_filepicker;
            RiceGrains1 riceGrains1 = (RiceGrains1) ViewBindings.findChildViewById(inflate, R.id.ricegrains_filepicker);
            if (riceGrains1 != null) {
                viewId = R.id.rv_filepicker;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_filepicker);
                if (recyclerView != null) {
                    this.binding = new DialogFilepickerBinding((CoordinatorLayout) inflate, floatingActionButton, riceGrains1, recyclerView);
                    // A start path that doesn't exist falls back to internal storage.
                    if (!new File(this.currentPath).exists()) {
                        this.currentPath = AppUtils.getInternalStoragePath(baseActivity);
                    }
                    // When FileUtils.isDirectoryPath rejects the path, its parent folder is used
                    // instead.
                    if (!FileUtils.isDirectoryPath(this.currentPath)) {
                        this.currentPath = FileUtils.getParentPath(this.currentPath);
                    }
                    String shownPath = this.currentPath;
                    String filesDir = baseActivity.getFilesDir().getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(filesDir, "getAbsolutePath(...)");
                    // A start inside the app's private files folder is replaced by internal
                    // storage too; the check runs after the parent step, so a file there is caught
                    // as well.
                    if (shownPath.startsWith(filesDir)) {
                        this.currentPath = AppUtils.getInternalStoragePath(baseActivity);
                    }
                    final RiceGrains1 riceGrains = this.binding.riceGrains;
                    riceGrains.setListener(this);
                    riceGrains.textSize = riceGrains.getResources().getDimension(R.dimen.bigger_text);
                    // The crumbs are built from the corrected path before the first listing.
                    riceGrains.setRiceGrain(this.currentPath);
                    refreshList();

                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                    // Both buttons get no listener here; the positive one is wired on its Button
                    // after the dialog exists, so confirmSelection, not the default handling,
                    // decides whether the dialog closes.
                    builder.setNegativeButton(R.string.cancel, null);

                    BackKeyListener keyListener = new BackKeyListener(this);
                    builder.setOnKeyListener(keyListener);
                    builder.setPositiveButton(R.string.ok, null);
                    View fab = this.binding.createFolderButton;
                    Intrinsics.checkNotNull(fab);
                    FileUtils.showView(fab);
                    // FilePickerButtonListener kind 0 handles the floating button, and kind 1,
                    // below, handles the positive button.
                    fab.setOnClickListener(new FilePickerButtonListener(this, 0));
                    AlertDialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(this.dialogView, "dialogView");
                    FileUtils.showDialogWithTitle(baseActivity, this.dialogView, dialog, R.string.select_a_folder, "", null);
                    // alertDialog is assigned only here; BackKeyListener, PathPickerCallback and
                    // confirmSelection read it.
                    this.alertDialog = dialog;
                    // If the button is null, the default handling stays.
                    View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setOnClickListener(new FilePickerButtonListener(this, 1));
                    }
                    return;
                }
            }
        }
        // Reached when any of the three views is missing; getResourceName turns viewId into the
        // missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    public final void refreshList() {
        // Every path change is followed by this call; the listing itself runs as a FolderLoadTask
        // through FileUtils.runOffMainThread.
        FileUtils.runOffMainThread(new FolderLoadTask(this,9));
    }

    /**
     * Lists currentPath off the main thread: its folders, and its files unless only folders can be
     * picked, each whose name holds filterText, folders first and each group by name. A folder's
     * path ends in '/', as the crumbs' paths do, and so does currentPath from here on, so that
     * confirmSelection reports the folder shown. The rows go to PathPickerCallback kind 0.
     */
    public final Object loadFolder() {
        if (!this.currentPath.endsWith("/")) {
            this.currentPath = this.currentPath + "/";
        }
        ArrayList<FileItem> folders = new ArrayList<>();
        ArrayList<FileItem> files = new ArrayList<>();
        // listFiles returns null when the path can't be listed, which leaves the list empty.
        File[] children = new File(this.currentPath).listFiles();
        if (children != null) {
            for (File child : children) {
                // For example, filterText "doc" keeps "MyDocs"; with the empty filter every child
                // stays.
                if (!child.getName().toLowerCase().contains(this.filterText.toLowerCase())) {
                    continue;
                }
                // Milliseconds become whole seconds by integer division, so 1,700 ms gives 1.
                int modified = (int) (child.lastModified() / 1000);
                if (child.isDirectory()) {
                    File[] grandChildren = child.listFiles();
                    // Each folder row carries how many entries it holds, or 0 when it can't be
                    // listed.
                    folders.add(new FileItem(child.getAbsolutePath() + "/", child.getName(), true, grandChildren == null ? 0 : grandChildren.length, 0L, modified));
                } else if (!this.selectFoldersOnly) {
                    files.add(new FileItem(child.getAbsolutePath(), child.getName(), false, 0, child.length(), modified));
                }
            }
        }
        // Names compare ignoring case, so "apple" sorts before "Banana".
        Comparator<FileItem> byName = (first, second) -> first.name.compareToIgnoreCase(second.name);
        Collections.sort(folders, byName);
        Collections.sort(files, byName);
        // Files follow all folders in the single list passed on.
        folders.addAll(files);
        return new PathPickerCallback(this, 0).invoke(folders);
    }

    public final void confirmSelection() {
        String str;
        // Nothing happens, and the dialog stays open, when currentPath is not an existing
        // directory.
        if (new File(this.currentPath).isDirectory()) {
            // A one-character path such as "/" is kept as is. Others lose a trailing '/', so
            // "/a/b/" and "/a/b" both give "/a/b".
            if (this.currentPath.length() == 1) {
                str = this.currentPath;
            } else {
                str = StringsKt.removeSuffix(this.currentPath, "/");
            }
            this.currentPath = str;
            // The trimmed path is saved back to currentPath before it is reported.
            this.onPathSelected.invoke(str);
            AlertDialog appDialog = this.alertDialog;

            if (appDialog != null) {
                appDialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
        }
    }
}
