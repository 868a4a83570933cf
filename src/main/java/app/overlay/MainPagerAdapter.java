/*
 * Supplies the three main tabs to a view pager and creates a new fragment on each request.
 * Position 1 gives screenshots, 2 gives settings, and 0 or any other value gives the video list.
 */
package app.overlay;

import app.recorder.ScreenshotsFragment;
import app.recorder.SettingsFragment;
import app.recorder.VideoListFragment;

public final class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public MainPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override // androidx.fragment.app.m0_2
    public final int getCount() {
        return 3;
    }

    @Override // androidx.fragment.app.m0_2
    public final androidx.fragment.app.Fragment getItem(int position) {
        if (position != 1) {
            // A position outside 0..2 falls through to VideoListFragment, although getCount limits
            // the pager to 3 pages.
            return position != 2 ? new VideoListFragment() : new SettingsFragment();
        }
        return new ScreenshotsFragment();
    }
}
