// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2.d;

/** A DRM session event under its shrunk name; a_2.b(dispatcher, session, state) sends it, and here sends nothing. */
public class g_2 {
    public static class a_2 {
        public static void b(a_2 dispatcher, g_2 session, int state) {
        }
    }
}
