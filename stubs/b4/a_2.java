// Stand-in for internals of Google's datatransport runtime (com.google.android.datatransport:transport-runtime), merged by the shrinker into app/callbacks/CallbackHub.kt; no public API does the same, and nothing in the app sends through it.
package b4;

/** A critical section under its shrunk name: b() runs it. */
public interface a_2 {
    Object b();
}
