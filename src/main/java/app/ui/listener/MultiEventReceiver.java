/*
 * Routes each broadcast to one of several unrelated handlers, chosen by the kind fixed at
 * construction, and casts target to the type that handler expects. A kind that does not match
 * target's type fails with ClassCastException on the first broadcast. Kinds 0 to 9 each have their
 * own branch. These range from forwarding or notifying the target, through classifying the active
 * network and dispatching to receivers held in a map, to handling measurement triggers. Any other
 * kind acts on notification buttons of a recording service.
 */
package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;

import app.event.CloseServiceEvent;
import app.overlay.FaceServiceTask;
import app.overlay.ServiceActionTask;

import com.google.android.gms.internal.ads.j9_2;
import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.mw0;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.measurement.x9_2;
import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.MainActivity;

import app.ui.listener.j0_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import n5.b5_2;
import n5.d4_2;
import n5.w4_2;

/**
 * Broadcast receiver whose handling is chosen by {@link #kind}.
 */
public final class MultiEventReceiver
    extends BroadcastReceiver
{
    /**
     * Selects the branch in onReceive and never changes afterwards; it is 9 when the receiver is
     * built from a b5_2.
     */
    public final int kind;
    /**
     * Cast on every broadcast to the type the chosen branch needs.
     */
    public final Object target;

    public MultiEventReceiver(Object target, int kind)
    {
        this.kind   = kind;
        this.target = target;
    }

    // the third argument is not used
    public MultiEventReceiver(Object target, int kind, int ignored)
    {
        this.kind   = kind;
        this.target = target;
    }

    /**
     * Shortcut for kind 9, the only branch that casts target to b5_2.
     */
    public MultiEventReceiver(b5_2 target)
    {
        this.kind   = 9;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        int i = this.kind;

        switch (i)
        {
        case 0: ((j0_2) this.target).h(); break;
        // A null intent is dropped, so g is only ever called with an actual intent.
        case 1:
            if (intent != null)
            {
                ((k2.c_2) this.target).g(intent);
            }
            break;
        case 2:

            // The intent and its action are both checked for null before comparing, so only a
            // connectivity change reaches the tracker; other actions are ignored.
            if (intent != null)
            {
                if (intent.getAction() != null)
                {
                    if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
                    {
                        d2.n_2.k().i(k2.g_2.j, "Network broadcast received");
                        final k2.g_2 tracker = (k2.g_2) this.target;
                        // Feeds the value returned by the tracker's own f() into its c().
                        tracker.c(tracker.f());
                    }
                }
            }
            break;

        case 4:
            final r1.g_2 manager = (r1.g_2) this.target;

            // The whole match-and-deliver step runs under the manager's monitor, so it is
            // serialized with any other code synchronized on the same object.
            synchronized (manager)
            {
                // Matching receivers are gathered first and called only after the entry-set loop
                // ends, so no receiver's onReceive runs while the map is being iterated.
                final ArrayList<BroadcastReceiver> list = new ArrayList<BroadcastReceiver>();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) manager.n).entrySet())
                {
                    // Matching is by action alone: a receiver whose filter lists the action gets
                    // the intent even if other parts of its filter, such as categories or data,
                    // would not match.
                    if (((IntentFilter) entry.getValue()).hasAction(intent.getAction()))
                    {
                        list.add((BroadcastReceiver) entry.getKey());
                    }
                }
                for (int size = list.size(), j = 0; j < size; ++j)
                {
                    ((BroadcastReceiver) list.get(j)).onReceive(context, intent);
                }
            }

            break;

        case 6: ((j9_2) this.target).c(); break;
        case 7: ((ra_2) this.target).c(3); break;
        case 5:
            // Only USER_PRESENT sets e and only SCREEN_OFF clears it; any other action leaves e as
            // it was.
            final boolean userPresent = "android.intent.action.USER_PRESENT".equals(intent.getAction());
            final m4.k0_2 target = (m4.k0_2) this.target;
            if (userPresent) target.e = true;
            else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()))
            {
                target.e = false;
            }
            break;
        case 3:

            final com.bumptech.glide.manager.s_2 connectivity = (com.bumptech.glide.manager.s_2) this.target;
            // The work is not done on the receiver's thread. A new r_2 built with code 2 is handed
            // to the shared executor s_2.p.
            final com.bumptech.glide.manager.r_2 task = new com.bumptech.glide.manager.r_2(connectivity, 2);
            com.bumptech.glide.manager.s_2.p.execute(task);
            break;
        case 8:

            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // 0 when the connection state cannot be determined
            int networkType = 0;
            // Each break resolveType leaves the labelled block with networkType as set so far. A
            // SecurityException from getActiveNetworkInfo therefore keeps 0.
            resolveType:
            if (connectivityManager != null)
            {
                final NetworkInfo activeNetworkInfo;
                try
                {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                }
                catch (SecurityException ex)
                {
                    break resolveType;
                }
                // No active network, or one that is not connected, gives 1.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected())
                {
                    networkType = 1;
                    break resolveType;
                }
                final int type = activeNetworkInfo.getType();
                // Against ConnectivityManager constants, TYPE_WIFI (1) gives 2, TYPE_WIMAX (6)
                // gives 5 and TYPE_ETHERNET (9) gives 7. Anything other than the mobile types 0, 4
                // and 5 gives 8.
                if (type == 1)
                {
                    networkType = 2;
                    break resolveType;
                }
                if (type == 6)
                {
                    networkType = 5;
                    break resolveType;
                }
                if (type == 9)
                {
                    networkType = 7;
                    break resolveType;
                }
                if (type != 0 && type != 4 && type != 5)
                {
                    networkType = 8;
                    break resolveType;
                }
                // mobile connections are classified by their subtype
                switch (activeNetworkInfo.getSubtype())
                {
                // Subtypes 1 and 2 are GPRS and EDGE. For example, a connected mobile network with
                // subtype 2 ends with networkType 3.
                case 1:
                case 2:
                    networkType = 3;
                    break;
                // This group, from UMTS (3) through HSPA+ (15) and TD-SCDMA (17), gives 4.
                case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 14: case 15: case 17:
                    networkType = 4;
                    break;
                // Subtype 13 is LTE and gives 5, the same value as WiMAX.
                case 13:
                    networkType = 5;
                    break;
                // Subtype 18 is IWLAN and is mapped to 2, like Wi-Fi.
                case 18:
                    networkType = 2;
                    break;
                // Subtype 20 is NR. It gives 9 only when mw0.a is at least 29; otherwise
                // networkType keeps its initial 0.
                case 20:
                    if (mw0.a >= 29)
                    {
                        networkType = 9;
                    }
                    break;
                // Any unlisted subtype, including 0 for unknown, gives 6.
                default:
                    networkType = 6;
                    break;
                }
            }
            // When mw0.a is at least 31, a value of 5 is not reported directly. Instead a
            // TelephonyCallback mq0 built on the monitor is registered and then unregistered, and
            // only a failure on that path reports 5.
            if (mw0.a >= 31 && networkType == 5) {
                final qr0 networkMonitor = (qr0) this.target;
                final TelephonyManager telephonyManager;
                try
                {
                    telephonyManager = (TelephonyManager) context.getSystemService("phone");
                }
                catch (RuntimeException ex)
                {
                    // If the phone service cannot be fetched, 5 is reported as is.
                    qr0.f(5, networkMonitor);
                    break;
                }
                // getClass() forces a NullPointerException here when getSystemService returned
                // null.
                telephonyManager.getClass();
                try
                {
                    final mq0 callback = new mq0(networkMonitor);
                    // Registration uses the main executor and the callback is unregistered
                    // straight after. On success, onReceive returns without calling qr0.f itself.
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                    telephonyManager.unregisterTelephonyCallback(callback);
                    return;
                }
                catch (RuntimeException ex)
                {
                    qr0.f(5, networkMonitor);
                }
            }
            else {
                // Every other outcome, including 5 when mw0.a is below 31, goes straight to qr0.f
                // with the computed value.
                qr0.f(networkType, (qr0) this.target);
            }
            break;
        case 9:
            final b5_2 analytics = (b5_2) this.target;
            // A null intent, a null action and an unknown action each only log their own message,
            // so nothing is scheduled for them.
            if (intent == null)
            {
                final d4_2 log = analytics.r;
                b5_2.e(log);
                log.r.d("App receiver called with null intent");
            }
            else
            {
                final String action = intent.getAction();
                if (action == null)
                {
                    final d4_2 log = analytics.r;
                    b5_2.e(log);
                    log.r.d("App receiver called with null action");
                }
                else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"))
                {
                    final d4_2 log = analytics.r;
                    b5_2.e(log);
                    log.r.d("App receiver called with unknown action");
                }
                else
                {
                    x9_2.a();
                    // Even for the expected action, work is scheduled only when p.z(null,
                    // n5.x_2.D0) returns true. Otherwise the broadcast is dropped without a log
                    // line.
                    if (analytics.p.z(null, n5.x_2.D0))
                    {
                        final d4_2 log = analytics.r;
                        b5_2.e(log);
                        log.y.d("App receiver notified triggers are available");
                        final w4_2 scheduler = analytics.s;
                        b5_2.e(scheduler);
                        // The follow-up runs through scheduler.x rather than inline in onReceive.
                        scheduler.x(new k5.y0_2(analytics, 2));
                    }
                }
            }
            break;
        default:
            // Any kind outside 0 to 9 treats target as the recording service.
            final FaceService faceService = (FaceService) this.target;
            try
            {
                // Closing system dialogs is attempted first for every notification action. Any
                // exception from sendBroadcast is swallowed, so the action below still runs.
                faceService.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            }
            catch (Exception ex) {}
            // A missing extra gives -1, which matches no case, so only the dialog-close broadcast
            // happens.
            switch (intent.getIntExtra("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION", -1))
            {
                case 7:
                    // Stop needs a started recording that is not already stopping; repeated stop
                    // actions are ignored while stopping is set. It closes the camera, posts a
                    // task to the main thread, then calls stopRecording with a completion task.
                    if (faceService.recordingStarted)
                    {
                        if (!faceService.stopping)
                        {
                            faceService.closeCamera();
                            new Handler(Looper.getMainLooper()).post(new FaceServiceTask(faceService, 1));
                            faceService.stopRecording(new ServiceActionTask(faceService, 3));
                        }
                    }
                    break;
                    
                case 3:
                    // FLAG_ACTIVITY_NEW_TASK is required when a Service starts an
                    // Activity.
                    faceService.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.qualedex.facecam.screen.recorder.ACTION_SETTINGS", 2));
                    break;
                    
                case 5:
                    EventBus.getDefault().post(new CloseServiceEvent());
                    // remove the overlay views before stopping the service
                    try
                    {
                        // Views are removed only while floatingView is still attached, and
                        // countdownText has its own attachment check. camView is released before
                        // it is removed. Any exception is swallowed so that stopSelf still runs.
                        if (faceService.floatingView.isAttachedToWindow())
                        {
                            faceService.windowManager.removeView(faceService.floatingView);
                            faceService.windowManager.removeView(faceService.childView);
                            faceService.windowManager.removeView(faceService.closeView);
                            if (faceService.countdownText.isAttachedToWindow())
                            {
                                faceService.windowManager.removeView(faceService.countdownText);
                            }
                            faceService.camView.release();
                            faceService.windowManager.removeView(faceService.camView);
                        }
                    }
                    catch (Exception ex) {}
                    faceService.stopSelf();
                    break;
                    
                case 1:
                    // Start is ignored while a recording is running or stopping.
                    if (!faceService.recordingStarted && !faceService.stopping)
                    {
                        faceService.startRecording();
                    }
                    break;
                    
                case 6:
                    // Pause and resume share one action that toggles on recordingPaused. It works
                    // only while recording and not stopping.
                    if (faceService.recordingStarted && !faceService.stopping)
                    {
                        if (!faceService.recordingPaused)
                        {
                            faceService.pauseRecording();
                            
                        }
                        else
                        {
                            faceService.resumeRecording();
                            
                        }
                    }
                    break;
                    
                case 4:
                    faceService.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                    
                case 2:
                    faceService.startPermissionCheck(1, new ServiceActionTask(faceService, 2));
                    break;
            }
            break;
        }
    }
}
