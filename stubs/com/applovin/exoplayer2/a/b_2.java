// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2.a;

/** The analytics listener under its shrunk name; a_2 is an event time. */
public interface b_2 {
    final class a_2 {
    }
}
