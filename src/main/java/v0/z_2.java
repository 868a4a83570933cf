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
public final class z_2 implements Function0<Object> {
    public final Object owner;
    public final int index;

    public z_2(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 5:
                return new ImagePresenter((ScreenshotsFragment) owner);
            default:
                return new VideoPresenter((VideoListFragment) owner);
        }
    }
}
