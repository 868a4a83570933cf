package v0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** App lambda the shrinker put under this name; kind 3 hands the billing connection result on. */
public final class r_2 implements Function1<Boolean, Unit> {
    public final Object target;
    public final int kind;

    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean connected) {
        ((Function1) target).invoke(connected);
        return Unit.INSTANCE;
    }
}
