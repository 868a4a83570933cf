// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Analytics for Firebase SDK, kind 9), which is not rebuilt here: r is its log, s its scheduler, p its flags (all off).
package n5;

public class b5_2 {
    public final d4_2 r = new d4_2();
    public final w4_2 s = new w4_2();
    public final Flags p = new Flags();

    public static void e(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Flags {
        public boolean z(String appId, x_2 flag) {
            return false;
        }
    }
}
