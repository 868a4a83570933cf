package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Executor that queues submitted Runnables and hands them, in order,
 * to the provided Executor.
 */
public final class SerialExecutor implements Executor {
  public static final Logger logger  = Logger.getLogger(SerialExecutor.class.getName());
  /**
   * The ArrayDeque of pending Runnables
   */
  public final ArrayDeque<Runnable> queue  = new ArrayDeque<Runnable>();
  /**
   * States Flag for Run State
   */
  public int runState  = 1;
  /**
   * Counter compared to tell whether the queue was drained in the meantime.
   */
  public long runCount  = 0;

  /**
   * Create a SerialExecutor backed by the provided delegator
   *
   * @param delegate the backing Executor
   */
  public SerialExecutor(Executor delegate) {
      // A null delegate is rejected at construction, so execute never has to check it.
      if(delegate == null)
      {
          throw new NullPointerException("null reference");
      }
    this.delegate = delegate;
  }
  /**
   * The Executor in which to run the Runnables queued in to SerialExecutor
   */
public final Executor delegate;
  /**
   * One shared runner instance is handed to the delegate on every submission; the runnables
   * themselves are only queued.
   */
  public final DialogParams runner = new DialogParams(this, 0);

  @Override
  public final void execute(Runnable runnable) {
      Intrinsics.checkNotNull(runnable);
    long oldRunCount;
    DialogParams task;

    synchronized (queue) {
      // In states 3 and 4 the runnable is only queued, and this call does not submit anything to
      // the delegate.
      if (runState == 4 || runState == 3) {
        queue.add(runnable);
        return;
      }
      oldRunCount = runCount;
      // A fresh DialogParams wrapper gives an entry that can be removed by identity if the
      // delegate rejects.
      task = new DialogParams(this, runnable);

      queue.add(task);

      // The state is set before the delegate call. That call happens outside the lock, so other
      // submitters are not blocked by it.
      runState = 2;
    }

    boolean success = false;
    Throwable ex = null;
    try {
      delegate.execute(runner);
      success = true;
    } catch (RuntimeException e) {
      ex = e;
    } catch (Error e) {
      ex = e;
    }
    if (!success) {
      // A rejection is ignored only when the task is no longer queued,
      // i.e. it was already taken by a running worker.
      synchronized (queue) {
        boolean removed = false;
        // Removal is tried only while no worker has moved the state past 2.
        boolean queuedExecutions = runState == 1 || runState == 2;
        if (queuedExecutions && queue.removeLastOccurrence(task)) {
          removed = true;
        }
        // Any non-rejection failure reaches the caller. So does a rejection whose task was still
        // queued and has now been removed.
        if (!(ex instanceof RejectedExecutionException) || removed) {
          if (ex instanceof Error) {
            throw (Error) ex;
          }
          throw (RuntimeException) ex;
        }
      }
      return;
    }

    // Unlocked fast exit; the check is repeated under the lock below.
    if (runState != 2) {
      return;
    }
    synchronized (queue) {
      // A changed runCount means the queue was drained meanwhile, so the state is left as it is.
      if (runCount != oldRunCount || runState != 2) {
        return;
      }

      runState = 3;
    }
  }

  @Override
  public final String toString() {
    // identityHashCode keeps the text independent of any equals or hashCode override.
    return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
  }
}
