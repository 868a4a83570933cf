/*
 * Supplies a shared three-argument callback for a rating dialog that does nothing. It unboxes the
 * rating and the flag and returns Unit, so a null in either argument throws during unboxing.
 */
package app.overlay;

public final class IgnoreResultFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<app.dialog.RatingDialog, Float, Boolean, kotlin.Unit> {
    /**
     * A single instance with arity 3 is enough because invoke keeps no state.
     */
    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction(3);

    public IgnoreResultFunction(int arity) {
        super(arity);
    }

    @Override // db.q_2
    public final kotlin.Unit invoke(app.dialog.RatingDialog obj, Float obj2, Boolean obj3) {
        app.dialog.RatingDialog target = (app.dialog.RatingDialog) obj;
        ((Number) obj2).floatValue();
        ((Boolean) obj3).booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}
