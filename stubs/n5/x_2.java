// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Analytics for Firebase SDK, kind 9), which is not rebuilt here: D0 is the flag for trigger URIs.
package n5;

public final class x_2 {
    public static final x_2 D0 = new x_2();
}
