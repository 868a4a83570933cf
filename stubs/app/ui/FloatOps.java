// Stand-in for an outline that the shrinker made of a library's float interpolation, which no served
// package offers: interpolate(a, b, c, d) is (a - b) * c + d.
package app.ui;

public final class FloatOps {
    private FloatOps() {
    }

    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
