/*
 * AppLovin SDK initialization callback that runs once the SDK is ready. It mutes the SDK, records
 * the user's consent choice and then starts ad loading through AdLoadLambda type 1.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements com.applovin.sdk.AppLovinSdk.SdkInitializationListener {
    public final Context context;
    public final AdBannerManager owner;
    public final boolean hasConsent;

    public SdkInitListener(Context context, AdBannerManager owner, boolean hasConsent) {
        this.context = context;
        this.owner = owner;
        this.hasConsent = hasConsent;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$this_setApplovinAdsAndLoadAds");
        AdBannerManager adBannerManager = this.owner;
        Intrinsics.checkNotNullParameter(adBannerManager, "this$0");

        AppLovinSdk.getInstance(context).getSettings().setMuted(true);
        AdLoadLambda adLoadListener = new AdLoadLambda(1, context, adBannerManager);
        // hasConsent is fixed at construction and passed unchanged to AppLovin.
        boolean hasUserConsent = hasConsent;

        // Consent is set before adLoadListener runs, so every load it requests comes after the
        // consent setting.
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, adBannerManager.context);

        // Muting is applied to the SDK for both the listener's context and the owner's context,
        // which may be different objects.
        AppLovinSdk.getInstance(adBannerManager.context).getSettings().setMuted(true);
        adLoadListener.invoke();
    }

}
