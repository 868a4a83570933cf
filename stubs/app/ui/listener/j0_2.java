// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of an unidentified library, its kind 0), which is not rebuilt here: h() is what the receiver calls; it does nothing.
package app.ui.listener;

public class j0_2 {
    public void h() {
    }
}
