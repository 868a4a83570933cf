/*
 * Handles dialog button clicks for three unrelated dialogs, with the action code deciding how
 * target and callback are cast. Action 0 closes a permission alert, finishes the activity and runs
 * a no-argument callback. Action 1 closes a reward prompt and shows a loading dialog that cannot
 * be cancelled. It then either shows a rewarded ad that is already held or sets the ad SDK's
 * consent and mute settings and starts loading one. Any other action closes a write-permission
 * dialog, clears the Glide loads on its two images and runs that dialog's callback. Passing the
 * wrong object types for an action fails with ClassCastException.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import ads.ConsentCallback;
import ads.InterstitialCallback;
import ads.InterstitialLoadCallback;
import app.callbacks.CallbackHub;
import app.permission.WritePermissionDialog;
import app.preload.RewardedAdHolder;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.internal.ads.eq;
import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;
import com.qualedex.facecam.screen.recorder.R;

public final class PermissionDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Activity activity;
    public final Object callback;

    public PermissionDialogClickListener2(Object obj, Activity activity, Object obj2, int action) {
        this.action = action;
        this.target = obj;
        this.activity = activity;
        this.callback = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Activity activity = this.activity;
        Object obj = this.callback;
        Object obj2 = this.target;
        switch (action) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) obj2;
                CheckPermissionActivity checkPermissionActivity = (CheckPermissionActivity) activity;
                Function0 finishCallback = (Function0) obj;
                Intrinsics.checkNotNullParameter(checkPermissionActivity, "this$0");
                Intrinsics.checkNotNullParameter(finishCallback, "$callback");
                // The alert is dismissed before finish() so that it is not left attached to an
                // activity that is finishing.
                alertDialog.dismiss();
                checkPermissionActivity.finish();
                finishCallback.invoke();
                return;
            case 1:
                androidx.appcompat.app.AlertDialog rewardDialog = (androidx.appcompat.app.AlertDialog) obj2;
                ConsentCallback consentCallback = (ConsentCallback) obj;
                Intrinsics.checkNotNullParameter(rewardDialog, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "$this_showRewardedDialog");
                Intrinsics.checkNotNullParameter(consentCallback, "$callback");
                rewardDialog.dismiss();
                // adPending starts true and is shared by reference with the cancel button listener
                // and the load callback, so either of them can change it after this method
                // returns.
                Ref.BooleanRef adPending = new Ref.BooleanRef();
                adPending.element = true;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(rewardDialog.getContext());
                builder.setCancelable(false);
                View loadingView = View.inflate(activity, R.layout.layout_loading_dialog, null);
                Intrinsics.checkNotNullExpressionValue(loadingView, "inflate(...)");
                builder.setView(loadingView);
                androidx.appcompat.app.AlertDialog loadingDialog = builder.create();
                // Cancel, back press and outside touches are all disabled, so only bt_cancel_ads
                // or code in the callbacks can close this dialog.
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                ((Button) loadingView.findViewById(R.id.bt_cancel_ads)).setOnClickListener(new com.applovin.impl.adview.activity.b.DialogButtonClickListener(loadingDialog, adPending, consentCallback, 2));
                loadingDialog.show();
                CallbackHub callbackHub = new CallbackHub(activity, 14, consentCallback);
                InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(consentCallback, loadingDialog, activity, adPending, callbackHub);
                eq rewardedAd = RewardedAdHolder.rewardedAd;
                // A rewarded ad already held in RewardedAdHolder is shown at once with
                // callbackHub, and the loading dialog is closed. The load path below is then
                // skipped.
                if (rewardedAd != null) {
                    if (adPending.element) {
                        rewardedAd.c.a = new InterstitialCallback(consentCallback, 0);
                        rewardedAd.b(activity, callbackHub);
                        loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                // The ad SDK gets user consent only when the stored consent status equals
                // PERSONALIZED. Any other value, including null, sets consent to false.
                if (Intrinsics.areEqual(b7.AdConsentPrefs.getConsentStatus(activity), "PERSONALIZED")) {
                    AppLovinPrivacySettings.setHasUserConsent(true, activity);
                } else {
                    AppLovinPrivacySettings.setHasUserConsent(false, activity);
                }
                // Ads from this SDK are muted before loading begins.
                AppLovinSdk.getInstance(activity).getSettings().setMuted(true);
                // Loading starts here, and interstitialLoadCallback handles the outcome using the
                // loading dialog, adPending and callbackHub it was built with.
                eq.a(activity, "ca-app-pub-0000000000000000/0000000000", new e4.f_2(new e8.c_2(18)), interstitialLoadCallback);
                return;
            default:
                WritePermissionDialog permissionDialog = (WritePermissionDialog) obj2;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The dialog's content view is required. A null view throws here, before anything
                // is dismissed.
                Intrinsics.checkNotNull(view);
                ((androidx.appcompat.app.AlertDialog) permissionDialog.dialog).dismiss();
                // Clearing the Glide requests cancels any load still running on both images and
                // frees their resources. Any exception is swallowed so that the dialog's callback
                // still runs.
                try {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                    View permImage = view.findViewById(R.id.iv_write_perm_dialog);
                    requestManager.getClass();
                    requestManager.clear(permImage);
                    com.bumptech.glide.RequestManager sdRequestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                    View sdImage = view.findViewById(R.id.iv_write_permissions_dialog_sd);
                    sdRequestManager.getClass();
                    sdRequestManager.clear(sdImage);
                } catch (Exception unused) {
                }
                ((Function0) permissionDialog.callback).invoke();
                return;
        }
    }
}
