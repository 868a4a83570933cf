/*
 * Centres a card, together with the ad space next to it, on the screen once the card has been laid
 * out and its size is known. The listener is registered on the card's view tree observer and
 * removes itself on the first pre-draw pass. It then computes half of the combined extent and uses
 * the same offset for the banner manager's attachment and for the margin on params. Kind 0 centres
 * vertically on the screen height with 250 dp of ad space; any other kind centres horizontally on
 * the screen width with 300 dp.
 */
package app.overlay;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.vq;
import com.qualedex.facecam.screen.recorder.SavedNotificationActivity;

import ads.AdBannerManager;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AdLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Point screenSize;
    public final ViewGroup.MarginLayoutParams params;
    public final vq adHolder;
    public final SavedNotificationActivity activity;
    /**
     * Selects the axis: 0 centres vertically, and every other value centres horizontally.
     */
    public final int kind;
    public AdLayoutPreDrawListener(vq adHolder, SavedNotificationActivity savedNotificationActivity, Point screenSize, ViewGroup.MarginLayoutParams params, int kind) {
        this.kind = kind;
        this.adHolder = adHolder;
        this.activity = savedNotificationActivity;
        this.screenSize = screenSize;
        this.params = params;
    }
    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0: {
                // Removing the listener first makes the centring run once per registration. The
                // isAlive check is needed because removing a listener from a dead observer throws
                // IllegalStateException.
                if (((CardView)this.adHolder.c).getViewTreeObserver().isAlive()) {
                    ((CardView)this.adHolder.c).getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Half of the card height, including the ad space when an ad can be shown
                int halfHeight = ((CardView)this.adHolder.c).getHeight() / 2;
                // Ad space is counted only when the user is not pro, isOnline passes and ads are
                // enabled in AdConsentPrefs; if any check fails, the card is centred alone.
                if (!AppUtils.isPro(this.activity) && b7.AdConsentPrefs.isOnline(this.activity) && b7.AdConsentPrefs.isEnabled(b7.AdConsentPrefs.getAdsEnabled(this.activity))) {
                    // Example: screen height 2000 px, card 600 px, 250 dp at density 2 is 500 px,
                    // so halfHeight is 550 and the top margin is 450; without the ad halfHeight is 300 and the
                    // margin is 700.
                    halfHeight = (((CardView)this.adHolder.c).getHeight() + AppUtils.dpToPx(250)) / 2;
                }
                final AdBannerManager adManager = this.activity.adManager;
                if (adManager != null) {
                    final RelativeLayout adView = (RelativeLayout)this.adHolder.b;
                    Intrinsics.checkNotNullExpressionValue(adView, "adView");
                    // The banner gets the same top offset as the card, so both start at one
                    // height. When adManager is null, only the margin is set.
                    adManager.attachTo(adView, (CardView)this.adHolder.c, 0, this.screenSize.y / 2 - halfHeight, 0);
                }
                // The margin is written into the params object passed in. Returning true lets this
                // frame go on drawing.
                this.params.setMargins(0, this.screenSize.y / 2 - halfHeight, 0, 0);
                return true;
            }
            default: {
                if (((CardView)this.adHolder.c).getViewTreeObserver().isAlive()) {
                    ((CardView)this.adHolder.c).getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Half of the card width, including the ad space when an ad can be shown
                int halfWidth = ((CardView)this.adHolder.c).getWidth() / 2;
                if (!AppUtils.isPro(this.activity) && b7.AdConsentPrefs.isOnline(this.activity) && b7.AdConsentPrefs.isEnabled(b7.AdConsentPrefs.getAdsEnabled(this.activity))) {
                    // Example: screen width 1080 px and card 400 px, with 300 dp at density 2
                    // being 600 px, give halfWidth 500 and a left margin of 540 - 500 = 40.
                    // Without the ad, halfWidth is 200 and the margin is 340.
                    halfWidth = (((CardView)this.adHolder.c).getWidth() + AppUtils.dpToPx(300)) / 2;
                }
                final AdBannerManager adManager2 = this.activity.adManager;
                if (adManager2 != null) {
                    final RelativeLayout adView2 = (RelativeLayout)this.adHolder.b;
                    Intrinsics.checkNotNullExpressionValue(adView2, "adView");
                    adManager2.attachTo(adView2, (CardView)this.adHolder.c, this.screenSize.x / 2 - halfWidth, 0, 0);
                }
                // If the card plus the ad space is wider than the screen, the offset goes
                // negative.
                this.params.setMargins(this.screenSize.x / 2 - halfWidth, 0, 0, 0);
                return true;
            }
        }
    }
}
