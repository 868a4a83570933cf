package app.tabs;

import android.view.MotionEvent;

/**
 * Told of every tab click (with the touch that made it) and of every page the pager settles on
 * (with no touch), so the view around the tab strip can follow the selected tab.
 */
public interface TabClickListener {
  void onTabClick(int position, MotionEvent event, boolean fromTouch);
}
