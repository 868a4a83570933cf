/*
 * Gathers app-wide helpers as top-level functions: preference-backed getters and setters for
 * storage paths, recording options and pro status; ad loading and showing; foreground notification
 * setup; and low-level helpers for coroutines, RxJava error reporting, motion easing and component
 * dependency checks. The ad functions pick the app-open ad when the installer is the Play Store
 * and the interstitial otherwise. The load functions fill the ad variables below and the show
 * functions only read them, so a load must come before any show. Every preference accessor goes
 * through getPreferences, so all of them share one SharedPreferences file. The AppUtils object
 * forwards to these functions as static entry points.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.util

import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.RemoteViews

import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.FragmentActivity

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle

import app.storage.FileUtils
import prefs.PreferenceNames
import app.storage.PlatformHelper

import adcheck.AdCheck

import ads.AdLoadListener
import ads.AdScreenCallback
import ads.ConsentCallback

import app.overlay.CancelListener
import app.overlay.PermissionDialogClickListener2

import installer.InstallerInfo

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.material.resources.MaterialAttributes
import androidx.appcompat.app.AlertDialog
import com.google.firebase.components.DependencyCycleException
import com.qualedex.facecam.screen.recorder.R

import e4.f_2

import com.google.gson.JsonElement
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonWriter

import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.UndeliveredElementException

import mb.a1_2
import mb.c1_2
import mb.e0_2
import mb.f0_2
import mb.o1_2
import mb.p1_2
import mb.u_2
import mb.w_2

/**
 * Created once by loadInterstitialAd and reloaded there while not ready; read by both show
 * functions, which skip the interstitial while this is null.
 */
var interstitialAd: MaxInterstitialAd? = null
/**
 * Read by both show functions, which do nothing with it while it is null; loadAppOpenAd starts a
 * load only while this is null.
 */
var appOpenAd: AppOpenAd? = null
/**
 * Read and written in this file only through the AppUtils.adsEnabled property.
 */
var adsEnabled = false
/**
 * Holds the last non-null request passed to loadAppOpenAd; exposed read-only as
 * AppUtils.adRequest.
 */
var adRequest: f_2? = null

/**
 * Every preference getter and setter in this file calls this, so they all share the one private
 * file whose name PreferenceNames.getDefaultName gives.
 */
fun getPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE)
}

/**
 * Prefers the fixed primary emulated path when it exists on disk; otherwise it falls back to
 * Environment.getExternalStorageDirectory with trailing slashes removed, so callers can append
 * "/name" without doubling the slash.
 */
fun getExternalRoot(): String {
    var path = "/storage/emulated/0"
    if (!File(path).exists()) {
        val storageDirectory = Environment.getExternalStorageDirectory()
        path = storageDirectory.absolutePath.trimEnd('/')
    }
    return path
}

/**
 * Returns the empty string when no directory has been saved.
 */
fun Context.getSaveDirectoryAboveQ(): String {
    return getPreferences(this).getString("SAVE_DIRECTORY_Q_ABOVE", "")!!
}

/**
 * A saved path always wins; getExternalRoot only supplies the default.
 */
fun Context.getInternalStoragePath(): String {
    return getPreferences(this).getString("INTERNAL_STORAGE_PATH", getExternalRoot())!!
}

/**
 * Picks a removable-storage root in falling order of preference, and a saved SD_CARD_PATH
 * overrides whatever is computed. The steps are: a non-primary root shaped like a volume id; else
 * one not listed in extraSdCardPaths; else /storage/sdcard1 if it exists; else any non-primary
 * root; else a scan of /storage.
 */
