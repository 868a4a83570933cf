package androidx.activity;

import java.util.List;

import com.qualedex.facecam.screen.recorder.PlayVideoActivity;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.internal.ads.vq;

import ads.AdBannerManager;
import ads.ConsentRequester;
import ads.ConsentStatusLambda;
import ads.IapListEvent;
import ads.SubscriptionBilling;
import kotlin.jvm.internal.Ref;

/**
 * Work that the app posts to the main thread, one kind per index: 27 refreshes the consent answer
 * after a banner request, 28 publishes the loaded product list, 29 opens the purchase sheet.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int index;

    public b_2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 26:
                // The player hides the system bars once its window is up.
                ((PlayVideoActivity) target).applyImmersiveMode();
                break;
            case 27: {
                AdBannerManager manager = (AdBannerManager) target;
                ConsentRequester.requestConsent(manager.context, new ConsentStatusLambda(manager, 4));
                break;
            }
            case 28: {
                List products = (List) ((Ref.ObjectRef) target).element;
                synchronized (SubscriptionBilling.lock) {
                    SubscriptionBilling.lock.clear();
                    SubscriptionBilling.lock.addAll(products);
                }
                EventBus.getDefault().post(new IapListEvent());
                break;
            }
            case 29:
                ((vq) target).c().show();
                break;
            default:
                throw new IllegalArgumentException("No work of kind " + index);
        }
    }
}
