package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.RatingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The answer to the rating dialog that ClickAction opens (kind 1): a rating that counts as
 * positive opens the app's store page; any other rating only closes the dialog.
 */
public final class DialogClickHandler implements Function3<RatingDialog, Float, Boolean, Unit> {
    public final Activity activity;
    public final int kind;
    public final View view;

    public DialogClickHandler(Activity activity, int kind, View view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Unit invoke(RatingDialog dialog, Float rating, Boolean positive) {
        if (positive) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                // No store app to open the page.
            }
        }
        return Unit.INSTANCE;
    }
}