fun Context.getSdCardPath(): String {
    val sharedPreferences = getPreferences(this)
    val storageRoots = FileUtils.getStorageRoots(this)
    val roots = ArrayList<String>()
    for (root in storageRoots) {
        // Drops the primary storage under both its discovered and its fixed name, so only
        // secondary volumes stay candidates.
        if (root != getExternalRoot() && root != "/storage/emulated/0") {
            roots.add(root)
        }
    }
    // Matches volume-id mounts such as "/storage/1A2B-3C4D": four letters or digits, a dash, four
    // more.
    val pattern = Pattern.compile("^/storage/[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")
    var path = roots.firstOrNull { pattern.matcher(it).matches() }
        ?: roots.firstOrNull { !FileUtils.extraSdCardPaths.contains(it.lowercase(Locale.getDefault())) }
            ?: ""
    // Trimming first makes a candidate of only slashes, such as "/", count as empty.
    if (path.trimEnd('/').isEmpty()) {
        val file = File("/storage/sdcard1")
        if (file.exists()) {
            // Returns at once, so the legacy mount point beats the remaining fallbacks, though a
            // saved value still wins.
            return sharedPreferences.getString("SD_CARD_PATH", file.absolutePath)!!
        }
        // Reached only when every root is listed in extraSdCardPaths, or the pick was only
        // slashes, or there are no roots; it takes the first root as a last resort.
        path = roots.firstOrNull() ?: ""
    }
    // Scans /storage directly. With several matching names the last one listed wins, since the
    // loop never stops early. A listing error is swallowed and leaves path empty.
    if (path.isEmpty()) {
        val pattern2 = Pattern.compile("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")
        try {
            val listFiles = File("/storage").listFiles()
            if (listFiles != null) {
                for (file2 in listFiles) {
                    if (pattern2.matcher(file2.name).matches()) {
                        path = "/storage/" + file2.name
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    // The computed default is stored without trailing slashes, for example "/storage/1A2B-3C4D/"
    // becomes "/storage/1A2B-3C4D".
    return sharedPreferences.getString("SD_CARD_PATH", path.trimEnd('/'))!!
}

fun Context.getTreeUri(): String {
    return getPreferences(this).getString("TREE_URI", "")!!
}

/**
 * From API 29 the default is the empty string, so callers must handle an empty path there. Below
 * 29 it is the internal storage root plus the app_name_uri folder, such as
 * "/storage/emulated/0/<app_name_uri>".
 */
fun Context.getVideoPath(): String {
    val defaultPath = if (FileUtils.isApi29OrLater()) "" else getInternalStoragePath() + "/" + getString(
        R.string.app_name_uri
    )
    return getPreferences(this).getString("VIDEO_PATH", defaultPath)!!
}

/**
 * Offers the exception to every handler in the iterated collection in turn. A handler throwing
 * ExceptionSuccessfullyProcessed ends everything with nothing reported. A handler failing any
 * other way gets its failure reported to the current thread's uncaught-exception handler, and the
 * loop goes on. After the loop the original exception is always reported to that handler too.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in rb.f_2.a as Collection<w_2>) {
        try {
            (handler as nb.b_2).d(context, exception)
        } catch (t: ExceptionSuccessfullyProcessed) {
            return
        } catch (t2: Throwable) {
            // If the handler rethrew the very same exception, that instance is reported as is.
            // Otherwise a wrapper carries the handler's failure as cause and the original
            // exception as suppressed.
            val handlerException = if (exception === t2) exception else RuntimeException(
                "Exception while trying to handle coroutine exception",
                t2
            ).apply { addSuppressed(exception) }
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                Thread.currentThread(),
                handlerException
            )
        }
    }
    // Attaching the context diagnostic can itself throw, for example on self-suppression. That
    // failure is ignored, so the final report still happens.
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (t: Throwable) {
        /* ignore */
    }
    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
        Thread.currentThread(),
        exception,
    )
}

/**
 * Loads, never shows, and only when adsAllowed is true.
 */
fun preloadAds(context: Context, adRequest: f_2?, adsAllowed: Boolean) {
    if (adsAllowed) {
        // The installer decides which ad kind is preloaded, the same branch both show functions
        // take.
        if (isInstalledFromPlayStore(context)) {
            loadAppOpenAd(context, adRequest)
        } else {
            loadInterstitialAd(context)
        }
    }
}

/**
 * Returns any continuation that is not a za.c_2 unchanged. For a za.c_2 the result is computed
 * once and kept in impl.c, so every later call returns the same object.
 */
fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
    val impl = continuation as? za.c_2 ?: return continuation
    var result = impl.c
    if (result == null) {
        // Wrap the continuation with the dispatcher of its context, if any, and cache it.
        val interceptor = impl.context[ContinuationInterceptor]
        result = if (interceptor != null) rb.g_2(interceptor as u_2, impl) else impl
        impl.c = result
    }
    return result
}

fun isValidMode(mode: Int): Boolean {
    return mode == 1 || mode == 2
}

/**
 * Checks only the "name(" prefix and a closing ")"; the text between is not validated, so "path()"
 * passes with an empty body. Example: "cubic-bezier(0.4,0,0.2,1)" matches the name "cubic-bezier".
 */
fun isFunctionCall(str: String, name: String): Boolean {
    val prefix = "$name("
    return str.startsWith(prefix) && str.endsWith(")")
}

/**
 * True if either flag is set. setPro and setSubscribed write the flags separately, so clearing one
 * does not revoke the other.
 */
fun Context.isPro(): Boolean {
    return getPreferences(this).getBoolean("IS_PRO", false) || getPreferences(this).getBoolean(
        "IS_SUBSCRIBED_SP",
        false
    )
}

/**
 * Does nothing for a null request. The request is stored before the load check, so adRequest
 * tracks the latest call even when an ad is already held. The content callback below is set only
 * on an ad already present, and each such call replaces it.
 */
fun loadAppOpenAd(context: Context, request: f_2?) {
    if (request != null) {
        adRequest = request
        if (appOpenAd == null) {
            AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", request, AdLoadListener())
        }
        appOpenAd?.setFullScreenContentCallback(AdScreenCallback(0, context))
    }
}

fun loadInterstitialAd(context: Context) {
    val adUnitId = ""
    // The ad unit id is empty, so no interstitial is loaded.
    if (adUnitId.isNotEmpty()) {
        // Built only once, and the cast requires context to be an Activity. Later calls only
        // reload the held ad while it reports not ready.
        if (interstitialAd == null) {
            val maxInterstitialAd = MaxInterstitialAd(adUnitId, context as Activity)
            maxInterstitialAd.setListener(androidx.fragment.app.InterstitialCloseListener(context, 0))
            maxInterstitialAd.loadAd()
            interstitialAd = maxInterstitialAd
        } else if (!interstitialAd!!.isReady) {
            interstitialAd?.loadAd()
        }
    }
}

fun logException(context: Context?, exception: Exception) {
    // Only report from builds that are not debuggable.
    if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

/**
 * Returns suppliers that already are t6.g_2 or t6.f_2 unchanged, so wrapping twice adds no layer.
 * Other Serializable suppliers go into t6.f_2, and all the rest into a new t6.g_2 through its
 * field a.
 */
fun wrapSerializable(supplier: t6.e_2): t6.e_2 {
    return when (supplier) {
        is t6.g_2, is t6.f_2 -> supplier
        is Serializable -> t6.f_2(supplier)
        else -> t6.g_2().apply { this.a = supplier }
    }
}

/**
 * A null error becomes an NPE with an explanatory message. The listed exception types are reported
 * unchanged, and any other type is wrapped; for example, an IOException arrives as an
 * UndeliverableException whose cause is that IOException. The result is printed and then passed to
 * the current thread's uncaught-exception handler.
 */
fun reportUndeliverable(errorT: Throwable?) {
    val error = errorT ?: NullPointerException(
        "onError called with null. Null values are generally not allowed in 2.x operators and sources."
    )
    val report = if (error is OnErrorNotImplementedException || error is MissingBackpressureException || error is IllegalStateException || error is NullPointerException || error is IllegalArgumentException || error is CompositeException) {
        error
    } else {
        UndeliverableException(
            error,
        )
    }
    report.printStackTrace()
    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), report)
}

