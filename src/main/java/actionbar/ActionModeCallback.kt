/*
 * Links an ActionMode's lifecycle to a SelectionAdapter. Creating the mode installs an inflated
 * counter TextView as its custom view and inflates the owner's menu. Item clicks and menu
 * preparation are handed to the owner. Ending the mode deselects every kept key, clears the
 * selection state and rebinds all rows.
 */
package actionbar

import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.ActionMode
import com.qualedex.facecam.screen.recorder.R

class ActionModeCallback(private val owner: SelectionAdapter) : ActionMode.Callback {
    /**
     * True from onCreateActionMode until onDestroyActionMode.
     */
    @JvmField var actionModeActive = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val itemId = item.itemId
        owner.onItemSelected(itemId)
        // Returning true marks the click as handled.
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        owner.onCreateActionMenu(menu)
        // Returning true tells ActionMode that the menu may have changed.
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        actionModeActive = false
        // Iterates over a copy, so changes that setItemSelected might make to selectedKeys during
        // the loop cannot disturb the iteration.
        val selectedKeys = HashSet(owner.selectedKeys)
        for (key in selectedKeys) {
            val indexOf = owner.positionOfKey(key as Int)
            // A key with no row left gives -1 and is skipped.
            if (indexOf != -1) {
                owner.setItemSelected(indexOf, false, false)
            }
        }
        owner.updateCounter()
        owner.selectedKeys.clear()
        owner.counterView?.let {
            it.setText("")
        }
        owner.actionMode = null
        // Every row is bound again, so that none keeps the check box of the ended mode, deleted
        // rows' neighbours included.
        owner.notifyItemRangeChanged(0, owner.itemCount)
        owner.lastSelectedIndex = -1
    }

    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        actionModeActive = true
        owner.actionMode = actionMode
        owner.counterView = owner.activity.layoutInflater.inflate(R.layout.actionbar_title, null) as TextView
        owner.counterView?.layoutParams = ActionBar.LayoutParams(-1)
        // Requires a non-null actionMode: the !! throws otherwise.
        owner.actionMode!!.customView = owner.counterView
        owner.counterView!!.setOnClickListener(com.applovin.impl.a.a.ToggleClickListener(owner, 7))
        // The menu is inflated once here, while onPrepareActionMode lets the owner adjust it each
        // time the mode is invalidated.
        owner.activity.menuInflater.inflate(owner.menuResId, menu)
        return true
    }
}
