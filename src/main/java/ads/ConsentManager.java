/*
 * Wraps the UMP ConsentInformation and reads IAB TCF consent strings from the default shared
 * preferences. The two public checks read four stored strings and test vendor 755 in the two
 * vendor strings. They then require a set of purposes through hasPurposeConsents and ids 2, 7, 9
 * and 10 through hasAllVendorConsents. hasVendorConsent is the character test beneath all of
 * these, and instances are reached through the companion.
 */
package ads;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Iterator;
import java.util.List;

import consent.ConsentManagerCompanion;
import prefs.PreferenceNames;

public final class ConsentManager {
    /**
     * UMP consent state that other classes read, such as FormDismissListener's NOT_REQUIRED check
     * and ConsentRequester's requestConsentInfoUpdate.
     */
    public final ConsentInformation consentInfo;
    public static final ConsentManagerCompanion companion = new ConsentManagerCompanion(10);
    public static volatile ConsentManager instance;

    public ConsentManager(Context context) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInfo = consentInformation;
    }

    /** The one ConsentManager, as Kotlin callers reach it. */
    public static ConsentManager getInstance(Context context) {
        return companion.getInstance(context);
    }

    public ConsentInformation getConsentInformation() {
        return consentInfo;
    }

    /** Reads the stored TCF values afresh; the checks below read them at each call. */
    public static void loadConsentInfo(Context context) {
        // Only calls getInstance and discards the result; no preference is read here.
        getInstance(context);
    }

    public static boolean hasPersonalizedConsent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String prefsName = PreferenceNames.getDefaultName(context);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        // The null guards keep the character tests below from throwing, and an empty string fails
        // every one of them.
        if (purposeConsents == null) purposeConsents = "";

        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        if (vendorConsents == null) vendorConsents = "";

        String vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        if (vendorLegitimateInterests == null) vendorLegitimateInterests = "";

        String purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        if (purposeLegitimateInterests == null) purposeLegitimateInterests = "";

        boolean hasGoogleVendorConsent = hasVendorConsent(755, vendorConsents);
        boolean hasGoogleVendorLegitimateInterest = hasVendorConsent(755, vendorLegitimateInterests);

        boolean hasGooglePersonalizedConsent = hasPurposeConsents(purposeConsents, CollectionsKt.listOf(1), hasGoogleVendorConsent);
        // Each of ids 2, 7, 9 and 10 must be set in one of two ways: in the purpose
        // legitimate-interest string while vendor 755 has legitimate interest, or in the purpose
        // consent string while vendor 755 has consent.
        boolean hasGoogleAdsVendor = hasAllVendorConsents(CollectionsKt.listOf(new Integer[]{2, 7, 9, 10}), purposeConsents, purposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLegitimateInterest);

        // Example: purpose consents "1111111111" with vendor 755 consented but no legitimate
        // interest. Purpose 1 passes and every id passes by consent, so the result is true.
        return hasGooglePersonalizedConsent && hasGoogleAdsVendor;
    }

    public static boolean hasNonPersonalizedConsent(Context context) {
        String prefsName = PreferenceNames.getDefaultName(context);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        if (purposeConsents == null) purposeConsents = "";

        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        if (vendorConsents == null) vendorConsents = "";

        String vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        if (vendorLegitimateInterests == null) vendorLegitimateInterests = "";

        String purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        if (purposeLegitimateInterests == null) purposeLegitimateInterests = "";

        boolean hasGoogleVendorConsent = hasVendorConsent(755, vendorConsents);
        boolean hasGoogleVendorLegitimateInterest = hasVendorConsent(755, vendorLegitimateInterests);

        // Differs from hasPersonalizedConsent only in requiring purposes 1, 3 and 4 instead of
        // purpose 1 alone.
        boolean hasGoogleLimitedAdsConsent = hasPurposeConsents(purposeConsents, CollectionsKt.listOf(new Integer[]{1, 3, 4}), hasGoogleVendorConsent);
        boolean hasGoogleAdsVendor = hasAllVendorConsents(CollectionsKt.listOf(new Integer[]{2, 7, 9, 10}), purposeConsents, purposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLegitimateInterest);

        return hasGoogleLimitedAdsConsent && hasGoogleAdsVendor;
    }

    // Consent strings hold one '0'/'1' character per 1-based id.
    public static boolean hasVendorConsent(int vendorId, String consentString) {
        // Example: id 2 in "0110" tests index 1, which is '1', so the result is true. Id 5 fails
        // the length check first, and that check also keeps charAt in range. Ids must be 1 or
        // more, because 0 passes the length check and makes charAt(-1) throw.
        int index = vendorId - 1;
        return consentString.length() >= vendorId && consentString.charAt(index) == '1';
    }

    public static boolean hasPurposeConsents(String purposeConsents, List<Integer> requiredPurposes, boolean hasVendorConsentForPurpose) {
        for (Iterator<Integer> iterator = requiredPurposes.iterator(); iterator.hasNext(); ) {
            // Returns false at the first purpose that is missing. The flag is consulted only when
            // every purpose is set, and an empty list returns the flag alone.
            if (!hasVendorConsent(iterator.next(), purposeConsents)) {
                return false;
            }
        }
        return hasVendorConsentForPurpose;
    }

    public static boolean hasAllVendorConsents(List<Integer> requiredVendors, String vendorConsents, String vendorLegitimateInterests, boolean hasConsentForVendors, boolean hasInterestForVendors) {
        // An empty list returns true; otherwise the loop stops at the first id that meets neither
        // condition.
        if (!requiredVendors.isEmpty()) {
            for (Object itemId : requiredVendors) {
                int id = ((Number) itemId).intValue();
                if (hasVendorConsent(id, vendorLegitimateInterests) && hasInterestForVendors
                        || hasVendorConsent(id, vendorConsents) && hasConsentForVendors) {
                    continue;
                }
                return false;
            }
            return true;
        }
        return true;
    }

}
