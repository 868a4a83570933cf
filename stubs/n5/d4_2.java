// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Analytics for Firebase SDK, kind 9), which is not rebuilt here: the SDK's log, r its warnings and y its verbose channel.
package n5;

import android.util.Log;

public class d4_2 {
    public final Channel r = new Channel(Log.WARN);
    public final Channel y = new Channel(Log.VERBOSE);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void d(String message) {
            Log.println(priority, "Measurement", message);
        }
    }
}
