// Stand-in for the descriptor type that app.binding.TypeBinder binds to classes: library code that
// the shrinker merged into the app and that no served package offers. TypeBinder calls no member.
package descriptor;

public interface Descriptor {
}
