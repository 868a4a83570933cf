package app.overlay;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.qualedex.facecam.screen.recorder.ViewImageActivity;

/**
 * Keeps the image viewer's action bar and action row with the system bars: when the system shows
 * its bars again (a swipe from the edge), they show too.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final ViewImageActivity activity;

    public SystemUiVisibilityListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        showBars(activity, (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0);
    }

    public static void showBars(ViewImageActivity activity, boolean show) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        activity.getBinding().llAction.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
