// Stand-in for internals of Google's datatransport runtime (com.google.android.datatransport:transport-runtime), merged by the shrinker into app/callbacks/CallbackHub.kt; no public API does the same, and nothing in the app sends through it.
package x3;

/** The reason an event was dropped, under its shrunk name. */
public enum c_2 {
    INVALID_PAYLOD
}
