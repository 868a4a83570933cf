// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;

/** The analytics collector under its shrunk name; each static sends one event, and here sends nothing. */
public final class a_2 {
    private a_2() {
    }

    public static void v(b_2.a_2 time, an.a_2 commands, b_2 listener) {
    }

    public static void g0(b_2.a_2 time, ak value, b_2 listener) {
    }

    public static void W(b_2.a_2 time, ac value, b_2 listener) {
    }

    public static void d0(b_2.a_2 time, com.applovin.exoplayer2.g.a_2 value, b_2 listener) {
    }

    public static void k(b_2.a_2 time, am value, b_2 listener) {
    }

    public static void w(b_2.a_2 time, com.applovin.exoplayer2.m.o_2 value, b_2 listener) {
    }

    public static void h0(b_2.a_2 time, com.applovin.exoplayer2.h.m_2 value, b_2 listener) {
    }

    public static void N(a_2 collector, an player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
    }
}
