/*
 * Keeps a CustomTabLayout's indicator and selected tab in step with a ViewPager. The layout is
 * held weakly, so the pager does not keep a discarded layout alive, and every method does nothing
 * once it is gone. The last two scroll states drive the choice of whether to animate.
 */
package app.tabs;

import io.armcha.playtablayout.core.PlayTabLayout;

import java.lang.ref.WeakReference;

import androidx.viewpager.widget.ViewPager;

public final class CustomTabPageListener implements ViewPager.OnPageChangeListener {
  public final WeakReference tabLayoutRef;
  /**
   * Scroll states are ViewPager's: 0 idle, 1 dragging, 2 settling. previousState holds the one
   * before scrollState.
   */
  public int previousState;
  public int scrollState;
  public final TabClickListener tabClickListener;

  public CustomTabPageListener(CustomTabLayout tabLayout) {
    this.tabLayoutRef = new WeakReference<>(tabLayout);
    this.tabClickListener = tabLayout.getTabClickListener();
  }

  public final void onPageScrolled(int position, float offset, int offsetPixels) {
    CustomTabLayout tabLayout = (CustomTabLayout) this.tabLayoutRef.get();
    if (tabLayout != null) {
      int scrollState = this.scrollState;
      // Both flags are true unless the pager is settling. While settling, the first flag is true
      // only after a drag, and the second only when settling did not start from idle.
      tabLayout.updateIndicator(position, offset, scrollState != 2 || this.previousState == 1, scrollState != 2 || this.previousState != 0);
    }
  }

  public final void onPageSelected(int position) {
    CustomTabLayout tabLayout = (CustomTabLayout) this.tabLayoutRef.get();
    // The position is checked against the tab count, so a pager with more pages than tabs cannot
    // select a missing tab.
    if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
      int scrollState = this.scrollState;
      // The flag is true when idle, or when settling straight from idle. An example is a jump with
      // setCurrentItem. A selection reached by dragging passes false.
      tabLayout.selectTab(tabLayout.getTabAt(position), scrollState == 0 || (scrollState == 2 && this.previousState == 0));

      TabClickListener listener = this.tabClickListener;
      if (listener != null) {
          ((PlayTabLayout)listener).onTabClick(position, null, false);
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    // The old state must be saved before it is overwritten, or the settling-after-drag test above
    // could never be true.
    this.previousState = this.scrollState;
    this.scrollState = state;
  }
}
