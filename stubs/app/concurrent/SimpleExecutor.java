// Stand-in for the executor lambda (Runnable::run) of the privacy-sandbox ads library, which the
// shrinker merged into a class of many lambdas (kind 8): it runs each task at once on the calling
// thread.
package app.concurrent;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
    public SimpleExecutor(int kind) {
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
