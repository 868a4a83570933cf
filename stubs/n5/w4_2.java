// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Analytics for Firebase SDK, kind 9), which is not rebuilt here: x(task) schedules a task, here on a background thread.
package n5;

public class w4_2 {
    public void x(Runnable task) {
        new Thread(task).start();
    }
}
