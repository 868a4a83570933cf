package app.tabs;

import io.armcha.playtablayout.core.PlayTabLayout;

import eb.h_2;

public final class TabBackgroundColorAction extends h_2 implements db.a_2 {
  public final int type;
  public final PlayTabLayout layout;
  public final int color;

  public TabBackgroundColorAction(PlayTabLayout layout, int color, int type) {
    super(0);
    this.type = type;
    this.layout = layout;
    this.color = color;
  }

  /**
   * Type 0 colors the view that PlayTabLayout.a returns. Any other type colors the layout itself.
   */
  public final void execute() {
    int result = this.type;
    int color = this.color;
    PlayTabLayout tabLayout = this.layout;
    switch (result) {
      case 0:
        PlayTabLayout.a(tabLayout).setBackgroundColor(color);
        break;
      case 1:
        tabLayout.setBackgroundColor(color);
        break;
        default:
            tabLayout.setBackgroundColor(color);
            break;
    }
  }

  @Override
  public final Object g() {
    ua.h_2 result = ua.h_2.a;
    switch (this.type) {
      case 0:
        execute();
        break;
      case 1:
        execute();
        break;
      default:
        execute();
    }
    return result;
  }
}
