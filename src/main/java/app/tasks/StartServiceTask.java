package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.state.CountdownState;

/**
 * Starts the service of intent from a posted turn of the main thread. A start that fails (as while
 * the app may not yet start services) is tried again on a later turn, at most maxAttempts times in
 * all; attempts counts them.
 */
public final class StartServiceTask implements Runnable {
  public final Context context;
  public final Intent intent;
  public final CountdownState attempts;
  public final Handler handler;
  public final int maxAttempts;

  public StartServiceTask(Context context, Intent intent, CountdownState attempts, Handler handler,
      int maxAttempts) {
    this.context = context;
    this.intent = intent;
    this.attempts = attempts;
    this.handler = handler;
    this.maxAttempts = maxAttempts;
  }

  @Override
  public void run() {
    attempts.element++;
    try {
      context.startService(intent);
    } catch (RuntimeException e) {
      if (attempts.element < maxAttempts) {
        handler.post(this);
      }
    }
  }
}
