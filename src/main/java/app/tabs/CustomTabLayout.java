/*
 * Builds a horizontal strip of tabs from a ViewPager's adapter and keeps the selected tab and the
 * pager in step. setupWithViewPager detaches from any earlier pager, adds a page-change listener
 * to the new pager and a tab-selected listener for it, then populateFromPagerAdapter rebuilds
 * every tab from the page titles and selects the pager's current page. Each Tab sits in tabs at
 * the same index as its view among the indicator's children, and that index is its position.
 * selectTab changes the selected tab, moves the line and then calls the listeners, newest first;
 * removed Tab objects go back to a shared pool that newTab draws from.
 */
package app.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.util.Pools;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualedex.facecam.screen.recorder.R;

import java.util.ArrayList;

/**
 * The tab strip: a row of TabViews over a sliding line that marks the selected tab, kept in step
 * with a ViewPager.
 */
public class CustomTabLayout extends HorizontalScrollView {
  /** The fixed mode: every tab gets an equal share of the width. */
  public static final int MODE_FIXED = 1;
  /**
   * Static, so all tab layouts share it; it keeps up to 16 released tabs, and newTab takes one
   * from it before allocating.
   */
  public static final Pools.Pool<Tab> pool = new Pools.SynchronizedPool<>(16);

  public int mTabBackgroundResId;
  public int mTabPaddingStart;
  public int mTabPaddingTop;
  public int mTabPaddingEnd;
  public int mTabTextAppearance = R.style.TextAppearance_Design_Tab;
  public ColorStateList mTabTextColors;
  public int tabMaxWidth;
  public float mTabTextSize;
  public float mTabTextMultiLineSize;
  public int mMode = MODE_FIXED;
  public int tabGravity;
  public TabClickListener tabClickListener;

