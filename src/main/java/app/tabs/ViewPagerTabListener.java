/*
 * Turns tab selection into ViewPager navigation. Unselect and reselect do nothing, so tapping the
 * current tab keeps the page.
 */
package app.tabs;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerTabListener implements TabSelectedListener {
  public final ViewPager viewPager;

  public ViewPagerTabListener(ViewPager viewPager) {
    this.viewPager = viewPager;
  }

  @Override
  public final void onTabSelected(Tab tab) {
    // The tab's position field is used directly as the page index.
    viewPager.setCurrentItem(tab.position);
  }

  @Override
  public final void onTabUnselected(Tab tab) {
  }

  @Override
  public final void onTabReselected(Tab tab) {
  }
}
