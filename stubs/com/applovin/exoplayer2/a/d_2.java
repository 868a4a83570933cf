// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2.a;

/** A dropped-event record under its shrunk name: a count, the log source and the reason. */
public final class d_2 {
    public final long count;
    public final String source;
    public final Object reason;

    public d_2(long count, String source, Object reason) {
        this.count = count;
        this.source = source;
        this.reason = reason;
    }
}
