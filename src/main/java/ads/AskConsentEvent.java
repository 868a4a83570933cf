package ads;

/** Event bus event: consent is to be asked, in the activity named (null: any). */
public final class AskConsentEvent {
    public final String className;

    public AskConsentEvent(String className) {
        this.className = className;
    }
}
