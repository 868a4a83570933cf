package app.overlay;

public final class BooleanToUnitFunction extends eb.h_2 implements
    db.l_2 {
  public static final BooleanToUnitFunction unitForTrue =
      new BooleanToUnitFunction(0);
  public static final BooleanToUnitFunction unitForFalse =
      new BooleanToUnitFunction(1);

  public final int kind;

  public BooleanToUnitFunction(int kind) {
    super(1);
    this.kind = kind;
  }

  /**
   * Both kinds do the same thing: unbox the argument (a null or non-Boolean throws) and return the
   * same constant.
   */
  @Override
  public final Object invoke(Object obj) {
    ua.h_2 result;
    switch (kind) {
      case 0: {
        ((Boolean) obj).booleanValue();
        result = ua.h_2.a;
        break;
      }
      default: {
        ((Boolean) obj).booleanValue();
        result = ua.h_2.a;
        break;
      }
    }
    return result;
  }
}
