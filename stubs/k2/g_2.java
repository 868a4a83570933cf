// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of WorkManager's network-state tracker, kind 2), which is not rebuilt here: f() reads the state, c(state) keeps it.
package k2;

public class g_2 {
    public static final String j = "NetworkStateTracker";

    public Object state;

    public Object f() {
        return state;
    }

    public void c(Object newState) {
        state = newState;
    }
}
