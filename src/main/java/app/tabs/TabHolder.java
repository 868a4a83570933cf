/*
 * Pairs a CustomTabLayout with a mutable selected flag.
 */
package app.tabs;

public final class TabHolder {
  public final CustomTabLayout tabLayout;
  public boolean selected;

  public TabHolder(CustomTabLayout customTabLayout) {
    this.tabLayout = customTabLayout;
  }
}