fun onSuspendedFrame(frame: Continuation<*>) {
    // Intentionally empty.
}

/**
 * Returns the data only when the attribute resolves to a decimal integer; a missing attribute, a
 * hex integer or a dimension all give the fallback. Example: an attribute holding 300 returns 300.
 */
fun resolveIntAttr(context: Context, attr: Int, fallback: Int): Int {
    val value = MaterialAttributes.resolve(context, attr)
    return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else fallback
}

/**
 * An unresolved attribute returns def. A resolved attribute must be a string of the form
 * "cubic-bezier(...)" or "path(...)", or else it is loaded as an interpolator resource through its
 * resourceId. Any non-string type throws.
 */
fun resolveMotionEasing(context: Context, attr: Int, def: Interpolator): TimeInterpolator {
    val typedValue = TypedValue()
    if (!context.theme.resolveAttribute(attr, typedValue, true)) {
        return def
    }
    if (typedValue.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val string = typedValue.string.toString()
    return if (isFunctionCall(string, "cubic-bezier") || isFunctionCall(
            string,
            "path"
        )
    ) {
        val easingFunction = if (isFunctionCall(
                string,
                "cubic-bezier"
            )
        ) {
            // Removes the 13-character "cubic-bezier(" prefix and the closing parenthesis.
            // Example: "cubic-bezier(0.4, 0.0, 0.2, 1)" yields "0.4, 0.0, 0.2, 1", which splits
            // into four parts.
            val points = Pattern.compile(",").split(
                string.substring(
                    13,
                    string.length - 1
                )
            )
            if (points.size != 4) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.size
                )
            }
            // The four values go in as x1, y1, x2, y2 of the curve's two control points.
            PathInterpolatorCompat.create(
                parseControlPoint(0, points),
                parseControlPoint(1, points),
                parseControlPoint(2, points),
                parseControlPoint(3, points)
            )
        } else {
            if (!isFunctionCall(string, "path")) {
                throw IllegalArgumentException("Invalid motion easing type: $string")
            }
            // Removes the 5-character "path(" prefix and the closing parenthesis; the rest must be
            // path data that PathParser accepts.
            PathInterpolatorCompat.create(
                PathParser.createPathFromPathData(
                    string.substring(5, string.length - 1)
                )
            )
        }
        easingFunction
    } else {
        AnimationUtils.loadInterpolator(context, typedValue.resourceId)
    }
}

/**
 * Every value, x and y alike, must lie in 0..1, so "1.2" is rejected. Text that is not a number
 * throws NumberFormatException from toFloat. Float parsing ignores surrounding spaces, so " 0.2"
 * after the split is accepted.
 */
fun parseControlPoint(index: Int, points: Array<String>): Float {
    val value = points[index].toFloat()
    if (value < 0 || value > 1) {
        throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
    }
    return value
}

/**
 * Reads the task state once, then builds a failure Result when e(state) finds an exception and a
 * success holding g(state) otherwise. In the undispatched case the delegate must be an rb.g_2. Its
 * inner continuation n is resumed right here, between rb.a_2.h and the matching rb.a_2.d.
 */
