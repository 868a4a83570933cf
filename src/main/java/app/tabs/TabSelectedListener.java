/*
 * Callbacks for a tab being selected, losing selection, or being selected again.
 */
package app.tabs;

public interface TabSelectedListener {
  void onTabSelected(Tab tab);

  void onTabUnselected(Tab tab);

  void onTabReselected(Tab tab);
}
