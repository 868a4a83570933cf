package app.tabs;

/**
 * The two state sets of the tab text colours: selectedState() for the selected tab, defaultState()
 * for every other.
 */
public final class TabStates {
  private TabStates() {
  }

  public static int[] selectedState() {
    return new int[] {android.R.attr.state_selected};
  }

  public static int[] defaultState() {
    return new int[0];
  }
}
