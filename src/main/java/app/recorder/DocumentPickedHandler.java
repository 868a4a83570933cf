package app.recorder;

import androidx.preference.Preference;

import app.ui.listener.q_2;

import app.storage.FileUtils;

public final class DocumentPickedHandler extends eb.h_2 implements db.l_2 {

  public final q_2 activity;
  public final q_2 context;
  public final Preference preference;

  public DocumentPickedHandler(q_2 baseActivity, q_2 baseActivity2, Preference preference) {
    super(1);
    this.activity = baseActivity;
    this.context = baseActivity2;
    this.preference = preference;
  }

  @Override
  public final Object invoke(Object obj) {
    String document = (String) obj;
    b7.h_2.k(document, "it2");
    q_2 activity = this.activity;
    b7.h_2.k(activity, "<this>");
    // The document must be saved before verification, because VideoPathUpdater reads it back from
    // CHECKED_DOCUMENT.
    g6.a_2.s(activity).edit().putString("CHECKED_DOCUMENT", document).apply();
    // The two activities are passed in swapped order: this handler's context becomes the updater's
    // activity, and the reverse.
    FileUtils.verifyStorageAccess(activity, document, new VideoPathUpdater(this.context, activity, this.preference));
    return ua.h_2.a;
  }

}
