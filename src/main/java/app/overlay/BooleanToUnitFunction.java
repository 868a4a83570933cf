/*
 * One-argument Kotlin function that unboxes its Boolean argument and returns Unit; the two shared
 * instances differ only by kind and both branches behave alike. A null argument throws
 * NullPointerException on unboxing, a non-Boolean throws ClassCastException.
 */
package app.overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanToUnitFunction extends Lambda implements
    Function1 {
  public static final BooleanToUnitFunction unitForTrue =
      new BooleanToUnitFunction(0);
  public static final BooleanToUnitFunction unitForFalse =
      new BooleanToUnitFunction(1);

  public final int kind;

  public BooleanToUnitFunction(int kind) {
    // Arity 1 is what Lambda reports for this Function1.
    super(1);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj) {
    Unit result;
    switch (kind) {
      case 0: {
        ((Boolean) obj).booleanValue();
        result = Unit.INSTANCE;
        break;
      }
      default: {
        ((Boolean) obj).booleanValue();
        result = Unit.INSTANCE;
        break;
      }
    }
    return result;
  }
}
