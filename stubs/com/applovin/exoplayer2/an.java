// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2;

/** The player under its shrunk name; a_2 is its set of commands. */
public class an {
    public static final class a_2 {
    }
}
