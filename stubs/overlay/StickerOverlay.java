// Stand-in for the text-sticker overlay of the ananas image editor (iamutkarshtiwari.github.io.ananas), which no registry here serves; app/callbacks/CallbackHub.kt holds its merged listener.
package overlay;

import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/** The sticker views shown over other apps, and the window manager that lays them out. */
public class StickerOverlay {
    public final List<View> stickerViews = new ArrayList<>();
    public final WindowManager windowManager;

    public StickerOverlay(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
}
