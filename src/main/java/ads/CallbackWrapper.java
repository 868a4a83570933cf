/*
 * Adapts a one-argument delegate in two ways chosen by mode. Mode 0 passes a String to the
 * delegate and returns Unit. Any other mode treats the argument as a Throwable, asks the delegate
 * for a replacement and returns it only when its message still matches the original; otherwise it
 * returns null.
 */
package ads;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackWrapper extends Lambda implements Function1 {

    public final Function1 delegate;
    public final int mode;

    public CallbackWrapper(int mode, Function1 delegate) {
        super(1);
        this.mode = mode;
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
                Intrinsics.checkNotNullParameter(string, "it");
                this.delegate.invoke(string);
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) arg;

                try {
                    // A null from the delegate makes th.getMessage() throw, and the catch below
                    // turns that into a null result.
                    th = (Throwable) this.delegate.invoke(error);
                    // the copy is kept only when it carries the original message
                    boolean equals = Intrinsics.areEqual(error.getMessage(), th.getMessage());

                    // Example: for an error whose message is "timeout", a copy with the message
                    // "timeout" is kept, and so is one whose message equals the original's
                    // toString(); any other message gives null.
                    if (!equals) {
                        equals = Intrinsics.areEqual(th.getMessage(), error.toString());
                        if (!equals) {
                            th = null;
                        }
                    }
                } catch (Throwable th2) {
                    // A Throwable from the delegate returns the createFailure result, unless that
                    // result is a Result.Failure.
                    Object failure = ResultKt.createFailure(th2);
                    return (Throwable) (!(failure instanceof Result.Failure) ? failure : null);
                }

                value = th;
                return (Throwable) (!(value instanceof Result.Failure) ? value : null);
        }
    }
}
