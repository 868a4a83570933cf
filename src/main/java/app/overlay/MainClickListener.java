/*
 * Routes clicks on the main screen to one of four behaviours, chosen by the action code given at
 * construction. Action 0 shows either the pro or the free plan block according to the pro flag,
 * then posts a runnable built from purchaseManager to the main thread. Action 1 asks for the
 * overlay permission, opening system settings when needed, and hands the outcome to a
 * MainResultCallback with action 4. Action 2 and the default path both continue into the storage
 * permission check; action 2 first closes the overlay prompt and starts the face service. Each
 * binding or purchaseManager read throws if the activity has not initialised it yet.
 */
package app.overlay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualedex.facecam.screen.recorder.databinding.MainBinding;
import app.storage.FileUtils;
import app.util.AppUtils;

import com.google.android.gms.internal.ads.vq;
import com.qualedex.facecam.screen.recorder.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                int proInit = MainActivity.zeroConstant;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Exactly one of llPro and llFree ends up visible. The other is set to 4,
                // View.INVISIBLE, which still keeps its space in the layout, unlike GONE.
                if (AppUtils.isPro(mainActivity)) {
                    MainBinding mainBinding = mainActivity.binding;
                    // binding is a late-initialised property, so a click that arrives before the
                    // activity sets it fails with an uninitialised-property exception rather than
                    // a plain null pointer.
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = mainBinding.layoutPlan.llPro;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "llPro");
                    FileUtils.showView(linearLayout);
                    MainBinding mainBinding2 = mainActivity.binding;
                    if (mainBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = mainBinding2.layoutPlan.llFree;
                    Intrinsics.checkNotNullExpressionValue(view2, "llFree");
                    view2.setVisibility(4);
                } else {
                    MainBinding mainBinding3 = mainActivity.binding;
                    if (mainBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = mainBinding3.layoutPlan.llPro;
                    Intrinsics.checkNotNullExpressionValue(view3, "llPro");
                    ArrayList arrayList = FileUtils.extraSdCardPaths;
                    view3.setVisibility(4);
                    MainBinding mainBinding4 = mainActivity.binding;
                    if (mainBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout2 = mainBinding4.layoutPlan.llFree;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "llFree");
                    FileUtils.showView(linearLayout2);
                }
                vq purchaseManager = mainActivity.purchaseManager;
                if (purchaseManager != null) {
                    // The runnable is posted, not run inline, so it executes on the main thread
                    // after this click handler has returned.
                    new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(purchaseManager, 29));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The overlay warning flag is set before the request. It is cleared again only if
                // the settings screen cannot be opened.
                AppUtils.setWarnOverlay(mainActivity, true);
                MainResultCallback mainResultCallback = new MainResultCallback(mainActivity, 4);
                // Any earlier pending callback is cleared first, so only the callback from this
                // click can be left waiting for a result.
                mainActivity.pendingOverlayCallback = null;
                // Before API 23 overlays need no runtime grant, so execution falls past this block
                // and reports TRUE directly.
                if (FileUtils.isApi23OrLater()) {
                    if (Settings.canDrawOverlays(mainActivity)) {
                        mainResultCallback.invoke(Boolean.TRUE);
                        return;
                    }
                    // The callback is stored on the activity before launching, so it is in place
                    // when the settings screen returns with request code 12.
                    mainActivity.pendingOverlayCallback = mainResultCallback;
                    // The package: URI points the settings screen at this app's own entry.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName()));
                    try {
                        mainActivity.startActivityForResult(intent, 12);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        mainActivity.pendingOverlayCallback = null;
                        mainResultCallback.invoke(Boolean.FALSE);
                        AppUtils.setWarnOverlay(mainActivity, false);
                        return;
                    }
                }
                mainResultCallback.invoke(Boolean.TRUE);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // requestOverlayPermission runs first. The overlay warning flag is turned off only
                // when the overlay checkbox is ticked.
                mainActivity.requestOverlayPermission();
                MainBinding mainBinding5 = mainActivity.binding;
                if (mainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (mainBinding5.checkBoxOverlay.isChecked()) {
                    AppUtils.setWarnOverlay(mainActivity, false);
                }
                MainBinding mainBinding6 = mainActivity.binding;
                if (mainBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = mainBinding6.layoutOverlay;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutOverlay");
                // Hiding layoutOverlay, starting the face service and then checking storage follow
                // the same order as the granted branch of MainResultCallback action 4.
                FileUtils.hideView(constraintLayout);
                mainActivity.startFaceService();
                mainActivity.checkStoragePermission();
                return;
            // Any action other than 0, 1 or 2 only runs the storage permission check.
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.checkStoragePermission();
                return;
        }
    }
}
