package ads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Listener for the consent form. doneFlag is shared with whoever created it, so the error path and
 * onConsentFormLoaded() report to the callback at most once between them.
 */
public final class ConsentFormListenerImpl extends ConsentFormListener {
    public final Ref.BooleanRef doneFlag;
    public final Ref.ObjectRef formHolder;
    public final Function1 callback;
    public final Ref.ObjectRef statusHolder;
    public final Context context;

    public ConsentFormListenerImpl(Ref.BooleanRef doneFlag, Ref.ObjectRef formHolder, CallbackWrapper callbackWrapper, Ref.ObjectRef statusHolder, Context context) {
        this.doneFlag = doneFlag;
        this.formHolder = formHolder;
        this.callback = callbackWrapper;
        this.statusHolder = statusHolder;
        this.context = context;
    }

    @Override
    public final void onConsentFormClosed(ConsentStatus consentStatus, Boolean isRequestLocationInEeaOrUnknown) {
        // Unboxing a null Boolean throws NullPointerException here. When it is true the result is
        // "ADS_FREE" whatever consentStatus says.
        boolean adsFree = isRequestLocationInEeaOrUnknown;
        Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
        Context context = this.context;
        ConsentInformation.getInstance(context).setConsentStatus(consentStatus, "programmatic");
        String result = adsFree ? "ADS_FREE"
                : (StringsKt.equals(consentStatus.name(), "PERSONALIZED", false)) ? "PERSONALIZED" : "NON_PERSONALIZED";
        statusHolder.element = result;
        // The raw enum name is stored, not the mapped result, so "ADS_FREE" is never persisted by
        // this method.
        b7.AdConsentPrefs.saveConsentStatus(context, consentStatus.name());

        // This path neither checks nor sets doneFlag, so it reports even after onConsentFormError
        // or onConsentFormLoaded() has reported.
        callback.invoke(statusHolder.element);
    }

    @Override
    public final void onConsentFormError(String errorDescription) {
        Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
        if (!doneFlag.element) {
            doneFlag.element = true;
            callback.invoke(statusHolder.element);
        }
    }

    @Override
    public final void onConsentFormLoaded() {
        // Only the first call does anything. A null form is skipped without reporting, and an
        // exception from show() reports the current status instead.
        if (!doneFlag.element) {
            doneFlag.element = true;
            try {
                ConsentForm consentForm = (ConsentForm) formHolder.element;
                if (consentForm != null) {
                    consentForm.show();
                }
            } catch (Exception e) {
                callback.invoke(statusHolder.element);
            }
        }
    }

    @Override
    public final void onConsentFormOpened() {
    }

}
