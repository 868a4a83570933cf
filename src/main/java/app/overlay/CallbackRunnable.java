/*
 * Runnable that hands a result to a Kotlin callback, using a BooleanRef shared with the code that
 * built it. Kind 0 forwards the flag's current value; kind 1 delivers "NON_PERSONALIZED" once and
 * marks the flag, so any other path holding the same flag can tell a result was already given.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import ads.AdLoadCallback;

public final class CallbackRunnable implements Runnable {
  public final int kind;

  public final Function1 callback;
  public final Ref.BooleanRef flag;

  public CallbackRunnable(Function1 callback, Ref.BooleanRef flag) {
    this.kind = 0;
    this.callback = callback;
    this.flag = flag;
  }

  public CallbackRunnable(Ref.BooleanRef flag, AdLoadCallback adLoadCallback) {
    this.kind = 1;
    this.flag = flag;
    this.callback = adLoadCallback;
  }

  @Override
  public final void run() {
    Ref.BooleanRef flag = this.flag;
    Function1 callback = this.callback;
    switch (kind) {
      case 0:
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(flag, "$isSuccess");
        // The flag is read when run executes, not at construction, so writes made before the post
        // are seen.
        callback.invoke(flag.element);
        break;
      default:
        Intrinsics.checkNotNullParameter(flag, "$isCallback");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Deliver the fallback value only if no result was delivered yet
        if (!flag.element) {
          // Set before invoking, so a second run, or re-entry from inside the callback, delivers
          // nothing more.
          flag.element = true;
          callback.invoke("NON_PERSONALIZED");
          break;
        }
        break;
    }
  }
}
