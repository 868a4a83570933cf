package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatDialog
import com.qualedex.facecam.screen.recorder.R

/**
 * Asks how the user likes the app. "Send" hands the rating to the builder's listener and closes
 * the dialog; "Later" only closes it.
 */
class RatingDialog(context: Context, private val builder: RatingDialogBuilder) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_info)
        val ratingBar = findViewById<RatingBar>(R.id.rb_info)!!
        findViewById<Button>(R.id.bt_info_send)!!.setOnClickListener {
            val rating = ratingBar.rating
            builder.onClickListener?.invoke(this, rating, rating >= builder.positiveRatingThreshold)
            dismiss()
        }
        findViewById<Button>(R.id.bt_info_later)!!.setOnClickListener { dismiss() }
    }
}
