/*
 * Applies a stored color as a background, chosen by a type code. Type 0 passes it to the object
 * returned by PlayTabLayout.a(layout). Types 1 and above go to the layout itself. invoke runs
 * execute for every type and returns Unit.
 */
package app.tabs;

import io.armcha.playtablayout.core.PlayTabLayout;

import kotlin.jvm.internal.Lambda;

public final class TabBackgroundColorAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public final int type;
  public final PlayTabLayout layout;
  public final int color;

  public TabBackgroundColorAction(PlayTabLayout layout, int color, int type) {
    super(0);
    this.type = type;
    this.layout = layout;
    this.color = color;
  }

  public final void execute() {
    int type = this.type;
    int color = this.color;
    PlayTabLayout tabLayout = this.layout;
    switch (type) {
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
  public final Object invoke() {
    kotlin.Unit result = kotlin.Unit.INSTANCE;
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
