/*
 * Holds one tab's position, text and icon, together with links to its layout and view.
 */
package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class Tab {
  public static final int DEFAULT_POSITION = 0;
  public int position;
  public CustomTabLayout tabLayout;
  public TabView tabView;
  public CharSequence text;
  public Drawable icon;

  /** The layout the tab is attached to, or null. */
  public CustomTabLayout getParent() {
    return tabLayout;
  }

  /**
   * The icon is resolved with the layout's context, so a detached tab throws instead of loading
   * it.
   */
  public final void setIcon(int resId) {
    if (this.tabLayout == null) {
      throw new IllegalArgumentException("Tab not attached to a CustomTabLayout");
    }
    Context context = this.tabLayout.getContext();
    this.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    // A tab with no view yet keeps the icon and shows it whenever a view is attached and updated.
    if (this.tabView != null) {
      this.tabView.updateView();
    }
  }
}
