/*
 * Holds one static int array with a single entry, created once when the class is loaded.
 */
package app.overlay;

public abstract class ThemeAttrs
{
    public static final int[] attrs;
    static {
        attrs = new int[] { 2130969034 };
    }
}
