package ads;

/**
 * Mode 0 forwards a String unchanged. Other modes map a Throwable through the delegate.
 */
public final class CallbackWrapper extends eb.h_2 implements db.l_2 {

    public final db.l_2 delegate;
    public final int mode;

    public CallbackWrapper(int i, db.l_2 delegate) {
        super(1);
        this.mode = i;
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object arg) {

        Object value;
        String string;
        Throwable th;

        switch (this.mode) {
            case 0:
                string = (String) arg;
                b7.h_2.k(string, "it");
                this.delegate.invoke(string);
                return ua.h_2.a;
            default:
                // The delegate's Throwable is kept only if its message equals the original's
                // message or the original's toString(); otherwise the result is null. A null from
                // the delegate fails on getMessage and falls into the catch.
                Throwable error = (Throwable) arg;

                try {
                    th = (Throwable) this.delegate.invoke(error);
                    // the copy is kept only when it carries the original message
                    boolean equals = b7.h_2.b(error.getMessage(), th.getMessage());

                    if (!equals) {
                        equals = b7.h_2.b(th.getMessage(), error.toString());
                        if (!equals) {
                            th = null;
                        }
                    }
                } catch (Throwable th2) {
                    // A Throwable from the delegate returns the g6.a_2.h result, unless that
                    // result is a ua.d_2.
                    Object failure = g6.a_2.h(th2);
                    return (Throwable) (!(failure instanceof ua.d_2) ? failure : null);
                }

                value = th;
                return (Throwable) (!(value instanceof ua.d_2) ? value : null);
        }
    }
}
