// Stand-in for internals of a library that the shrinker merged into app/callbacks/CallbackHub.kt (a listener that hands a value on to two listeners); no registry here serves it under a public name.
package y7;

/** A value listener under its shrunk name. */
public interface a_2 {
    void a(c_2 value);
}
