package ads;

/** Event bus event for banners: a tears the banner down, b puts it back and requests again. */
public final class DialogParams {
    public final boolean a;
    public final boolean b;

    public DialogParams(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
