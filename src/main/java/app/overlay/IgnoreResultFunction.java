package app.overlay;

/**
 * Three-argument no-op that returns Unit; arguments are only cast and unboxed, so wrong types or
 * nulls throw.
 */
public final class IgnoreResultFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction(3);

    public IgnoreResultFunction(int arity) {
        super(arity);
    }

    @Override // db.q_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        app.dialog.InfoDialog target = (app.dialog.InfoDialog) obj;
        ((Number) obj2).floatValue();
        ((Boolean) obj3).booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}
