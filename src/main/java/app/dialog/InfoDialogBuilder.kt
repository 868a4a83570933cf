package app.dialog

import android.content.Context

/**
 * What InfoDialog shows and whom it tells: a rating of positiveTextRes stars or more counts as
 * positive; onClickListener gets the dialog, the rating and whether it counts as positive.
 */
class InfoDialogBuilder(val context: Context) {
    @JvmField
    var positiveTextRes = 0

    @JvmField
    var negativeTextRes = 0

    @JvmField
    var onClickListener: Function3<InfoDialog, Float, Boolean, Unit>? = null
}
