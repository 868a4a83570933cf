/*
 * Runs a callback with a fixed boolean chosen by a type code, as a Runnable that can be posted to
 * the UI thread. A file delete posts it with type 0 to report success, and with 1 to report that
 * the file still exists.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackRunnable implements Runnable {
  public final int type;
  public final Function1 callback;

  public BooleanCallbackRunnable(int type, Function1 callback) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public final void run() {
    int type = this.type;
    Function1 callback = this.callback;
    // Types 1, 2 and 3 report false. Type 0, 4, 5 and any other value report true. A null callback
    // is skipped without error.
    switch (type) {
      case 0:
        if (callback != null) {
          callback.invoke(true);
        }
        break;
      case 1:
        if (callback != null) {
          callback.invoke(false);
        }
        break;
      case 2:
        if (callback != null) {
          callback.invoke(false);
        }
        break;
      case 3:
        if (callback != null) {
          callback.invoke(false);
        }
        break;
      case 4:
        if (callback != null) {
          callback.invoke(true);
        }
        break;
      case 5:
        if (callback != null) {
          callback.invoke(true);
        }
        break;
      default:
        if (callback != null) {
          callback.invoke(true);
        }
        break;
    }
  }
}
