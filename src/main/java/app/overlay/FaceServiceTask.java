/*
 * Bundles several small jobs on a FaceService into one Runnable, chosen by kind, so that one class
 * can be posted for any of them. Kind 0 runs the audio recording loop. Kinds 1 and 2 create or
 * tear down the banner ad manager stored on the service, and kind 3 animates the close view back
 * to full size. Other kinds show storage-full or saved toasts, hide childView or reset the views.
 * Every branch reads service fields when it runs, not when the task is built.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Toast;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.R;

import java.io.IOException;
import java.util.ArrayList;

import ads.AdBannerManager;
import app.storage.FileUtils;

public final class FaceServiceTask implements Runnable {
    public final FaceService service;
    /**
     * Chooses the job that run performs; any value without its own case falls to the default,
     * which only resets the views.
     */
    public final int kind;
    public FaceServiceTask(FaceService faceService, int kind) {
        this.kind = kind;
        this.service = faceService;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final FaceService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                try {
                    // The task returns only after recordAudioLoop does. An IOException ends it
                    // with a printed stack trace and no other report.
                    service.recordAudioLoop();
                    return;
                }
                catch (final IOException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            case 1: {
                final FaceService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                final AdBannerManager bannerManager = service.bannerManager;
                // destroyAd(true) is called before the reference is dropped, so the old manager is
                // shut down before a new one replaces it.
                if (bannerManager != null) {
                    bannerManager.destroyAd(true);
                    service.bannerManager = null;
                }
                // Replace any existing banner with a fresh one
                (service.bannerManager = new AdBannerManager(service, "ca-app-pub-0000000000000000/0000000000", b7.AdConsentPrefs.isEnabled(b7.AdConsentPrefs.getAdsEnabled(service)), 2, 300, 250)).stopRefresh();
                return;
            }
            case 2: {
                final FaceService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // If destroyAd throws, the exception is ignored and bannerManager keeps the old
                // reference, because the assignment to null is skipped.
                try {
                    final AdBannerManager bannerManager2 = service.bannerManager;
                    if (bannerManager2 != null) {
                        bannerManager2.destroyAd(true);
                        service.bannerManager = null;
                    }
                }
                catch (final Exception ex2) {}
                return;
            }
            case 3: {
                final FaceService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // closeView is read twice, and both reads must find it set; otherwise an
                // uninitialised-property exception is thrown.
                final View closeView = service.closeView;
                if (closeView != null) {
                    // Cancelling first stops any running animation, so the 100 ms scale back to 1
                    // starts from the current scale.
                    closeView.animate().cancel();
                    final View closeView2 = service.closeView;
                    if (closeView2 != null) {
                        closeView2.animate().scaleY(1.0f).scaleX(1.0f).setDuration(100L).start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("closeIV");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("closeIV");
                    throw null;
                }
            }
            case 4: {
                // Kinds 4 to 7 show the same long toast for a screenshot that could not be saved;
                // kinds 8 and 9 show the same for a recording.
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_LONG, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_LONG, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_LONG, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_LONG, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_LONG, this.service, "Storage is full, cannot save the recording");
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_LONG, this.service, "Storage is full, cannot save the recording");
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                // childView must already be set; otherwise the task throws instead of hiding it.
                final View childView = this.service.childView;
                if (childView != null) {
                    // INVISIBLE hides the view but keeps its place in the
                    // layout.
                    childView.setVisibility(View.INVISIBLE);
                    return;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("childView");
                    throw null;
                }
            }
            case 11: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                final View childView2 = this.service.childView;
                if (childView2 != null) {
                    childView2.setVisibility(View.INVISIBLE);
                    return;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("childView");
                    throw null;
                }
            }
            case 12: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                // Kinds 12 and 14 show the short storage-full video toast and leave the views as
                // they are, unlike kind 13.
                FileUtils.showToast(Toast.LENGTH_SHORT, this.service, "Full storage,\ncannot save the video");
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToastResId(this.service, R.string.video_saved, Toast.LENGTH_SHORT);
                // resetViews runs after the saved toast; the default kind runs only this reset,
                // without a toast.
                FaceService.resetViews(this.service);
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(Toast.LENGTH_SHORT, this.service, "Full storage,\ncannot save the video");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FaceService.resetViews(this.service);
                return;
            }
        }
    }
}
