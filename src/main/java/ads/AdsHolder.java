/*
 * Wraps one vq instance in a final field that only the constructor assigns.
 */
package ads;

import com.google.android.gms.internal.ads.vq;

public final class AdsHolder {
    public final vq adsObject;

    public AdsHolder(vq adsObject) {
        this.adsObject = adsObject;
    }
}
