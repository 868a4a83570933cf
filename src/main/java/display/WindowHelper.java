package display;

import android.view.WindowManager;

/** Window set-up shared by the full-screen viewers. */
public final class WindowHelper {
    private WindowHelper() {
    }

    /** Lets the window lay out into the display cutout on the short edges (API 28 and later). */
    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
