// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Mobile Ads SDK's screen-state tracker, kind 5), which is not rebuilt here: e tells whether the screen is on and unlocked.
package m4;

public class k0_2 {
    public boolean e;
}
