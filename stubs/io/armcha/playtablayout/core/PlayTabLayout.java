// Stand-in for the PlayTabLayout library (io.armcha:PlayTabLayout), which no registry here serves:
// a frame that holds the app's tab strip (app.tabs.CustomTabLayout) over a background that takes
// the colour of the selected tab. Only the members the app calls; the colour changes at once
// where the library plays a reveal animation.
package io.armcha.playtablayout.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.tabs.CustomTabLayout;
import app.tabs.TabBackgroundColorAction;
import app.tabs.TabClickListener;

public class PlayTabLayout extends FrameLayout implements TabClickListener {
  public final CustomTabLayout tabLayout;
  private final View revealView;
  private int[] colors = new int[0];

  public PlayTabLayout(Context context) {
    this(context, null);
  }

  public PlayTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    revealView = new View(context);
    addView(revealView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    tabLayout = new CustomTabLayout(context);
    tabLayout.tabClickListener = this;
    addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** The background behind the tabs. */
  public static View a(PlayTabLayout layout) {
    return layout.revealView;
  }

  /** One colour resource per tab, in tab order. */
  public void setColors(int... colorRes) {
    colors = new int[colorRes.length];
    for (int i = 0; i < colorRes.length; i++) {
      colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
    }
    onTabClick(Math.max(tabLayout.getSelectedTabPosition(), 0), null, false);
  }

  /** Gives the background the colour of the tab at position. */
  @Override
  public void onTabClick(int position, MotionEvent event, boolean fromTouch) {
    if (colors.length == 0) {
      return;
    }
    int color = colors[position % colors.length];
    new TabBackgroundColorAction(this, color, 0).invoke();
    new TabBackgroundColorAction(this, color, 1).invoke();
  }
}
