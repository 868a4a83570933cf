/*
 * Callbacks chosen by index; index 4 gets a SelectionAdapter as owner and reloads the list shown
 * by its screen: videos for a VideoListView, screenshots for an ImageListView. Other indexes do
 * nothing, and the result is ignored.
 */
package callbacks;

import actionbar.SelectionAdapter;
import app.filepicker.ImageListView;
import app.filepicker.VideoListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the app, one per index: 4 reloads the list of an adapter once an item is renamed.
 */
public final class ListReloadCallback implements Function1<Object, Unit> {
    public final Object owner;
    public final int index;

    public ListReloadCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Unit invoke(Object result) {
        switch (index) {
            case 4: {
                // A screen of any other type reloads nothing.
                Object screen = ((SelectionAdapter) owner).screen;
                if (screen instanceof VideoListView) {
                    ((VideoListView) screen).loadVideos(true);
                } else if (screen instanceof ImageListView) {
                    ((ImageListView) screen).loadScreenshots(true);
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
