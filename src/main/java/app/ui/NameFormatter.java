package app.ui;

/**
 * Joins a file name from its base, a separator and its extension.
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static String formatName(String base, String separator, String extension) {
        return base + separator + extension;
    }
}
