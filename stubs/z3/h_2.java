// Stand-in for internals of Google's datatransport runtime (com.google.android.datatransport:transport-runtime), merged by the shrinker into app/callbacks/CallbackHub.kt; no public API does the same, and nothing in the app sends through it.
package z3;

/** The event-store runtime under its shrunk name: c is the event store, i the client-health store. */
public class h_2 {
    public Object c;
    public Object i;
}
