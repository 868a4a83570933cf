package app.overlay;

import ads.AdLoadCallback;

public final class CallbackRunnable implements Runnable {
  public final int kind;

  public final db.l_2 callback;
  public final eb.o_2 flag;

  /**
   * kind 0 forwards the flag's current value to the callback.
   */
  public CallbackRunnable(db.l_2 callback, eb.o_2 flag) {
    this.kind = 0;
    this.callback = callback;
    this.flag = flag;
  }

  /**
   * kind 1 delivers a fallback value once, sharing the flag with whichever path delivers the real
   * result.
   */
  public CallbackRunnable(eb.o_2 flag, AdLoadCallback adLoadCallback) {
    this.kind = 1;
    this.flag = flag;
    this.callback = adLoadCallback;
  }

  @Override
  public final void run() {
    eb.o_2 flag = this.flag;
    db.l_2 callback = this.callback;
    switch (kind) {
      case 0:
        b7.h_2.k(callback, "$callback");
        b7.h_2.k(flag, "$isSuccess");
        callback.invoke(flag.a);
        break;
      default:
        b7.h_2.k(flag, "$isCallback");
        b7.h_2.k(callback, "$callback");
        // Deliver the fallback value only if no result was delivered yet
        if (!flag.a) {
          // The flag is set before invoking, so the flag reads as delivered even if the callback
          // throws.
          flag.a = true;
          callback.invoke("NON_PERSONALIZED");
          break;
        }
        break;
    }
  }
}
