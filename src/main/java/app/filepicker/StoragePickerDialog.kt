/*
 * Builds a dialog that lists storage volumes as radio buttons so the user can pick a storage root.
 * The constructor inflates the layout and adds an internal storage button. It adds an SD card
 * button only when a second volume is detected, and pre-checks whichever button matches the root
 * that contains currentPath. Tapping a button resolves that option's root path, dismisses the
 * dialog and passes the path to callback.
 */
package app.filepicker

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import app.storage.FileUtils
import androidx.appcompat.app.AlertDialog
import app.ui.listener.BaseActivity
import app.util.AppUtils
import com.qualedex.facecam.screen.recorder.R

class StoragePickerDialog(
    @JvmField
    val activity: BaseActivity,
    currentPath: String,
    @JvmField
    val callback: PathPickerCallback
) {
    @JvmField
    val dialog: AlertDialog

    /**
     * Index 0 maps to the internal storage path and index 1 to the SD card path; any other index
     * leaves path as the empty string. The outer dialog field is read only when a button is
     * clicked, which happens after the constructor has assigned it as its last step.
     */
    private inner class PathButtonListener(val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            var path = ""
            when (index) {
                0 -> {
                    path = AppUtils.getInternalStoragePath(v.context)
                }
                1 -> {
                    path = AppUtils.getSdCardPath(v.context)
                }
            }
            this@StoragePickerDialog.dialog.dismiss()
            this@StoragePickerDialog.callback(path)
        }
    }

    init {
        val inflater = LayoutInflater.from(activity)
        val res = activity.resources
        val buttonLayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        val rootLayout = inflater.inflate(R.layout.dialog_rg, null)
        val radioGroup = rootLayout.findViewById<RadioGroup>(R.id.rg_dialog)
        // Root of the volume that holds currentPath, compared with each option's path to decide
        // which button starts checked; if it matches neither, no button is pre-checked.
        val storageRoot = FileUtils.getStorageRootFor(activity, currentPath)
        val radioButton = inflater.inflate(R.layout.radio_button, null) as RadioButton
        radioButton.id = 1
        radioButton.text = res.getString(R.string.internal)
        radioButton.isChecked = (storageRoot == AppUtils.getInternalStoragePath(
            radioButton.context
        ))
        radioButton.setOnClickListener(PathButtonListener(0))
        radioGroup.addView(radioButton, buttonLayoutParams)
        // The SD card option is only offered when more than one storage volume exists
        if (!TextUtils.isEmpty(AppUtils.getSdCardPath(activity))) {
            // Either count reaching two is enough. For example, one external files dir but two
            // storage roots still shows the SD card button.
            if (ContextCompat.getExternalFilesDirs(activity, null).size >= 2 || FileUtils.getStorageRoots(activity).size >= 2) {
                val externalButton = inflater.inflate(R.layout.radio_button, null) as RadioButton
                externalButton.id = 2
                externalButton.text = res.getString(R.string.sd_card)
                externalButton.isChecked = (storageRoot == AppUtils.getSdCardPath(
                    externalButton.context
                ))
                externalButton.setOnClickListener(PathButtonListener(1))
                radioGroup.addView(externalButton, buttonLayoutParams)
            }
        }
        val dialog = AlertDialog.Builder(activity).create()
        // The dialog field is assigned only after this call, so nothing in the constructor may
        // touch this.dialog before this point.
        FileUtils.showDialogWithTitle(activity, rootLayout, dialog, R.string.select_storage, "", null)
        this.dialog = dialog
    }
}
