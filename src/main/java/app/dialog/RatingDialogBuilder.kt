package app.dialog

import android.content.Context

/**
 * What RatingDialog shows and whom it tells: a rating of positiveRatingThreshold stars or more counts as
 * positive; onClickListener gets the dialog, the rating and whether it counts as positive.
 */
class RatingDialogBuilder(val context: Context) {
    @JvmField
    var positiveRatingThreshold = 0

    @JvmField
    var negativeRatingThreshold = 0

    @JvmField
    var onClickListener: Function3<RatingDialog, Float, Boolean, Unit>? = null
}
