// Stand-in for the worker and the task wrapper of a sequential executor from a library that the
// shrinker merged into SerialExecutor (private inner classes there, which no served package offers).
// Built with a kind (0) it is the worker: it drains the executor's queue in order, one task at a
// time; built with a Runnable it wraps that task, so that a rejected submission can be taken back.
package app.concurrent;

import java.util.logging.Level;

public final class DialogParams implements Runnable {
    private final SerialExecutor executor;
    private final Runnable task;

    public DialogParams(SerialExecutor executor, int kind) {
        this.executor = executor;
        this.task = null;
    }

    public DialogParams(SerialExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
            return;
        }
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable next;
                synchronized (executor.queue) {
                    if (!running) {
                        // Another worker already drains the queue.
                        if (executor.runState == 4) {
                            return;
                        }
                        executor.runCount++;
                        executor.runState = 4;
                        running = true;
                    }
                    next = executor.queue.poll();
                    if (next == null) {
                        executor.runState = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    next.run();
                } catch (RuntimeException e) {
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + next, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
