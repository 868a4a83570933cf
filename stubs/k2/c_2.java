// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of WorkManager's constraint trackers, kind 1), which is not rebuilt here: g(intent) takes the broadcast; it does nothing.
package k2;

import android.content.Intent;

public class c_2 {
    public void g(Intent intent) {
    }
}
