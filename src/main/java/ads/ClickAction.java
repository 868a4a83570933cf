/*
 * Click listener tied to an Activity, whose actionType chooses between starting a subscription
 * purchase and opening the rating dialog. The purchase path takes the SubsIap at
 * SubscriptionBilling's current position and launches it. The rating path builds a RatingDialog
 * whose click handler receives the clicked view.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import iap.SubsIap;
import app.dialog.RatingDialog;
import app.dialog.RatingDialogBuilder;

/**
 * actionType 0 starts a subscription purchase. Any other value shows the rating dialog for the
 * clicked view.
 */
public final class ClickAction implements View.OnClickListener {
    public final int actionType;
    public final Activity activity;

    public ClickAction(Activity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$this_with");
                try {
                    SubscriptionBilling subscriptionBilling = SubscriptionBilling.instance;
                    subscriptionBilling.getClass();
                    // Any exception from this lookup or from launchPurchase is caught, and the
                    // user sees the toast instead.
                    SubsIap subsRef = (SubsIap) SubscriptionBilling.lock.get(subscriptionBilling.getPosition());
                    SubscriptionBilling.launchPurchase(activity, subsRef);
                } catch (Exception e) {
                    app.storage.FileUtils.showToast(0, activity, "Cannot purchase now, please try again later");
                }
                break;
            default:
                Activity activity1 = this.activity;
                Intrinsics.checkNotNullParameter(activity1, "$this_with");
                // The builder is configured fully before the RatingDialog is constructed from it.
                RatingDialogBuilder builder = new RatingDialogBuilder(activity1);
                builder.positiveRatingThreshold = 4;
                builder.onClickListener = new DialogClickHandler(activity1, 1, view);
                RatingDialog dialog = new RatingDialog(builder.getContext(), builder);
                try {
                    // Exceptions from show() are swallowed, so the click then has no visible
                    // effect.
                    dialog.show();
                } catch (Exception e) {
                }
                break;
        }
    }
}
