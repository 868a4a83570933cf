// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2;

/** A player value class under its shrunk name. */
public final class ak {
}
