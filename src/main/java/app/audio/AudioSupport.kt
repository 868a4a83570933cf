package app.audio

import android.content.Context
import app.util.AppUtils

/** Whether internal audio may be recorded: the reward check under the name the settings call it by. */
object AudioSupport {
    @JvmStatic
    fun query(context: Context): Long = AppUtils.getRewardTime(context)

    @JvmStatic
    fun isAvailable(rewardTime: Long): Boolean = AppUtils.isRewardActive(rewardTime)
}
