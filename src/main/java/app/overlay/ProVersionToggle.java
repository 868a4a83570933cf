/*
 * Packs two unrelated two-argument functions, selected by action. Action 1 switches between the
 * pro and free layouts held in views, using the first boolean and ignoring the second. Any other
 * action, 0 included, is one fold step over a coroutine context. Given a running count and one
 * element, it compares the element with the element of the same key in a SafeCollector's
 * collectContext. A match returns the count plus one, a mismatch returns Integer.MIN_VALUE, and a
 * Job that is neither the collecting job nor a scope child of it causes a throw.
 */
package app.overlay;

import android.widget.LinearLayout;

import app.storage.FileUtils;

import com.google.android.gms.internal.ads.vq;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.jvm.internal.Intrinsics;

public final class ProVersionToggle extends Lambda implements Function2 {
    public final int action;
    public final Object views;

    public ProVersionToggle(Object obj, int action) {
        super(2);
        this.action = action;
        this.views = obj;
    }

    /**
     * views must hold a vq whose fields d and n are LinearLayouts. A null in either field throws
     * an uninitialised-property exception naming llPro or llFree.
     */
    public final void updateProViews(boolean isPro, boolean ignored) {
        Object obj3 = this.views;
        // Pro shows d and sets n to INVISIBLE (4); not pro does the reverse. The outcome matches
        // the layout toggle in MainClickListener action 0.
        if (isPro) {
            vq purchaseManager = (vq) obj3;
            LinearLayout linearLayout = (LinearLayout) purchaseManager.d;
            if (linearLayout != null) {
                FileUtils.showView(linearLayout);
                LinearLayout linearLayout2 = (LinearLayout) purchaseManager.n;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(4);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("llFree");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("llPro");
            throw null;
        } else {
            vq purchaseManager = (vq) obj3;
            LinearLayout linearLayout3 = (LinearLayout) purchaseManager.d;
            if (linearLayout3 != null) {
                ArrayList arrayList = FileUtils.extraSdCardPaths;
                linearLayout3.setVisibility(4);
                LinearLayout linearLayout4 = (LinearLayout) purchaseManager.n;
                if (linearLayout4 != null) {
                    FileUtils.showView(linearLayout4);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("llFree");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("llPro");
            throw null;
        }
    }

    @Override // db.p_2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 1:
                updateProViews((Boolean) obj, (Boolean) obj2);
                return unit;
            default:
                // Counts context elements and checks that emissions come from the collecting coroutine
                int intValue = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element current = ((SafeCollector) this.views).collectContext.get(key);
                // For the Job key, the emitting job is walked up through ScopeCoroutine parents
                // until it equals the collecting job, a job that is not a scope is reached, or the
                // chain ends in null.
                if (key == Job.Key) {
                    Job collectJob = (Job) current;
                    Job emissionJob = (Job) element;
                    while (true) {
                        if (emissionJob != null) {
                            if (emissionJob == collectJob) {
                                break;
                            }
                            if (emissionJob instanceof ScopeCoroutine) {
                                ChildHandle parentHandle = ((JobSupport) emissionJob).getParentHandle$kotlinx_coroutines_core();
                                emissionJob = parentHandle != null ? parentHandle.getParent() : null;
                            } else {
                                break;
                            }
                        } else {
                            emissionJob = null;
                            break;
                        }
                    }
                    // After the walk, any job other than the collecting one means the emission
                    // came from a different coroutine, so it is rejected.
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                    }
                    // A null collecting job is not counted. With no Job in either context, a count
                    // of 2 stays 2; with a matching non-null job it becomes 3.
                    return collectJob != null ? Integer.valueOf(intValue + 1) : Integer.valueOf(intValue);
                } else if (element != current) {
                    // MIN_VALUE marks a mismatch. Later steps add at most one each, so the total
                    // stays far below any real element count.
                    return Integer.MIN_VALUE;
                } else {
                    // An element identical to the collector's element of that key is counted, so a
                    // count of 1 becomes 2.
                    return Integer.valueOf(intValue + 1);
                }
        }
    }
}
