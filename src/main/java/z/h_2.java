package z;

import java.util.Comparator;

import iap.SubsIap;

/** App comparator the shrinker put under this name; kind 8 orders products by period, lifetime last. */
public final class h_2 implements Comparator<Object> {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Boolean.compare("Lifetime".equals(((SubsIap) first).period), "Lifetime".equals(((SubsIap) second).period));
    }
}
