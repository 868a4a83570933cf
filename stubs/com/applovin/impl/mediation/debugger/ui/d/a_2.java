// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.impl.mediation.debugger.ui.d;

/** A debugger list section under its shrunk name. */
public class a_2 {
}
