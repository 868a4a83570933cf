package app.consent;

/** MainActivity's name for its ConsentDialogManager. */
public final class MainThreadTask extends ConsentDialogManager {
}
