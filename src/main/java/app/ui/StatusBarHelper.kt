package app.ui

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** Dark status and navigation bar icons, for light (day) themes. */
object StatusBarHelper {
    @RequiresApi(Build.VERSION_CODES.R)
    @JvmStatic
    fun apply(controller: WindowInsetsController) {
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        controller.setSystemBarsAppearance(light, light)
    }
}
