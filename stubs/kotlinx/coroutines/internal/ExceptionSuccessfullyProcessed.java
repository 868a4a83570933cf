// Stand-in for a kotlinx-coroutines 1.7 internal that app/util/AppUtils.kt (handleCoroutineException)
// names and that the served 1.6.4 lacks: a platform handler throws it once it has reported the error.
package kotlinx.coroutines.internal;

public final class ExceptionSuccessfullyProcessed extends Exception {
    public ExceptionSuccessfullyProcessed() {
        super(null, null, false, false);
    }
}
