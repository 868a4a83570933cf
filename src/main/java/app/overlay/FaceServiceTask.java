package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.R;

import java.io.IOException;
import java.util.ArrayList;

import ads.AdBannerManager;
import app.storage.FileUtils;

/**
 * Runs one FaceService action chosen by kind. Kinds 0 to 14 have their own branches, and any other
 * value falls into the default branch, which resets the views.
 */
public final class FaceServiceTask implements Runnable {
    public final FaceService service;
    public final int kind;
    public FaceServiceTask(FaceService faceService, int value) {
        this.kind = value;
        this.service = faceService;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int defaultValue = FaceService.DEFAULT_VALUE;
                final FaceService object = this.service;
                Intrinsics.checkNotNullParameter(object, "this$0");
                try {
                    // An IOException from the audio loop is printed and the task ends normally; it
                    // never reaches the thread that runs this task.
                    object.recordAudioLoop();
                    return;
                }
                catch (final IOException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            case 1: {
                final int default_VALUE = FaceService.DEFAULT_VALUE;
                final FaceService object2 = this.service;
                Intrinsics.checkNotNullParameter(object2, "this$0");
                final AdBannerManager bannerManager = object2.bannerManager;
                // The old banner is destroyed and the field cleared before a new one is built, so
                // the service never holds two banners at once.
                if (bannerManager != null) {
                    bannerManager.destroyAd(true);
                    object2.bannerManager = null;
                }
                // Replace any existing banner with a fresh one
                (object2.bannerManager = new AdBannerManager(object2, "ca-app-pub-0000000000000000/0000000000", b7.AdConsentPrefs.isEnabled(b7.AdConsentPrefs.getAdsEnabled(object2)), 2, 300, 250)).stopRefresh();
                return;
            }
            case 2: {
                final int default_VALUE2 = FaceService.DEFAULT_VALUE;
                final FaceService object3 = this.service;
                Intrinsics.checkNotNullParameter(object3, "this$0");
                // Any exception while tearing down the banner is swallowed; if destroyAd throws,
                // bannerManager keeps its old value.
                try {
                    final AdBannerManager bannerManager2 = object3.bannerManager;
                    if (bannerManager2 != null) {
                        bannerManager2.destroyAd(true);
                        object3.bannerManager = null;
                    }
                }
                catch (final Exception ex2) {}
                return;
            }
            case 3: {
                final int default_VALUE3 = FaceService.DEFAULT_VALUE;
                final FaceService object4 = this.service;
                Intrinsics.checkNotNullParameter(object4, "this$0");
                final View closeView = object4.closeView;
                if (closeView != null) {
                    // Cancelling the running animation first lets the scale-back start from the
                    // current scale instead of racing an earlier animation.
                    closeView.animate().cancel();
                    final View closeView2 = object4.closeView;
                    if (closeView2 != null) {
                        closeView2.animate().scaleY(1.0f).scaleX(1.0f).setDuration(100L).start();
                        return;
                    }
                    // A null closeView ends in a throw rather than a silent return.
                    Intrinsics.throwUninitializedPropertyAccessException("closeIV");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("closeIV");
                    throw null;
                }
            }
            case 4: {
                final int default_VALUE4 = FaceService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                // Kinds 4 to 7 show the same long screenshot message, and kinds 8 and 9 show the
                // recording one, so callers may use any of them.
                FileUtils.showToast(1, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 5: {
                final int default_VALUE5 = FaceService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(1, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 6: {
                final int default_VALUE6 = FaceService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(1, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 7: {
                final int default_VALUE7 = FaceService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(1, this.service, "Storage is full, cannot save the screenshot");
                return;
            }
            case 8: {
                final int default_VALUE8 = FaceService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(1, this.service, "Storage is full, cannot save the recording");
                return;
            }
            case 9: {
                final int default_VALUE9 = FaceService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(1, this.service, "Storage is full, cannot save the recording");
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                final View childView = this.service.childView;
                if (childView != null) {
                    final ArrayList items = FileUtils.extraSdCardPaths;
                    // 4 is View.INVISIBLE, so the view is hidden but keeps its place in the
                    // layout.
                    childView.setVisibility(4);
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
                    final ArrayList items2 = FileUtils.extraSdCardPaths;
                    childView2.setVisibility(4);
                    return;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("childView");
                    throw null;
                }
            }
            case 12: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                // Kinds 12 and 14 show the same video message.
                FileUtils.showToast(0, this.service, "Full storage,\ncannot save the video");
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                // The saved toast is shown before the views are reset.
                FileUtils.showToastResId(this.service, R.string.video_saved, 0);
                FaceService.resetViews(this.service);
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(this.service, "this$0");
                FileUtils.showToast(0, this.service, "Full storage,\ncannot save the video");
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