fun dispatchResume(task: f0_2, delegate: Continuation<Any?>, undispatched: Boolean) {
    val state = task.l()
    val exception = task.e(state)
    val result = if (exception != null) Result.failure<Any?>(exception) else Result.success<Any?>(task.g(state))
    if (undispatched) {
        val dispatched = delegate as rb.g_2
        val continuation = dispatched.n
        val context = continuation.context
        val oldValue = rb.a_2.h(context, dispatched.p)
        // Unless h returned the marker rb.a_2.f, getUndispatchedCoroutine may take over the
        // restore. The finally block then skips rb.a_2.d when a coroutine was found and its T()
        // returns false.
        val undispatchedCompletion = if (oldValue !== rb.a_2.f) getUndispatchedCoroutine(
            continuation,
            context,
            oldValue
        ) else null
        try {
            continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.T()) {
                rb.a_2.d(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

fun Context.setAudioSource(audioSource: String) {
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // an immediate read sees the new value.
    getPreferences(this).edit().putString("AUDIO_SOURCE", audioSource).apply()
}

fun Context.getAudioSource(): String? {
    // Defaults to "1" when nothing has been saved.
    return getPreferences(this).getString("AUDIO_SOURCE", "1")
}

fun Context.setFloatingX(floatingX: Float) {
    // Stored as text, for example 120.5f becomes "120.5", which getFloatingX parses back.
    getPreferences(this).edit().putString("FLOATING_X", floatingX.toString()).apply()
}

/**
 * All five buttons share one Intent whose int extra is rewritten before each PendingIntent is
 * created, so each one captures its own value 1 to 5. Their distinct request codes keep the system
 * from merging them into one PendingIntent.
 */
fun buildNotification(service: Service, notificationManager: NotificationManager, remoteViews: RemoteViews): NotificationCompat.Builder {
    val intent = Intent("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION")
    var flags = 0
    // FLAG_IMMUTABLE exists from API 23; below that, flags stays 0.
    if (FileUtils.isApi23OrLater()) {
        flags = flags or PendingIntent.FLAG_IMMUTABLE
    }
    val requestRecord = PendingIntent.getBroadcast(
        service,
        1,
        intent.putExtra("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION", 1),
        flags
    )
    val requestScreenshot = PendingIntent.getBroadcast(
        service,
        2,
        intent.putExtra(
            "com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION",
            2
        ),
        flags
    )
    val requestSettings = PendingIntent.getBroadcast(
        service,
        3,
        intent.putExtra(
            "com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION",
            3
        ),
        flags
    )
    // setFlags changes the shared Intent, so the exit PendingIntent created afterwards carries
    // these flags as well.
    val flag = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    val requestHome = PendingIntent.getBroadcast(
        service,
        4,
        intent.putExtra("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION", 4)
            .setFlags(flag),
        flags
    )
    val requestExit = PendingIntent.getBroadcast(
        service,
        5,
        intent.putExtra("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION", 5),
        flags
    )
    val builder = createNotificationBuilder(
        service,
        notificationManager
    )
    builder.setContent(remoteViews)
    builder.setStyle(DecoratedCustomViewStyle())
    remoteViews.setOnClickPendingIntent(R.id.tv_record, requestRecord)
    remoteViews.setOnClickPendingIntent(R.id.tv_screenshot, requestScreenshot)
    remoteViews.setOnClickPendingIntent(R.id.tv_settings, requestSettings)
    remoteViews.setOnClickPendingIntent(R.id.tv_home, requestHome)
    remoteViews.setOnClickPendingIntent(R.id.tv_exit, requestExit)

    // The click targets are attached to remoteViews before this call builds and posts the
    // notification.
    startForegroundNotification(service, builder, notificationManager)
    return builder
}

fun Application.setPro(bool: Boolean) {
    getPreferences(this).edit().putBoolean("IS_PRO", bool).apply()
}

fun Context.setWarnOverlay(warn: Boolean) {
    getPreferences(this).edit().putBoolean("WARN_OVERLAY", warn).apply()
}

fun Application.setSubscribed(bool: Boolean) {
    getPreferences(this).edit().putBoolean("IS_SUBSCRIBED_SP", bool).apply()
}

fun Context.getFaceCamShape(): String? {
    // Defaults to "3,4" when nothing has been saved.
    return getPreferences(this).getString("FACE_CAM_SHAPE", "3,4")
}

fun Context.getFloatingX(): Float {
    // Defaults to -1f when nothing has been saved; a stored value that is not a number throws
    // NumberFormatException.
    return getPreferences(this).getString("FLOATING_X", "-1")!!.toFloat()
}

/**
 * The default is built from getVideoPath. For example, with a video path of
 * "/storage/emulated/0/Rec" and a screenshots string of "Shots", the default is
 * "/storage/emulated/0/Rec/Shots". When the video path is empty, as on API 29 and later by
 * default, the default becomes "/" plus the screenshots string.
 */
fun Context.getImagePath(): String {
    return getPreferences(this)
        .getString("IMAGE_PATH", getVideoPath() + "/" + getString(R.string.screenshots))!!
}

/**
 * Does nothing for a null context, when AdCheck disallows ads, or for pro users. The app-open path
 * needs a loaded ad and an Activity context, and any exception from showing is swallowed. The
 * interstitial path shows only an ad that reports ready.
 */
fun Context?.showAppOpenAdIfReady() {
    if (this != null && AdCheck.isAllowed(this)) {
        if (isInstalledFromPlayStore(this)) {
            val ad = appOpenAd
            if (ad != null && (!isPro())) {
                try {
                    appOpenAd?.setFullScreenContentCallback(AdScreenCallback(1, this))
                    ad.show(this as Activity)
                } catch (e: Exception) {
                }
            }
        } else {
            val maxAd = interstitialAd
            if (maxAd != null && (!isPro()) && maxAd.isReady) maxAd.showAd()
        }
    }
}

fun callScheduler(callable: Callable<*>): Scheduler {
    try {
        val result = callable.call()
        ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null")
        // A result that is not a Scheduler throws ClassCastException here, which also goes through
        // wrapOrThrow.
        return result as Scheduler
    } catch (t: Throwable) {
        // Every throwable, including the null check's, passes through ExceptionHelper.wrapOrThrow before being
        // thrown.
        throw ExceptionHelper.wrapOrThrow(t)
    }
}

/**
 * callback() is called when no ad exists or the interstitial is not ready.
 * It is also called at once for pro users and while ads are held back, and when showing fails.
 */
fun Context?.showAppOpenAdWithCallback(callback: () -> Unit) {
    if (this != null && AdCheck.isAllowed(this)) {
        if (isInstalledFromPlayStore(this)) {
            val ad = appOpenAd
            if (ad != null) {
                if (!isPro()) {
                    try {
                        // On this path the callback is handed to the content callback instead of
                        // being run here.
                        appOpenAd?.setFullScreenContentCallback(com.google.ads.mediation.AppOpenAdContentCallback(this, callback))
                        ad.show(this as Activity)
                    } catch (e: Exception) {
                        callback()
                    }
                } else {
                    callback()
                }
            } else {
                callback()
            }
        } else {
            val maxAd = interstitialAd
            if (maxAd != null) {
                // The close listener takes the callback before the pro and readiness checks, so it
                // is replaced even when the ad is then not shown.
                maxAd.setListener(androidx.fragment.app.InterstitialCloseListener(callback, 1))
                if (!isPro()) {
                    if (maxAd.isReady) {
                        maxAd.showAd()
                    } else {
                        callback()
                    }
                } else {
                    callback()
                }
            } else {
                callback()
            }
        }
    } else {
        callback()
    }
}

/**
 * Returns undelivered unchanged when the handler succeeds, which may be null. On the first
 * failure, or when the thrown error is already the cause, a new exception is created. Example:
 * failure A with null gives a new exception caused by A; a later failure B with that result is
 * added to it as suppressed.
 */
fun callUndeliveredElementHandler(handler: Function1<Any?, Unit>, element: Any?, undelivered: UndeliveredElementException?): UndeliveredElementException? {
    try {
        handler.invoke(element)
    } catch (t: Throwable) {
        if (undelivered == null || undelivered.cause === t) {
            return UndeliveredElementException("Exception in undelivered element handler for $element", t)
        }
        undelivered.addSuppressed(t)
    }
    return undelivered
}

fun showRewardedDialog(activity: FragmentActivity, callback: ConsentCallback) {
    if (!activity.isPro()) {
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setOnCancelListener(CancelListener(callback, 1))
        dialog.setTitle(activity.getString(R.string.rewarded_title))
        val message = activity.getString(R.string.rewarded_description)
        dialog.setMessage(message)
        dialog.setCancelable(false)
        // setCanceledOnTouchOutside(true) also turns cancelable back on, so after these two calls
        // both Back and an outside tap cancel the dialog and reach the CancelListener.
        dialog.setCanceledOnTouchOutside(true)
        // Button ids -1, -2 and -3 are DialogInterface's positive, negative and neutral buttons.
        dialog.setButton(-1, activity.getString(R.string.purchase_app), com.applovin.impl.mediation.debugger.c_2(activity, 3))
        dialog.setButton(-2, activity.getString(R.string.watch_ads), PermissionDialogClickListener2(dialog, activity, callback, 1))
        dialog.setButton(-3, activity.getString(R.string.cancel), com.applovin.impl.privacy.a.k_2(dialog, 1, callback))
        dialog.show()
    } else {
        // Pro users get only this toast; the callback is not invoked on this path.
        FileUtils.showToast(
            1,
            activity,
            "You already bought the app, thank you for your purchase!"
        )
    }
}

/**
 * A null installer name matches neither package and gives false.
 */
fun isInstalledFromPlayStore(context: Context): Boolean {
    return "com.android.vending" == InstallerInfo.getInstallerPackageName(context)
            || "com.google.android.feedback" == InstallerInfo.getInstallerPackageName(context)
}

/**
 * The notification id 11 is used for both startForeground and notify. Failures of startForeground
 * are swallowed, and notify always runs afterwards, so the notification is posted even if the
 * foreground start failed or is still pending on API 26.
 */
fun startForegroundNotification(service: Service, builder: NotificationCompat.Builder, notificationManager: NotificationManager) {
    val notification = builder.build()
    try {
        // On API 26 the foreground start is posted to the main thread with a short delay.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable { service.startForeground(11, notification) }, 25)
        } else {
            service.startForeground(11, notification)
        }
    } catch (e: Exception) {
    }
    notificationManager.notify(11, notification)
}

/**
 * Collects [flow] into [collector] and returns the exception thrown upstream, or null when
 * the collection completed normally.
 */
suspend fun runSuspendBlock(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
    val fromDownstream = Ref.ObjectRef<Any?>()
    try {
        flow.collect(pb.h_2(collector, fromDownstream))
    } catch (e: Throwable) {
        // The collector wrapper is given fromDownstream. When it holds the very exception caught,
        // that exception is rethrown unchanged.
        val downstreamException = fromDownstream.element as Throwable?
        if (downstreamException != null && downstreamException == e) {
            throw e
        }
        // The exception is also rethrown unchanged when the current job's state is an mb.p_2, or
        // an a1_2 whose c() is true, and the job's v() is this exception.
        val job = coroutineContext[mb.v_2.b] as mb.u0_2?
        if (job != null) {
            val jobImpl = job as c1_2
            val state = jobImpl.B()
            if ((state is mb.p_2 || state is a1_2 && state.c()) && jobImpl.v() == e) {
                throw e
            }
        }
        // With nothing recorded downstream, the caught exception is an upstream one and is
        // returned, not thrown.
        if (downstreamException == null) {
            return e
        }
        // When both sides failed, an upstream cancellation is attached to the downstream
        // exception, which is thrown. Any other upstream exception is thrown with the downstream
        // one attached as suppressed.
        if (e is CancellationException) {
            downstreamException.addSuppressed(e)
            throw downstreamException
        }
        e.addSuppressed(downstreamException)
        throw e
    }
    return null
}

/**
 * Only these three JVM error families are rethrown; any other throwable returns normally for the
 * caller to handle.
 */
fun rethrowFatal(t: Throwable) {
    if (t is VirtualMachineError) throw t
    if (t is ThreadDeath) throw t
    if (t is LinkageError) throw t
}

/**
 * Uses TimeUnit.convert, which truncates toward zero and saturates at Long.MAX_VALUE or MIN_VALUE
 * on overflow. Example: 1500 milliseconds to seconds gives 1.
 */
fun convertTime(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
}

fun throwOnFailure(result: Any?) {
    // Any value that is not a Result.Failure passes without effect.
    if (result is Result.Failure) throw result.exception
}

/**
 * Copies in 8 KB chunks until read returns -1. Neither stream is closed or flushed here, so the
 * caller owns both.
 */
@Throws(IOException::class)
fun copyStream(inputStream: FileInputStream, outputStream: OutputStream) {
    val buffer = ByteArray(8192)
    var length: Int
    while (inputStream.read(buffer).also { length = it } >= 0) {
        outputStream.write(buffer, 0, length)
    }
}

/**
 * Returns null when the continuation is not a za.d_2 or the context lacks the p1_2.a element. A
 * coroutine that is found receives context and oldValue through U() before it is returned, and
 * dispatchResume then restores only when its T() allows.
 */
fun getUndispatchedCoroutine(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): o1_2? {
    if (continuation !is za.d_2) {
        return null
    }
    if (context[p1_2.a] != null) {
        // Walk up the caller frames until the undispatched coroutine is found.
        var frame: za.d_2 = continuation
        var coroutine: o1_2? = null
        while (frame !is e0_2) {
            frame = frame.c() ?: break
            if (frame is o1_2) {
                coroutine = frame
                break
            }
        }
        coroutine?.U(context, oldValue)
        return coroutine
    }
    return null
}

/**
 * A block that is a za.a_2 builds its own continuation through k(). Any other block gets ya.b_2
 * for an empty completion context, or ya.c_2, which also receives the context.
 */
fun createCoroutine(receiver: Any?, completion: Continuation<*>, block: Function2<Any?, Continuation<*>, Any?>): Continuation<*> {
    when (block) {
        is za.a_2 -> return block.k(receiver, completion)
        else -> {
            val context = completion.context
            return if (context === EmptyCoroutineContext)
                ya.b_2(receiver, completion, block)
            else
                ya.c_2(completion, context, block, receiver)
        }
    }
}

@Throws(IOException::class)
fun writeData(element: JsonElement, writer: JsonWriter) {
    // Gson's JSON_ELEMENT adapter writes the whole tree, and IOExceptions from the writer
    // propagate.
    TypeAdapters.JSON_ELEMENT.write(writer, element)
}

fun toFailure(exception: Throwable): Result.Failure {
    return Result.Failure(exception)
}

/**
 * Builds one node per provided interface and indexes the nodes by interface and multiplicity. It
 * then links each node to its providers (b) and each provider to its dependents (c), and
 * repeatedly removes nodes that have no remaining dependents. Example: A needs B and B needs A, so
 * neither ever becomes free, visitedCount stays 0, which is not 2, and both are reported.
 */
fun checkDependencyGraph(components: ArrayList<b7.b_2>) {
    val componentMap = HashMap<b7.k_2, MutableSet<b7.j_2>>(components.size)
    for (component in components) {
        val node = b7.j_2(component)
        for (iface in component.b as Set<b7.r_2>) {
            // A component with a nonzero e may share an interface key with others; a component
            // whose e is zero must be the key's only provider.
            val isMultiple = component.e != 0
            val key = b7.k_2(iface, isMultiple)
            if (!componentMap.containsKey(key)) {
                componentMap[key] = HashSet()
            }
            val nodes = componentMap[key]!!
            // Example: two components with e of 0 both providing X; the second one throws
            // "Multiple components provide X."
            if (nodes.isNotEmpty() && !isMultiple) {
                throw IllegalArgumentException(
                    String.format(
                        "Multiple components provide %s.",
                        iface
                    )
                )
            }
            nodes.add(node)
        }
    }
    for (nodes in componentMap.values) {
        for (node in nodes) {
            for (dependency in node.a.c as Set<b7.l_2>) {
                if (dependency.c == 0) {
                    // Only dependencies whose c is 0 become edges, and a dependency whose b is 2
                    // looks up the multiple-provider key. A dependency without any provider is
                    // skipped.
                    val providers = componentMap[b7.k_2(dependency.a, dependency.b == 2)] ?: continue
                    for (provider in providers) {
                        node.b.add(provider)
                        provider.c.add(node)
                    }
                }
            }
        }
    }
    val allPending = HashSet<b7.j_2>()
    for (nodes in componentMap.values) {
        allPending.addAll(nodes)
    }
    var visitedCount = 0
    val ready = HashSet<b7.j_2>()
    for (node in allPending) {
        // The walk starts from nodes that no other node depends on.
        if (node.c.isEmpty()) {
            ready.add(node)
        }
    }
    while (ready.isNotEmpty()) {
        val node = ready.iterator().next()
        ready.remove(node)
        visitedCount += 1
        for (dependency in node.b as Set<b7.j_2>) {
            dependency.c.remove(node)
            if (dependency.c.isEmpty()) {
                ready.add(dependency)
            }
        }
    }
    // A complete walk removes every node, so a count matching the component count means no cycle
    // was found.
    if (visitedCount == components.size) {
        return
    }
    val componentsInCycle = ArrayList<b7.b_2>()
    for (node in allPending) {
        // Nodes still holding both dependents and dependencies after the walk are the ones listed
        // in the error.
        if (!node.c.isEmpty() && !node.b.isEmpty()) {
            componentsInCycle.add(node.a)
        }
    }
    throw DependencyCycleException(
        "Dependency cycle detected: " + Arrays.toString(
            componentsInCycle.toTypedArray()
        )
    )
}

/**
 * Uses the system display metrics, not a context's, and truncates. Example: 10 dp at density 2.75
 * gives 27.5, which becomes 27.
 */
fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics).toInt()
}

fun safeEquals(a: Any?, b: Any?): Boolean {
    // Identity is checked first, so two nulls are equal; null against a non-null value is false.
    return a === b || (a != null && a.equals(b))
}

fun equalsIgnoreCaseChar(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    // Compare the upper case forms, then the lower case forms of those.
    val u1 = Character.toUpperCase(c1)
    val u2 = Character.toUpperCase(c2)
    // The lower-case comparison catches letters whose upper-case forms differ but share a
    // lower-case form.
    return u1 == u2 || Character.toLowerCase(u1) == Character.toLowerCase(u2)
}

/**
 * result keeps the marker qb.e_2.a until the collector stores a value. An AbortFlowException is
 * swallowed only when its owner is this collector; any other is rethrown. A flow that finishes
 * with the marker still in place throws NoSuchElementException.
 */
suspend fun firstElement(flow: Flow<Any?>): Any? {
    val result = Ref.ObjectRef<Any?>()
    result.element = qb.e_2.a
    val collector = pb.k_2(result)
    try {
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
    }
    val value = result.element
    if (value === qb.e_2.a) {
        throw NoSuchElementException("Expected at least one element")
    }
    return value
}

/**
 * Both contexts are first folded with mb.r_2.d. When neither folds to true they are simply added.
 * Otherwise the left side is folded with kb.g_2 against leftover, and the remainder of the added
 * context, refolded with mb.r_2.c when it had matches, is added on the right, so its elements win
 * for equal keys.
 */
fun mergeContexts(context: CoroutineContext, addedContext: CoroutineContext, newCoroutine: Boolean): CoroutineContext {
    val leftHasMatches: Boolean = context.fold(false, mb.r_2.d)
    val rightHasMatches: Boolean = addedContext.fold(false, mb.r_2.d)
    if (!leftHasMatches && !rightHasMatches) {
        return context + addedContext
    }
    // Holds what is left of the added context while the left side is folded.
    val leftover = Ref.ObjectRef<Any?>()
    leftover.element = addedContext
    val folded = context.fold<CoroutineContext>(EmptyCoroutineContext, kb.g_2(1, leftover, newCoroutine))
    if (rightHasMatches) {
        leftover.element = (leftover.element as CoroutineContext).fold<CoroutineContext>(EmptyCoroutineContext, mb.r_2.c)
    }
    return folded + (leftover.element as CoroutineContext)
}

fun Context.getInternalStoragePathOrDefault(): String = getInternalStoragePath()

/**
 * Non-primitive classes are returned as is; primitives map to their boxed classes by name.
 * Example: Int::class gives the primitive "int", which becomes java.lang.Integer.
 */
fun getJavaObjectType(kClass: KClass<*>): Class<*> {
    var type: Class<*> = kClass.java
    if (!type.isPrimitive) {
        return type
    }
    when (type.name) {
        "double" -> type = java.lang.Double::class.java
        "int" -> type = java.lang.Integer::class.java
        "byte" -> type = java.lang.Byte::class.java
        "char" -> type = java.lang.Character::class.java
        "long" -> type = java.lang.Long::class.java
        "void" -> type = java.lang.Void::class.java
        "boolean" -> type = java.lang.Boolean::class.java
        "float" -> type = java.lang.Float::class.java
        "short" -> type = java.lang.Short::class.java
    }
    return type
}

/**
 * A continuation that is not an rb.g_2 simply gets a new mb.g_2 built with mode 1. Otherwise the
 * loop claims the shared field: null is replaced by the marker rb.a_2.d, and an mb.g_2 is swapped
 * for the marker by compare-and-set. A state that is the marker or a Throwable loops again; any
 * other state throws.
 */
fun obtainCancellableContinuation(continuation: Continuation<Any?>): mb.g_2 {
    if (continuation !is rb.g_2) {
        return mb.g_2(1, continuation)
    }
    var claimed: mb.g_2?
    claim@ while (true) {
        val updater = rb.g_2.q
        val state = updater.get(continuation)
        val claimedMarker = rb.a_2.d
        if (state == null) {
            updater.set(continuation, claimedMarker)
            claimed = null
            break
        }
        if (state is mb.g_2) {
            do {
                if (updater.compareAndSet(continuation, state, claimedMarker)) {
                    claimed = state
                    break@claim
                }
            } while (updater.get(continuation) === state)
            continue
        }
        if (state !== claimedMarker && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val stateUpdater = mb.g_2.p
        val claimedState = stateUpdater.get(claimed)
        var reused: mb.g_2? = null
        // A claimed continuation whose state is an mb.o_2 with a non-null d is not reused: p() is
        // called on it and a new one is created below. Otherwise its fields are reset to 536870911
        // and mb.b_2.a and it is returned.
        if (claimedState is mb.o_2 && claimedState.d != null) {
            claimed.p()
        } else {
            mb.g_2.o.set(claimed, 536870911)
            stateUpdater.set(claimed, mb.b_2.a)
            reused = claimed
        }
        if (reused != null) {
            return reused
        }
    }
    // Reached when nothing could be reused; the new mb.g_2 is built with mode 2.
    return mb.g_2(2, continuation)
}

fun Context.getVideoResolution(): String? {
    // Defaults to "720" when nothing has been saved.
    return getPreferences(this).getString("VIDEO_RESOLUTION", "720")
}

fun createNotificationBuilder(context: Context, notificationManager: NotificationManager): NotificationCompat.Builder {
    // On API 26 and later the channel is created without sound, vibration or lights and registered
    // with the manager. Below 26, channels do not exist and the empty id goes unused.
    val channelId: String = if (FileUtils.isApi26OrLater()) {
        val id = context.getString(R.string.app_name_uri)
        PlatformHelper.setUpApi26()
        val channel = PlatformHelper.createChannel(id)
        PlatformHelper.clearSound(channel)
        PlatformHelper.disableVibration(channel)
        PlatformHelper.disableLights(channel)
        notificationManager.createNotificationChannel(channel)
        "Recorder"
    } else {
        ""
    }
    val builder = NotificationCompat.Builder(context, channelId)
    builder.setSmallIcon(R.drawable.ic_recorder_white)
    // Ongoing keeps the user from swiping the notification away; public visibility shows its full
    // content on the lock screen.
    builder.setOngoing(true)
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    return builder
}

/** How long an ad click or a shown full-screen ad holds back the next ad. */
const val AD_INTERVAL_MILLIS = 60L * 60L * 1000L

/** How long a watched rewarded ad unlocks internal audio. */
const val REWARD_MILLIS = 60L * 60L * 1000L

/** Whether AD_INTERVAL_MILLIS has passed since time (ms). */
fun isExpired(time: Long): Boolean = System.currentTimeMillis() - time >= AD_INTERVAL_MILLIS

/** When the last app-open or interstitial ad was shown. */
fun getLastAdShownTime(context: Context): Long = getPreferences(context).getLong("LAST_OPEN_ADS_TIME", 0L)

/** When any banner was last clicked. */
fun getLastClickTime(context: Context): Long = getPreferences(context).getLong("LAST_AD_CLICK", 0L)

fun isOnline(context: Context): Boolean = b7.AdConsentPrefs.isOnline(context)

/** When the user last earned a reward, 0 if never. */
fun getRewardTime(context: Context): Long = getPreferences(context).getLong("REWARDED_TIMESTAMP", 0L)

/**
 * True for less than REWARD_MILLIS after rewardTime. Example: a reward at time t stays active
 * until t + 3,600,000 ms, exclusive. A rewardTime of 0 (never rewarded) gives false on any current
 * clock.
 */
fun isRewardActive(rewardTime: Long): Boolean = System.currentTimeMillis() - rewardTime < REWARD_MILLIS

/**
 * The functions above as callers name them: Java calls them statically on AppUtils, and the
 * Kotlin callers do the same, with any receiver passed first.
 */
object AppUtils {
    /**
     * The fully qualified names are needed because, inside the object, plain adsEnabled would
     * refer to this property itself rather than the top-level variable.
     */
    @JvmStatic
    var adsEnabled: Boolean
        get() = app.util.adsEnabled
        set(value) {
            app.util.adsEnabled = value
        }

    @JvmStatic
    val adRequest: f_2?
        get() = app.util.adRequest

    @JvmStatic fun getPreferences(context: Context) = app.util.getPreferences(context)
    @JvmStatic fun showRewardedDialog(activity: FragmentActivity, callback: ConsentCallback) = app.util.showRewardedDialog(activity, callback)
    @JvmStatic fun dpToPx(dp: Int) = app.util.dpToPx(dp)
    @JvmStatic fun getSaveDirectoryAboveQ(context: Context) = context.getSaveDirectoryAboveQ()
    @JvmStatic fun getInternalStoragePath(context: Context) = context.getInternalStoragePath()
    @JvmStatic fun getSdCardPath(context: Context) = context.getSdCardPath()
    @JvmStatic fun getTreeUri(context: Context) = context.getTreeUri()
    @JvmStatic fun getVideoPath(context: Context) = context.getVideoPath()
    @JvmStatic fun getImagePath(context: Context) = context.getImagePath()
    @JvmStatic fun getVideoResolution(context: Context) = context.getVideoResolution()
    @JvmStatic fun getAudioSource(context: Context) = context.getAudioSource()
    @JvmStatic fun setAudioSource(context: Context, audioSource: String) = context.setAudioSource(audioSource)
    @JvmStatic fun getFloatingX(context: Context) = context.getFloatingX()
    @JvmStatic fun setFloatingX(context: Context, floatingX: Float) = context.setFloatingX(floatingX)
    @JvmStatic fun getFaceCamShape(context: Context) = context.getFaceCamShape()
    @JvmStatic fun setWarnOverlay(context: Context, warn: Boolean) = context.setWarnOverlay(warn)
    @JvmStatic fun isPro(context: Context) = context.isPro()
    /**
     * isAdFree, useAdMob and hasAdIntervalPassed are alternate names for isPro,
     * isInstalledFromPlayStore and isExpired, with no extra logic.
     */
    @JvmStatic fun isAdFree(context: Context) = context.isPro()
    @JvmStatic fun isInstalledFromPlayStore(context: Context) = app.util.isInstalledFromPlayStore(context)
    @JvmStatic fun useAdMob(context: Context) = app.util.isInstalledFromPlayStore(context)
    @JvmStatic fun getLastClickTime(context: Context) = app.util.getLastClickTime(context)
    @JvmStatic fun hasAdIntervalPassed(lastClickTime: Long) = isExpired(lastClickTime)
    @JvmStatic fun getRewardTime(context: Context) = app.util.getRewardTime(context)
    @JvmStatic fun isRewardActive(rewardTime: Long) = app.util.isRewardActive(rewardTime)
    @JvmStatic fun logException(context: Context?, exception: Exception) = app.util.logException(context, exception)
    @JvmStatic fun loadAppOpenAd(context: Context, request: f_2?) = app.util.loadAppOpenAd(context, request)
    @JvmStatic fun loadInterstitialAd(context: Context) = app.util.loadInterstitialAd(context)
    @JvmStatic fun preloadAds(context: Context, adRequest: f_2?, adsAllowed: Boolean) =
        app.util.preloadAds(context, adRequest, adsAllowed)
    /**
     * A null context is passed through; the extension functions themselves do nothing for it,
     * apart from the callback version, which still runs the callback.
     */
    @JvmStatic fun showAppOpenAdIfReady(context: Context?) = context.showAppOpenAdIfReady()
    @JvmStatic fun showAppOpenAdWithCallback(context: Context?, callback: () -> Unit) = context.showAppOpenAdWithCallback(callback)
    @JvmStatic fun createNotificationBuilder(context: Context, notificationManager: NotificationManager) =
        app.util.createNotificationBuilder(context, notificationManager)
    @JvmStatic fun buildNotification(service: Service, notificationManager: NotificationManager, remoteViews: RemoteViews) =
        app.util.buildNotification(service, notificationManager, remoteViews)
    @JvmStatic fun startForegroundNotification(service: Service, builder: NotificationCompat.Builder, notificationManager: NotificationManager) =
        app.util.startForegroundNotification(service, builder, notificationManager)
    @JvmStatic @Throws(java.io.IOException::class) fun copyStream(inputStream: FileInputStream, outputStream: OutputStream) =
        app.util.copyStream(inputStream, outputStream)
    @JvmStatic fun throwOnFailure(result: Any?) = app.util.throwOnFailure(result)
}

/** The default preferences, as MainActivity reads them on itself. */
@JvmName("getPreferencesOf")
fun Context.getPreferences(): SharedPreferences = getPreferences(this)
