/*
 * Turns a consent-information update into one consent string, PERSONALIZED or NON_PERSONALIZED,
 * which is passed to the callback. The shared loaded flag lets only the first listener event act,
 * and a failure reports NON_PERSONALIZED. Outside the EEA the status is saved as PERSONALIZED.
 * Inside it, a known status is saved and reported, while an unknown status falls back on the saved
 * one. If that is also unknown, a consent form is loaded, and a delayed task and the form listener
 * report through a CallbackWrapper.
 */
package ads;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {


    public final Ref.BooleanRef loaded;
    public final Context context;
    public final Function1 callback;

    public ConsentUpdateListener(Ref.BooleanRef loadedFlag, Context context, AdLoadCallback adLoadCallback) {
        this.loaded = loadedFlag;
        this.context = context;
        this.callback = adLoadCallback;
    }

    @Override
    public final void onFailedToUpdateConsentInfo(String reason) {
        Ref.BooleanRef loadedFlag = this.loaded;
        // The flag is set first, so a later onConsentInfoUpdated cannot report a second result.
        if (!loadedFlag.element) {
            loadedFlag.element = true;
            this.callback.invoke("NON_PERSONALIZED");
        }
    }

    @Override
    public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
        Ref.BooleanRef consentLoaded = this.loaded;

        if (!consentLoaded.element) {
            consentLoaded.element = true;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "<this>");

            // True when the request location is in the EEA or cannot be determined; the answer is
            // also recorded under IS_EEA.
            boolean eea = ConsentInformation.getInstance(this.context).isRequestLocationInEeaOrUnknown();
            Function1 consentCallback;

            if (eea) {
                b7.AdConsentPrefs.getPrefs(context).edit().putBoolean("IS_EEA", true).apply();

                // Case-sensitive match (ignoreCase false) on the enum name, so only UNKNOWN itself
                // enters this branch.
                if (StringsKt.equals(consentStatus.name(), "UNKNOWN", false)) {
                    // The saved status is also UNKNOWN, so a consent form is built and loaded
                    // instead of reusing an earlier choice.
                    if (StringsKt.equals(b7.AdConsentPrefs.getConsentStatus(context), "UNKNOWN", false)) {
                        CallbackWrapper callbackWrapper = new CallbackWrapper(0, this.callback);
                        Ref.ObjectRef form = new Ref.ObjectRef();
                        URL url = null;


                        try {
                            url = new URL("https://policy.example/privacy");

                        } catch (MalformedURLException e) {
                            throw sneakyThrow(e);
                        }

                        ConsentForm.Builder builder = new ConsentForm.Builder(context, url);
                        Ref.ObjectRef updatedStatus = new Ref.ObjectRef();
                        // The status holder starts as NON_PERSONALIZED. The delayed task and the
                        // form listener both receive it, along with the locked flag and the
                        // wrapper, so they work from the same state.
                        updatedStatus.element = "NON_PERSONALIZED";
                        Ref.BooleanRef locked = new Ref.BooleanRef();
                        Handler handler = new Handler(Looper.getMainLooper());

                        // Posted to the main looper to run 3500 ms after this point.
                        handler.postDelayed(new androidx.emoji2.text.PostedTask(locked, callbackWrapper, updatedStatus, 17), 3500L);
                        ConsentFormListenerImpl listener = new ConsentFormListenerImpl(locked, form, callbackWrapper, updatedStatus, context);
                        builder.withListener(listener);
                        builder.withPersonalizedAdsOption();
                        builder.withNonPersonalizedAdsOption();
                        builder.withAdFreeOption();
                        ConsentForm builtForm = new ConsentForm(builder);
                        // form.element is set before load() so the listener, which holds form, can reach
                        // the built form.
                        form.element = builtForm;
                        builtForm.load();
                    } else {

                        // A saved PERSONALIZED is reported as is, and any other saved value is
                        // reported as NON_PERSONALIZED.
                        if (StringsKt.equals(b7.AdConsentPrefs.getConsentStatus(context), "PERSONALIZED", false)) {
                            consentCallback = this.callback;
                            consentCallback.invoke("PERSONALIZED");
                        } else {
                            consentCallback = this.callback;
                            consentCallback.invoke("NON_PERSONALIZED");
                        }

                    }

                } else {
                    // Example: a live PERSONALIZED status is stored, read back and passed on;
                    // checkNotNull fails if the read returns null.
                    b7.AdConsentPrefs.saveConsentStatus(context, consentStatus.name());
                    String savedStatus = b7.AdConsentPrefs.getConsentStatus(context);
                    Intrinsics.checkNotNull(savedStatus);
                    this.callback.invoke(savedStatus);
                }

                return;
            }

            // Outside the EEA no form is shown: IS_EEA is set to false, and PERSONALIZED is both
            // saved and reported.
            b7.AdConsentPrefs.getPrefs(context).edit().putBoolean("IS_EEA", false).apply();
            b7.AdConsentPrefs.saveConsentStatus(context, "PERSONALIZED");
            consentCallback = this.callback;
            consentCallback.invoke("PERSONALIZED");

        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
