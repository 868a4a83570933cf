/*
 * A RecyclerView adapter base that keeps a multi-item selection as a set of integer keys, with
 * subclasses mapping keys to positions through keyAt and positionOfKey. Long presses, popup
 * actions and toggleAll all change the selection through setItemSelected. setItemSelected notifies
 * the affected rows, refreshes the counter text and ends the action mode once the set becomes
 * empty. The class also opens files in other apps and shows a rename dialog.
 */
package actionbar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;

import callbacks.ListReloadCallback;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AlertDialog;
import com.qualedex.facecam.screen.recorder.R;

import kotlin.comparisons.ComparisonsKt;

import app.filepicker.RenameTask;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.listener.SelectionListener;

import android.view.Menu;

import rename.RenameParams;

import kotlin.text.StringsKt;

import app.ui.listener.BaseActivity;

import app.storage.FileUtils;

import viewbinding.DialogRenameBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class SelectionAdapter extends RecyclerView.Adapter {
    public final BaseActivity activity;
    /**
     * ItemBinder shows row checkboxes only when this is non-null. finishActionMode calls finish on
     * it when it is set.
     */
    public ActionMode actionMode;
    public final Function1 callback;
    public TextView counterView;
    public final SelectionListener screen;
    /**
     * The position of the last long-pressed row, or -1 when no range should start from it.
     */
    public int lastSelectedIndex;
    public final Resources resources;
    /**
     * An insertion-ordered set of selected keys, each one obtained from keyAt.
     */
    public final LinkedHashSet selectedKeys;
    public final ActionModeCallback actionModeCallback;

    public SelectionAdapter(BaseActivity activity, SelectionListener selectionListener, Function1 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.screen = selectionListener;
        this.callback = callback;
        Resources resources = activity.getResources();
        Intrinsics.checkNotNull(resources);
        this.resources = resources;
        this.selectedKeys = new LinkedHashSet();
        this.lastSelectedIndex = -1;
        this.actionModeCallback = new ActionModeCallback(this);
    }

    /**
     * When the name contains a dot, it is cut at the last one: "clip.final.mp4" gives
     * "clip.final", and ".nomedia" gives an empty string. A name without a dot is returned
     * unchanged.
     */
    public static String removeExtension(String name) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        if (StringsKt.indexOf((CharSequence) name, '.', 0, false) >= 0) {
            String substring = name.substring(0, StringsKt.lastIndexOf((CharSequence) name, '.', StringsKt.getLastIndex(name), false));
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
        return name;
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView attaches the row
     * itself.
     */
    public final SelectableViewHolder createItemView(int layoutId, ViewGroup parent) {
        View inflate = this.activity.getLayoutInflater().inflate(layoutId, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new SelectableViewHolder(this, inflate);
    }

    public final void finishActionMode() {
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Works on a copy of the keys and maps each one to its current position. Keys that are no
     * longer in the list (-1) are dropped, and the rest are sorted ascending, so keys at positions
     * 5 and 2 give [2, 5].
     */
    public final ArrayList getSelectedPositions() {
        ArrayList arrayList = new ArrayList();
        Iterator it = CollectionsKt.toList(this.selectedKeys).iterator();
        while (it.hasNext()) {
            int positionOfKey = positionOfKey(((Number) it.next()).intValue());
            if (positionOfKey != -1) {
                arrayList.add(Integer.valueOf(positionOfKey));
            }
        }
        CollectionsKt.sortWith(arrayList, ComparisonsKt.naturalOrder());
        return arrayList;
    }

    /**
     * On API 24 and later, the receiving app is granted read access to the shared URI. A missing
     * handler and any other launch error each show a short toast.
     */
    public final void openFile(String path, String mimeType) {
        Intrinsics.checkNotNullParameter(path, "path");
        BaseActivity baseActivity = this.activity;
        Uri shareUri = FileUtils.getShareUri(baseActivity, path);
        Intent intent = new Intent(Intent.ACTION_VIEW, shareUri);
        intent.setDataAndType(shareUri, mimeType);
        if (FileUtils.isApi24OrLater()) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            baseActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            FileUtils.showToast(Toast.LENGTH_SHORT, baseActivity, "No application can open the file");
        } catch (Exception unused2) {
            FileUtils.showToast(Toast.LENGTH_SHORT, baseActivity, "An error occurred, please try again later");
        }
    }

    /**
     * positions should be ascending, as getSelectedPositions returns them. The list is reversed in
     * place, so the caller's list ends up descending.
     */
    public final void removeItems(ArrayList positions) {
        // From the highest position down, so that no removal shifts a position still to notify.
        CollectionsKt.reverse(positions);
        Iterator it = positions.iterator();
        while (it.hasNext()) {
            notifyItemRemoved(((Number) it.next()).intValue());
        }
        finishActionMode();
    }

    public final void showRenameDialog(int mode, String title, String path) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(path, "path");
        ListReloadCallback reloadCallback = new ListReloadCallback(this, 4);
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        RenameParams renameParams = new RenameParams();
        renameParams.activity = baseActivity;
        renameParams.path = path;
        renameParams.callback = reloadCallback;
        // The extension is the text after the last dot, so "clip.mp4" gives "mp4". When there is
        // no dot, lastIndexOf returns -1, so the extension becomes the whole title.
        String extension = title.substring(StringsKt.lastIndexOf((CharSequence) title, ".", StringsKt.getLastIndex(title), false) + 1);
        Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
        renameParams.extension = extension;
        BaseActivity baseActivity2 = (BaseActivity) renameParams.activity;
        View inflate = baseActivity2.getLayoutInflater().inflate(R.layout.dialog_rename, null);
        int viewId = R.id.et_rename_title;
        TextView textView = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_rename_title);
        if (textView != null) {
            DialogRenameBinding renameBinding = new DialogRenameBinding((LinearLayout) inflate, (EditText) textView);
            // The edit field starts out holding the title without its extension.
            int lastIndex = StringsKt.lastIndexOf((CharSequence) title, '.', StringsKt.getLastIndex(title), false);
            if (lastIndex != -1) {
                title = title.substring(0, lastIndex);
                Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
            }
            textView.setText(title);
            AlertDialog.Builder builder = new AlertDialog.Builder((BaseActivity) renameParams.activity);
            builder.setNegativeButton(R.string.cancel, null);
            // Both buttons are created with null listeners. RenameTask, built from mode, dialog,
            // params and binding, is then handed to FileUtils.showDialogWithTitle together with
            // the view.
            builder.setPositiveButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            BaseActivity baseActivity3 = (BaseActivity) renameParams.activity;
            Intrinsics.checkNotNull(inflate);
            FileUtils.showDialogWithTitle(baseActivity3, inflate, dialog, R.string.rename, "", new RenameTask(mode, dialog, renameParams, renameBinding));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    public final void toggleAll() {
        // If any item is unselected, every position is selected without a per-item counter
        // refresh, then the range anchor is reset and the counter refreshed once. For example,
        // with 2 of 5 selected, the other 3 get selected. Otherwise every item is deselected, and
        // the last removal empties the set, which rebinds all rows and finishes the action mode
        // inside setItemSelected.
        if (this.selectedKeys.size() < getItemCount()) {
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                setItemSelected(i, true, false);
            }
            this.lastSelectedIndex = -1;
            updateCounter();
            return;
        }
        int itemCount2 = getItemCount();
        for (int i2 = 0; i2 < itemCount2; i2++) {
            setItemSelected(i2, false, false);
        }
    }

    public final void updateCounter() {
        int selectableCount = getSelectableCount();
        // The shown count is capped at the selectable count, so 5 keys with 3 selectable shows "3
        // / 3".
        String str = Math.min(this.selectedKeys.size(), selectableCount) + " / " + selectableCount;
        TextView counterView = this.counterView;
        // Returns early only when the counter exists and already holds equal text. If there is no
        // counter view, the action mode is still invalidated.
        if (Intrinsics.areEqual(counterView != null ? counterView.getText() : null, str)) {
            return;
        }
        TextView textView = this.counterView;
        if (textView != null) {
            textView.setText(str);
        }
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    public abstract int getMenuResId();

    public abstract int getSelectableCount();

    /**
     * Returns the key of the item at position, or null when it has none; setItemSelected ignores
     * such a position.
     */
    public abstract Integer keyAt(int position);

    public abstract void onCreateActionMenu(Menu menu);

    public abstract void onItemSelected(int itemId);

    /**
     * Returns the position holding key, or -1 when no item has it; getSelectedPositions drops any
     * -1.
     */
    public abstract int positionOfKey(int key);

    /**
     * Sets the selection of the position through its key. refreshCounter controls the counter refresh. A
     * position with no key is ignored, and a request for the current state does nothing.
     */
    public final void setItemSelected(int position, boolean selected, boolean refreshCounter) {
        Integer keyAt = keyAt(position);
        if (keyAt == null) {
            return;
        }
        int key = keyAt.intValue();
        LinkedHashSet selectedKeys = this.selectedKeys;
        // Nothing to do when the item already has the requested state
        if (selected == selectedKeys.contains(Integer.valueOf(key))) {
            return;
        }
        if (selected) {
            selectedKeys.add(Integer.valueOf(key));
            // The first selected key rebinds every row, so each one can show its selection state.
            if (this.selectedKeys.size() == 1) {
                notifyDataSetChanged();
            }
        } else {
            selectedKeys.remove(Integer.valueOf(key));
        }
        notifyItemChanged(position);
        if (refreshCounter) {
            updateCounter();
        }
        // When the set is empty, every row is rebound and the action mode is ended.
        if (this.selectedKeys.isEmpty()) {
            notifyDataSetChanged();
            finishActionMode();
        }
    }

    /**
     * Offers the actions of the action mode on one item, from a popup over the anchor: the item
     * becomes the selection and the chosen action runs on it.
     */
    public final void showOptionsPopupMenu(int index, View anchor) {
        if (anchor == null) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(this.activity, anchor);
        // The popup's menu comes from getMenuResId.
        popupMenu.inflate(getMenuResId());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (!this.actionModeCallback.actionModeActive) {
                // A chosen action starts the action mode if it is not already running. It then
                // selects the item with a counter refresh and runs onItemSelected with the menu
                // item id.
                this.activity.getDelegate().startSupportActionMode(this.actionModeCallback);
            }
            setItemSelected(index, true, true);
            onItemSelected(menuItem.getItemId());
            return true;
        });
        popupMenu.show();
    }
}
