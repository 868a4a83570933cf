// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.impl.privacy.a;

/** The consent flow under its shrunk name; a_2 hears its end, e(...) reports it, and here does nothing. */
public class c_2 {
    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result);
    }

    public static void e(c_2 flow, a_2 listener, com.applovin.impl.privacy.a.a_2 result) {
    }
}