  /**
   * The scroll view's only child; tab views are added to it, so its child indexes match tab
   * positions.
   */
  final SlidingIndicator indicator;
  private final ArrayList<Tab> tabs = new ArrayList<>();
  private final ArrayList<TabSelectedListener> listeners = new ArrayList<>();
  private Tab selectedTab;
  private ViewPager viewPager;
  private PagerAdapter pagerAdapter;
  private CustomTabPageListener pageListener;
  private ViewPagerTabListener pagerTabListener;
  /**
   * Registered only when setupWithViewPager is asked to auto-refresh; any adapter change then
   * rebuilds all tabs from scratch.
   */
  private final DataSetObserver adapterObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      populateFromPagerAdapter();
    }
  };

  public CustomTabLayout(Context context) {
    this(context, null);
  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    // Matches the default MODE_FIXED, so the equal-weight tabs stretch across the full width;
    // setTabMode switches this with the mode.
    setFillViewport(true);
    indicator = new SlidingIndicator(this, context);
    addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mTabPaddingStart = dpToPx(12);
    mTabPaddingEnd = dpToPx(12);
    mTabTextSize = getResources().getDimension(R.dimen.design_tab_text_size);
    mTabTextMultiLineSize = getResources().getDimension(R.dimen.design_tab_text_size_2line);
    tabMaxWidth = getResources().getDimensionPixelSize(R.dimen.design_tab_max_width);
  }

  public TabClickListener getTabClickListener() {
    return tabClickListener;
  }

  /** Density-independent pixels to pixels. */
  public int dpToPx(int dp) {
    // At density 2.75, 12 dp gives 33.0, which rounds to 33 px.
    return Math.round(getResources().getDisplayMetrics().density * dp);
  }

  public int getTabCount() {
    return tabs.size();
  }

  public Tab getTabAt(int index) {
    // An index outside the list gives null rather than an exception, and selectTab treats a null
    // tab as clearing the selection.
    return index < 0 || index >= tabs.size() ? null : tabs.get(index);
  }

  public int getSelectedTabPosition() {
    return selectedTab != null ? selectedTab.position : -1;
  }

  public void addOnTabSelectedListener(TabSelectedListener listener) {
    // A listener already added is ignored, so it is called once per event.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void setSelectedTabIndicatorHeight(int height) {
    indicator.indicatorHeight = height;
    indicator.postInvalidateOnAnimation();
  }

  public void setSelectedTabIndicatorColor(int color) {
    indicator.paint.setColor(color);
    indicator.postInvalidateOnAnimation();
  }

  public void setTabMode(int mode) {
    mMode = mode;
    // Tabs already added get new layout params, so a mode change also applies to them.
    setFillViewport(mode == MODE_FIXED);
    for (Tab tab : tabs) {
      tab.tabView.setLayoutParams(tabLayoutParams());
    }
  }

  public void setTabGravity(int gravity) {
    tabGravity = gravity;
  }

  public void setTabTextColors(ColorStateList colors) {
    mTabTextColors = colors;
    for (Tab tab : tabs) {
      tab.tabView.updateView();
    }
  }

  public Tab newTab(CharSequence text) {
    // acquire gives null when the pool is empty.
    Tab tab = pool.acquire();
    if (tab == null) {
      tab = new Tab();
    }
    tab.tabLayout = this;
    tab.text = text;
    // Stays -1 until addTab gives the tab its index.
    tab.position = -1;
    tab.tabView = new TabView(this, getContext());
    tab.tabView.setTab(tab);
    return tab;
  }

  public void addTab(Tab tab) {
    // Appending is the only way a tab is added, so the tab's position, its list index and its
    // view's index stay equal.
    tab.position = tabs.size();
    tabs.add(tab);
    indicator.addView(tab.tabView, tabLayoutParams());
  }

  public void removeAllTabs() {
    indicator.removeAllViews();
    // Clears each tab's references before pooling, so a pooled tab holds no view or layout; once
    // the pool holds 16 tabs, release keeps no more.
    for (Tab tab : tabs) {
      tab.tabLayout = null;
      tab.tabView = null;
      tab.text = null;
      tab.icon = null;
      tab.position = -1;
      pool.release(tab);
    }
    tabs.clear();
    // With no selected tab, the next selectTab places the line at once instead of animating it.
    selectedTab = null;
  }

  private LinearLayout.LayoutParams tabLayoutParams() {
    // In fixed mode, width 0 with weight 1 splits the row equally: three tabs in 900 px get 300 px
    // each.
    return mMode == MODE_FIXED
        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
  }

  /** Selects the tab, tells the listeners, and moves the line under it when asked to. */
  public void selectTab(Tab tab, boolean updateIndicator) {
    Tab current = selectedTab;
    // Selecting the selected tab again only reports a reselection; the line and the selected flags
    // are left as they are.
    if (current == tab) {
      if (current != null) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
          listeners.get(i).onTabReselected(current);
        }
      }
      return;
    }
    int newPosition = tab != null ? tab.position : -1;
    // With no earlier tab the line jumps to the new one; otherwise it slides over 300 ms.
    if (updateIndicator && newPosition != -1) {
      if (current == null) {
        updateIndicator(newPosition, 0f, true, true);
      } else {
        indicator.animateIndicatorToPosition(newPosition, 300);
      }
      setSelectedTabView(newPosition);
    }
    // Set before the listeners run, so getSelectedTabPosition reports the new tab inside them.
    selectedTab = tab;
    if (current != null) {
      // Every listener hears of the old tab being unselected before any hears of the new one being
      // selected.
      for (int i = listeners.size() - 1; i >= 0; i--) {
        listeners.get(i).onTabUnselected(current);
      }
    }
    if (tab != null) {
      for (int i = listeners.size() - 1; i >= 0; i--) {
        listeners.get(i).onTabSelected(tab);
      }
    }
  }

  /** Follows a pager scroll: the line slides by offset from the tab at position. */
  public void updateIndicator(int position, float offset, boolean updateSelectedText, boolean updateIndicator) {
    // The text follows the nearer tab while the line uses the exact offset: position 1 with offset
    // 0.6 rounds to tab 2.
    int roundedPosition = Math.round(position + offset);
    if (roundedPosition < 0 || roundedPosition >= indicator.getChildCount()) {
      return;
    }
    if (updateIndicator) {
      indicator.setIndicatorPosition(position, offset);
    }
    if (updateSelectedText) {
      setSelectedTabView(roundedPosition);
    }
  }

  private void setSelectedTabView(int position) {
    for (int i = 0; i < indicator.getChildCount(); i++) {
      indicator.getChildAt(i).setSelected(i == position);
    }
  }

  /** One tab per page of the pager's adapter; the tabs move the pager and the pager the tabs. */
  public void setupWithViewPager(ViewPager pager, boolean autoRefresh, boolean implicitSetup) {
    // Removes the listeners and observer left from an earlier call, so calling again does not
    // notify twice.
    if (viewPager != null && pageListener != null) {
      viewPager.removeOnPageChangeListener(pageListener);
    }
    if (pagerTabListener != null) {
      listeners.remove(pagerTabListener);
      pagerTabListener = null;
    }
    if (pagerAdapter != null) {
      pagerAdapter.unregisterDataSetObserver(adapterObserver);
    }
    viewPager = pager;
    pagerAdapter = null;
    // A null pager empties the strip and leaves nothing registered.
    if (pager == null) {
      removeAllTabs();
      return;
    }
    pageListener = new CustomTabPageListener(this);
    pager.addOnPageChangeListener(pageListener);
    pagerTabListener = new ViewPagerTabListener(pager);
    addOnTabSelectedListener(pagerTabListener);
    pagerAdapter = pager.getAdapter();
    if (pagerAdapter != null && autoRefresh) {
      pagerAdapter.registerDataSetObserver(adapterObserver);
    }
    populateFromPagerAdapter();
  }

  private void populateFromPagerAdapter() {
    removeAllTabs();
    if (pagerAdapter == null) {
      return;
    }
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      addTab(newTab(pagerAdapter.getPageTitle(i)));
    }
    // With an empty adapter the current item is not below the tab count, so no tab is selected and
    // the listener is not called.
    int current = viewPager.getCurrentItem();
    if (current < getTabCount()) {
      selectTab(getTabAt(current), true);
      if (tabClickListener != null) {
        // Reports the page with no touch event and fromTouch false, so the listener can tell it
        // from a tap.
        tabClickListener.onTabClick(current, null, false);
      }
    }
  }
}
