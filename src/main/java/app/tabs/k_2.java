package app.tabs;

/**
 * The two state sets of the tab text colours: b() for the selected tab, a() for every other.
 */
public final class k_2 {
  private k_2() {
  }

  public static int[] b() {
    return new int[] {android.R.attr.state_selected};
  }

  public static int[] a() {
    return new int[0];
  }
}
