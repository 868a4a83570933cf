package n0;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Unhandled-key listeners of the app, one per index: 1 lets the back key that the player's media
 * controller does not handle close the player.
 */
public final class UnhandledBackKeyListener implements View.OnUnhandledKeyEventListener {
    public final Object owner;
    public final int index;

    public UnhandledBackKeyListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        switch (index) {
            case 1:
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((Activity) owner).onBackPressed();
                }
                return true;
            default:
                return false;
        }
    }
}
