/*
 * Builds a presenter on first use for a list fragment, picking the presenter type by the index
 * given at construction.
 */
package v0;

import app.media.ImagePresenter;
import app.media.VideoPresenter;
import app.recorder.ScreenshotsFragment;
import app.recorder.VideoListFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initialisers of the app, one per index: 5 makes the screenshots presenter, 6 the videos
 * presenter.
 */
public final class PresenterInitializer implements Function0<Object> {
    public final Object owner;
    public final int index;

    public PresenterInitializer(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 5:
                return new ImagePresenter((ScreenshotsFragment) owner);
            // Any index other than 5 falls here, so owner must then be a VideoListFragment or the
            // cast throws ClassCastException.
            default:
                return new VideoPresenter((VideoListFragment) owner);
        }
    }
}
