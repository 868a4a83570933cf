// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Analytics for Firebase SDK, kind 9), which is not rebuilt here: the task that handles available triggers; it does nothing.
package k5;

public final class y0_2 implements Runnable {
    public final n5.b5_2 analytics;
    public final int kind;

    public y0_2(n5.b5_2 analytics, int kind) {
        this.analytics = analytics;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
