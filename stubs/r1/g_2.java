// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of a local broadcast manager, kind 4), which is not rebuilt here: n maps each registered receiver to its filter.
package r1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public final Map<BroadcastReceiver, IntentFilter> n = new HashMap<>();
}
