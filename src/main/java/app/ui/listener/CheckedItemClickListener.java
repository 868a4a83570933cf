/*
 * Handles a click on a row of a multiple-choice list. It copies the row's checked state into
 * params.s when that array exists, then reports dialog.b, the position and that state to
 * params.w.onClick.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import android.widget.ListView;

import app.ui.listener.j_2;
import app.ui.listener.m_2;

/**
 * Use this for multiple selection alert dialog
 */
public final class CheckedItemClickListener implements AdapterView.OnItemClickListener {
    public final m_2 dialog;
    public final j_2 params;
    public final ListView listView;

    public CheckedItemClickListener(j_2 params, ListView listView, m_2 dialogHolder) {
        this.params = params;
        this.listView = listView;
        this.dialog = dialogHolder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // params.s is indexed by row position; when it is null, only the callback runs.
        if (params.s != null) {
            params.s[position] = listView.isItemChecked(position);
        }
        params.w.onClick(dialog.b, position, listView.isItemChecked(position));
    }
}
