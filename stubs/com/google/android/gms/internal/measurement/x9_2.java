// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of the Google Analytics for Firebase SDK, kind 9), which is not rebuilt here: a() loads its flags; there are none.
package com.google.android.gms.internal.measurement;

public final class x9_2 {
    public static void a() {
    }
}
