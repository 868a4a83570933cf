/*
 * Holds the screenshots fragment as the image list view; ImageListLoader receives this presenter
 * as a constructor argument.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import app.filepicker.ImageListView;
import app.recorder.ScreenshotsFragment;

public final class ImagePresenter {
    public final ImageListView view;

    public ImagePresenter(ScreenshotsFragment mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }
}
