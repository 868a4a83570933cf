package ads;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import db.BooleanCallback;
import lang.FlagHolder;
import lang.ValueHolder;

/**
 * Listener for the consent form. doneFlag is shared with whoever created it, so the error path and
 * c() report to the callback at most once between them.
 */
public final class ConsentFormListenerImpl extends ConsentFormListener {
    public final FlagHolder doneFlag;
    public final ValueHolder resultHolder;
    public final BooleanCallback callback;
    public final ValueHolder statusHolder;
    public final Context context;

    public ConsentFormListenerImpl(FlagHolder doneFlag, ValueHolder resultHolder, CallbackWrapper callbackWrapper, ValueHolder userStatus, Context context) {
        this.doneFlag = doneFlag;
        this.resultHolder = resultHolder;
        this.callback = callbackWrapper;
        this.statusHolder = userStatus;
        this.context = context;
    }

    @Override
    public final void onConsentFormClosed(ConsentStatus consentStatus, Boolean isRequestLocationInEeaOrUnknown) {
        // Unboxing a null Boolean throws NullPointerException here. When it is true the result is
        // "ADS_FREE" whatever consentStatus says.
        boolean adsFree = isRequestLocationInEeaOrUnknown;
        b7.h_2.checkNotNullParameter(consentStatus, "consentStatus");
        Context context = this.context;
        ConsentInformation.getInstance(context).setConsentStatus(consentStatus, "programmatic");
        String result = adsFree ? "ADS_FREE"
                : (text.StringUtils.matchesText(consentStatus.name(), "PERSONALIZED")) ? "PERSONALIZED" : "NON_PERSONALIZED";
        statusHolder.value = result;
        // The raw enum name is stored, not the mapped result, so "ADS_FREE" is never persisted by
        // this method.
        b7.h_2.saveConsentStatus(context, consentStatus.name());

        // This path neither checks nor sets doneFlag, so it reports even after onConsentFormError
        // or c() has reported.
        callback.invoke(statusHolder.value);
    }

    @Override
    public final void onConsentFormError(String errorDescription) {
        b7.h_2.checkNotNullParameter(errorDescription, "errorDescription");
        if (!doneFlag.value) {
            doneFlag.value = true;
            callback.invoke(statusHolder.value);
        }
    }

    @Override
    public final void c() {
        // Only the first call does anything. A null form is skipped without reporting, and an
        // exception from h() reports the current status instead.
        if (!doneFlag.value) {
            doneFlag.value = true;
            try {
                ConsentForm consentForm = (ConsentForm) resultHolder.value;
                if (consentForm != null) {
                    consentForm.h();
                }
            } catch (Exception e) {
                callback.invoke(statusHolder.value);
            }
        }
    }

    @Override
    public final void d() {
    }

}
