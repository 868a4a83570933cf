/*
 * Runs one deferred action, chosen by kind, when posted to a Handler: it swaps in the settings
 * preference list, invokes a callback, shows a toast or lays out a purchase sheet. The type of
 * target must match kind, or the cast in run throws ClassCastException. SettingsFragment posts
 * kind 0 with a 500 ms delay after its view is created.
 */
package app.recorder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import kotlin.jvm.functions.Function0
import app.purchase.PurchaseSheet
import com.qualedex.facecam.screen.recorder.R

// Posted work item; [kind] selects which action runs on [target].
class DelayedTask(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : java.lang.Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val fragment = this.target as SettingsFragment
                // This runs 500 ms after SettingsFragment.onViewCreated, so by then the activity may be
                // null or the activity finishing. Each check skips the transaction instead of
                // committing on a dead activity.
                if (fragment.activity != null) {
                    val context = fragment.activity as AppCompatActivity
                    if (context.findViewById<FrameLayout>(R.id.fragment_settings) != null) {
                        try {
                            val activity = fragment.activity as AppCompatActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                transaction.replace(R.id.fragment_settings, SettingsFragment.SettingsPreferences())
                                // commitAllowingStateLoss lets the replace go through even after
                                // the activity has saved its state, and any exception from the
                                // transaction is swallowed.
                                transaction.commitAllowingStateLoss()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                return
            }
            1 -> {
                val callback = this.target as Function0<*>
                // Whatever the callback returns is discarded.
                callback.invoke()

                return
            }
            2 -> {
                val toast = this.target as Toast
                toast.show()
                return
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so target must be a PurchaseSheet.
                val sheet = this.target as PurchaseSheet
                val contentView = sheet.contentView
                // The content view's layout params are captured before it is removed from
                // container, then reapplied after it has been moved into the frame container.
                val params = contentView?.layoutParams
                val detachedView = sheet.contentView
                val container = sheet.container
                container.removeView(detachedView)
                (sheet.frameContainer.a() as FrameLayout).addView(sheet.contentView)
                container.addView(sheet.sheetView())
                val restoredView = sheet.contentView
                if (restoredView != null) {
                    restoredView.layoutParams = params
                }
                // Left, right and bottom padding become 0, while the existing top padding is kept.
                container.setPadding(0, container.paddingTop, 0, 0)
                val view = sheet.sheetView()
                val layoutParams = sheet.sheetView().layoutParams
                // -1 is MATCH_PARENT, so the sheet view fills container in both directions.
                layoutParams.width = -1
                layoutParams.height = -1
                view.layoutParams = layoutParams
                val scrollView = sheet.scrollView.a() as NestedScrollView
                scrollView.findViewById<ImageView>(R.id.bt_close_purchase_View)
                    .setOnClickListener { sheet.dismiss() }
                val backgroundDrawable = sheet.backgroundDrawable
                (backgroundDrawable.a() as GradientDrawable).setColor(
                    sheet.context.resources.getColor(sheet.backgroundColorRes)
                )
                (backgroundDrawable.a() as GradientDrawable).setCornerRadius(sheet.cornerRadius)
                (backgroundDrawable.a() as GradientDrawable).setStroke(4, Color.parseColor("#10000000"))
                return
            }
        }
    }
}
