// Stand-in for EventBus's subscriber-method search state (package-private in the eventbus library),
// which the shrinker merged under this name; app.pool.ObjectPool pools and recycles it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class fh0 {
    /** Subscriber methods found. */
    public final List b = new ArrayList();
    /** Any method by event type. */
    public final Map c = new HashMap();
    /** Subscriber class by method key. */
    public final Map d = new HashMap();
    /** Builder of method keys. */
    public final StringBuilder n = new StringBuilder(128);
    /** Subscriber class. */
    public Class o;
    /** Class being searched. */
    public Class p;
    /** Skip superclasses. */
    public boolean a;
    /** Subscriber info. */
    public Object q;
}
