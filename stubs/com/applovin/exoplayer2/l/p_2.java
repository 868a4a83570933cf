// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

/** The listener set under its shrunk name. */
public final class p_2 {
    private p_2() {
    }

    public static void b(CopyOnWriteArraySet<?> listeners, int eventFlag, a_2 event) {
    }

    /** An event sent to each listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Runs after an iteration over the listeners. */
    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
