// Stand-in for internals of a library that the shrinker merged into app/callbacks/CallbackHub.kt (a listener that hands a value on to two listeners); no registry here serves it under a public name.
package y7;

/** The value that y7.a_2 hears. */
public class c_2 {
}
