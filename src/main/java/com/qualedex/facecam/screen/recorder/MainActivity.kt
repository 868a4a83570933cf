/*
 * Hosts the recorder's main screen: a three-tab pager, a banner ad, a purchase sheet and a consent
 * dialog, and it starts FaceService once overlay and notification access are settled. onCreate
 * builds the views and dialog, registers with EventBus and either asks for access or shows the
 * overlay prompt; onStart, onResume and onPause then drive ad loading, banner refresh and purchase
 * prompts. EventBus subscribers, all on the main thread, react to ad, billing, consent and close
 * events. Activity and permission results come back through stored callbacks (permissionCallback,
 * overlayCallback, FileUtils.treeAccessCallback) that the requesting code sets before it starts
 * the request.
 */
package com.qualedex.facecam.screen.recorder

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ads.AdBannerManager
import ads.AdsEventListener
import ads.AdRequestEvent
import ads.AdsLoadedEvent
import ads.AskConsentEvent
import ads.ConsentClickListener
import ads.ConsentManager
import ads.IapListEvent
import ads.ProChangedEvent
import ads.PurchaseEvent
import ads.PurchaseViewEvent
import ads.SubscriptionBilling
import app.callbacks.PlayerResultCallback
import app.consent.ConsentDialogManager
import app.dialog.RatingDialog
import app.dialog.RatingDialogBuilder
import app.event.CloseServiceEvent
import app.events.ImageDeletedEvent
import app.storage.FileUtils.getPermissionName
import app.storage.FileUtils.hideView
import app.storage.FileUtils.isApi23OrLater
import app.storage.FileUtils.isApi26OrLater
import app.storage.FileUtils.isApi29OrLater
import app.storage.FileUtils.isApi30OrLater
import app.storage.FileUtils.isApi31OrLater
import app.storage.FileUtils.isApi33OrLater
import app.storage.FileUtils.isPermissionGranted
import app.storage.FileUtils.logInfo
import app.storage.FileUtils.showView
import app.storage.FileUtils.showToastResId as toast
import app.prefs.getAdPreferences
import app.prefs.getAskConsentFlag
import app.prefs.getLastAdShownTime
import app.prefs.getRewardExpiry
import app.prefs.isExpired
import app.prefs.isOnline
import app.prefs.isRewardActive
import app.results.ImageResultCallback
import app.sdk.AdSdk
import app.state.CountdownState
import app.tasks.StartServiceTask
import app.ui.StatusBarHelper
import app.ui.listener.ConsentFlags
import app.storage.FileUtils
import app.util.AppUtils
import app.util.getPreferences
import app.util.getSaveDirectoryAboveQ
import app.util.isInstalledFromPlayStore
import app.util.isPro
import app.util.showAppOpenAdWithCallback
import app.views.PreDrawListener
import app.tabs.TabSelectedListener
import app.tabs.Tab
import app.tabs.TabStates
import com.applovin.sdk.AppLovinSdk
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.ads.vq
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.qualedex.facecam.screen.recorder.databinding.MainBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern
import app.overlay.IgnoreResultFunction
import app.overlay.MainActivityRunnable
import app.overlay.MainClickListener
import app.overlay.MainPagerAdapter
import app.overlay.MainResultCallback
import app.overlay.StartupPreDrawListener

/**
 * Acts as the tab listener for its own tab layout and as the ads event listener; every lateinit
 * field is assigned in onCreate, so no subscriber or lifecycle method may run before it.
 */
class MainActivity : app.ui.listener.BaseActivity(), TabSelectedListener, AdsEventListener {
    companion object {
        // Read by the app/overlay helpers before they touch the activity.
        const val zeroConstant = 0

        // Shows a permission denied snackbar
        @JvmStatic
        fun showPermissionSnackbar(activity: MainActivity) {
            // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is
            // dismissed.
            val snackbar = Snackbar.make(
                activity.binding.layoutMain,
                activity.getString(R.string.permission_denied),
                Snackbar.LENGTH_INDEFINITE
            )
            // The "allow" action is a MainClickListener with code 3, the same listener class the
            // main buttons use with codes 0 to 2.
            snackbar.setAction(activity.getString(R.string.allow), MainClickListener(activity, 3))
            val snackbarView = snackbar.view
            snackbar.show()
            // The pre-draw listener is attached after show(), so it sees the snackbar view once it
            // is in the layout.
            snackbarView.viewTreeObserver.addOnPreDrawListener(PreDrawListener(snackbarView, 2))
        }
    }

    /**
     * Holds the one pending runtime-permission callback; requestPermission sets it and
     * onRequestPermissionsResult invokes it for request code 13.
     */
    var permissionCallback: ((Boolean) -> Unit)? = null
    @JvmField var pendingOverlayCallback: ((Boolean) -> Unit)? = null
    /**
     * Alias of pendingOverlayCallback, invoked when request code 12 comes back with whether
     * overlay drawing is now allowed.
     */
    var overlayCallback: ((Boolean) -> Unit)? get() = pendingOverlayCallback; set(value) { pendingOverlayCallback = value }
    /**
     * Page index to open first, read from the ACTION_SETTINGS intent extra (default 0) and applied
     * in setupTabs.
     */
    var actionSettings = 0
    /**
     * Set to true by gotAdsLoaded, even when the banner could not be laid out.
     */
    var adsLoaded = false

    /**
     * Created in onCreate before super.onCreate, so onDestroy and onPause can always reach it.
     */
    lateinit var bannerManager: AdBannerManager
    lateinit var consentDialogManager: ConsentDialogManager
    lateinit var purchaseManager: vq
    lateinit var binding: MainBinding

    override fun onTabSelected(tab: Tab) {
        // Selected tab icons are tinted white, matching the white text colour in setupTabs.
        tab.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    fun startFaceService()
    {
        // Posting to the main looper runs the start task after the current frame's work rather
        // than inline.
        val handler = Handler(Looper.getMainLooper())
        val serviceIntent = Intent(this, FaceService::class.java)
        // A fresh CountdownState per call, so each start attempt keeps its own countdown.
        val countdownState = CountdownState()
        handler.post(
            StartServiceTask(
                this,
                serviceIntent,
                countdownState,
                handler,
                16
            )
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkPurchaseThenShowConsent(event: PurchaseEvent) {
        // Pro users only get an open consent dialog dismissed; others go through showAskConsent
        // with this activity's own class name, which always passes its class filter.
        if (isPro(this)) consentDialogManager.dialog?.dismiss() else showAskConsent(AskConsentEvent(localClassName))
    }

    override fun onTabUnselected(tab: Tab?) {
        // The !! throws if the tab layout ever reports a null tab here.
        tab!!.icon?.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
    }

    override fun onTabReselected(tab: Tab) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSetAdRequestAndLoadAds(event: AdRequestEvent) {
        try {
            val adRequestSuccess = event.isAdRequestSuccess
            // The event's success flag is passed through so the banner manager knows whether the
            // ad request succeeded.
            bannerManager.initAds(this, adRequestSuccess)
        } catch (e: Exception) {
            // Errors from ad setup are logged rather than allowed to crash the activity.
            AppUtils.logException(this, e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotAdsLoaded(event: AdsLoadedEvent) {
        try {
            // The cast throws ClassCastException for non-margin params; the empty catch swallows
            // it and adsLoaded is still set.
            val params =
                binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
            // The banner is loaded only while the pager's bottom margin is at most 49dp; a larger
            // margin skips the call.
            if (params.bottomMargin <= AppUtils.dpToPx(49)) loadBanner()
        } catch (exception: Exception) {
        }
        adsLoaded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotExitApplication(event: CloseServiceEvent) {
        // A close-service event finishes this activity as well.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotIAPList(event: IapListEvent) {
        try {
            // d() is called twice, once to set the list adapter and once to attach the shared
            // SubscriptionBilling lock to it.
            binding.purchaseLayout.rvPurchaseList.adapter = purchaseManager.d()
            purchaseManager.d()
                .attachLock(SubscriptionBilling.lock)
        } catch (exception: Exception) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotPchListener(event: ProChangedEvent) {
        if (event.isPro) {
            // For pro users the pro panel is shown and the free panel made INVISIBLE, which keeps
            // its layout space.
            showView(binding.purchaseLayout.llPro)
            binding.purchaseLayout.llFree.visibility = View.INVISIBLE
            if (consentDialogManager.dialog != null) {
                // The dialog is dismissed only when it is showing.
                if (consentDialogManager.dialog!!.isShowing) consentDialogManager.dialog?.dismiss()
            }
        } else {
            binding.purchaseLayout.llPro.visibility = View.INVISIBLE
            showView(binding.purchaseLayout.llFree)
            // Back on the free plan, the billing lock is attached to the list again.
            purchaseManager.d()
                .attachLock(SubscriptionBilling.lock)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set only when a tree pick passes every volume check in case 1002.
        var allowEvent = false
        var intent: Intent
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Overlay result: below API 23 there is no runtime overlay permission, so the callback
            // always receives true.
            12 -> {
                if (isApi23OrLater()) {
                    overlayCallback?.invoke(Settings.canDrawOverlays(this))
                } else {
                    overlayCallback?.invoke(true)
                }
            }

            70 -> {
                // The deletion event fires when data came back or the result was OK, either one
                // being enough.
                if (data != null || resultCode == RESULT_OK) {
                    EventBus.getDefault().post(ImageDeletedEvent(false))
                }
                // Returning from ViewImageActivity (started with 70 in onCreate) goes through an
                // app-open ad before ImageResultCallback handles the data.
                showAppOpenAdWithCallback(this, ImageResultCallback(data, this))
            }

            1002 -> {
                var selectedPath = ""

                try {
                    // The saved document string is read to get a volume id; !! only guards a null
                    // from getString.
                    val oldPath = getPreferences().getString(
                        "CHECKED_DOCUMENT",
                        ""
                    )!!
                    // Takes characters 9 to 17; a saved value shorter than 18 characters
                    // (including the empty default) throws, is caught, and selectedPath stays
                    // empty.
                    selectedPath = oldPath.substring(9, 18)
                } catch (exception: Exception) {
                }

                // Matches two groups of four letters or digits joined by a hyphen, nine characters
                // in all.
                val checkFormat = "^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$"

                val pattern = Pattern.compile(checkFormat)

                if (resultCode == RESULT_OK && data != null && data.data != null) {
                    // Defaults to true, so with no saved id, or one that fails the pattern, any
                    // volume is accepted.
                    var matchesSavedVolume = true
                    if (selectedPath != "") {
                        if (pattern.matcher(selectedPath).matches()) {
                            // When a valid saved id exists, the new picked URI must contain it.
                            matchesSavedVolume = data
                                .dataString!!.contains(selectedPath)
                        }
                    }
                    val treeUri = data.data!!
                    // Only the external storage documents provider is accepted; any other
                    // authority leaves allowEvent false.
                    if (treeUri.authority == "com.android.externalstorage.documents") {
                        val docId = DocumentsContract.getTreeDocumentId(treeUri)
                        // A tree document id ending in ":" is the root of a volume, not a folder
                        // inside it.
                        if (docId.endsWith(":")) {
                            val isPrimary = treeUri.authority == "com.android.externalstorage.documents" &&
                                    DocumentsContract.getTreeDocumentId(treeUri).contains("primary")
                            // Primary (internal) storage is rejected, so only a secondary volume
                            // root that matches the saved id sets allowEvent.
                            if (!isPrimary) {
                                allowEvent = matchesSavedVolume
                            }
                        }
                    }
                    if (allowEvent) {
                        val newPath = data.data.toString()
                        // The tree URI is saved and persistable read/write access taken, so it
                        // stays usable after restarts.
                        getPreferences().edit().putString("TREE_URI", newPath).apply()
                        contentResolver.takePersistableUriPermission(
                            data.data!!, (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        )
                        FileUtils.treeAccessCallback?.invoke(true)
                        // The callback is cleared after one use, so a later result cannot fire it
                        // again.
                        FileUtils.treeAccessCallback = null
                    } else {
                        toast(
                            this,
                            R.string.wrong_root_selected_sd,
                            Toast.LENGTH_SHORT
                        )
                        // A wrong pick relaunches the picker with the same request code, so this
                        // branch runs again until a valid root is picked or the user cancels.
                        intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        startActivityForResult(intent, requestCode)
                        // Marks the pending flag in ConsentFlags as true while the picker is
                        // reopened.
                        ConsentFlags.setPending(this, true)
                    }
                } else {
                    // Cancelling the picker, or returning no URI, reports false to the waiting
                    // callback.
                    FileUtils.treeAccessCallback?.invoke(false)
                }
            }

            71 -> {
                // Returning from PlayVideoActivity (started with 71 in onCreate) also passes
                // through an app-open ad.
                showAppOpenAdWithCallback(this, PlayerResultCallback(this))
            }

            14 -> {
                // Only API 33 and later is handled; on older versions this result does nothing.
                if (isApi33OrLater()) {
                    if (isPermissionGranted(5, this)) {
                        // Invoke notification again
                        intent = Intent(this, FaceService::class.java)
                        intent.action = "ACT_SHOW_NOTIFICATION"
                        startService(intent)
                    } else {
                        // Without the permission, the request is repeated only while overlays are
                        // not allowed and the overlay warning is still enabled.
                        if (isApi23OrLater() && !Settings.canDrawOverlays(this) &&
                            getPreferences().getBoolean("WARN_OVERLAY", true)
                        ) requestOverlayPermission()
                    }
                }
            }
        }
    }

    // Handles back key event
    override fun onBackPressed() {
        // Back first collapses the purchase sheet if it is visible, then returns the pager to page
        // 0, and only on page 0 leaves: API 31+ moves the task to the back instead of finishing.
        if (purchaseManager.c().isVisible) (purchaseManager.c()
            .behaviorHolder.get() as BottomSheetBehavior<*>)
            .setState(BottomSheetBehavior.STATE_COLLAPSED) else if (binding.viewPager.currentItem != 0) binding.viewPager.currentItem =
            0 else if (isApi31OrLater()) moveTaskToBack(true) else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = window.decorView

        logInfo("mainActivity")

        // The banner manager gets the click-expiry state from the stored LAST_BANNER_CLICK time (0
        // when never clicked).
        bannerManager = AdBannerManager(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            isExpired(getAdPreferences().getLong("LAST_BANNER_CLICK", 0)),
            1, 0, 0
        )
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val time = System.currentTimeMillis()
        val contentView = findViewById<View>(android.R.id.content)
        // The start time is handed to the pre-draw listener so it can measure from this point to
        // the first draw.
        contentView.viewTreeObserver.addOnPreDrawListener(StartupPreDrawListener(this, savedInstanceState, time)
        )

        val themeId = getPreferences().getString("DEFAULT_THEME", "-1")!!
        // toInt throws for a non-numeric saved theme; the default "-1" is
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
        AppCompatDelegate.setDefaultNightMode(themeId.toInt())

        // Only the night bits of uiMode are kept; night mode leaves the system bars as they are.
        val uMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (uMode) {
            Configuration.UI_MODE_NIGHT_YES -> {}

            else -> when {
                // API 30+ styles the bars through the insets controller; API 26 to 29 use the
                // light navigation bar flag; older versions are left alone.
                isApi30OrLater() -> window.insetsController?.apply {
                    StatusBarHelper.apply(this)
                }

                isApi26OrLater() -> view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        // Extend the tab layout height by the status bar height
        val params = binding.tabLayout.layoutParams
                as ViewGroup.MarginLayoutParams
        // Worked example: a 56px tab layout with a visible frame top of 24px becomes 80px tall.
        var margin = params.height
        val rectangle = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        margin += rectangle.top
        params.height = margin

        // Registration comes before the consent dialog is built, so events may arrive once
        // onCreate returns; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // Setup consent dialog
        consentDialogManager = ConsentDialogManager()
        consentDialogManager.activityContext = this
        consentDialogManager.context = this
        val consentView = layoutInflater.inflate(R.layout.dialog_ask_consent, null)
        // The dialog cannot be cancelled by back or an outside tap, so only its three buttons
        // close it.
        val consentDialog = AlertDialog.Builder(consentDialogManager.activityContext).create()
        consentDialog.setView(consentView)
        consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        consentDialog.setCanceledOnTouchOutside(false)
        consentDialog.setCancelable(false)
        consentDialogManager.dialog = consentDialog
        val btnUpgrade =
            consentView.findViewById<Button>(R.id.upgrade_button)
        val btnAcceptConsent =
            consentView.findViewById<Button>(R.id.consent_button)
        val tvMoreInfo = consentView.findViewById<TextView>(R.id.help_link)
        // The three consent buttons share one listener class, told apart by codes 0 (upgrade), 1
        // (consent) and 2 (help link).
        btnUpgrade.setOnClickListener(ConsentClickListener(consentDialogManager, 0))
        btnAcceptConsent.setOnClickListener(ConsentClickListener(consentDialogManager, 1))
        tvMoreInfo.setOnClickListener(ConsentClickListener(consentDialogManager, 2))
        purchaseManager = vq(this)
        actionSettings = intent.getIntExtra("com.qualedex.facecam.screen.recorder.ACTION_SETTINGS", 0)

        when {
            // Setup goes ahead when overlays need no grant (before API 23), are already allowed,
            // or the user turned the overlay warning off.
            !isApi23OrLater() || Settings
                .canDrawOverlays(this) || !getPreferences()
                .getBoolean("WARN_OVERLAY", true) -> {
                // Despite its name, this call only asks for the notification permission on API
                // 33+.
                requestOverlayPermission()
                hideView(binding.layoutOverlay)
                startFaceService()
                // Storage is checked last; its result decides whether the tabs are built.
                checkStoragePermission()
            }

            else -> showView(binding.layoutOverlay)
        }

        // Setup events

        // Remove ads
        binding.btRemoveAds.setOnClickListener(MainClickListener(this, 0))

        // Allow overlay
        binding.btAllowOverlay.setOnClickListener(MainClickListener(this, 0x1))

        // Use notification only
        binding.btUseNotificationOnly.setOnClickListener(MainClickListener(this, 0x2))

        // A recreated activity or a missing intent skips opening the media path, so a restore does
        // not reopen the viewer.
        if ((savedInstanceState != null) or (intent == null)) return
        if (intent!!.hasExtra("path")) {
            if (intent!!.getBooleanExtra("isvideo", false)) {
                val playIntent = Intent(this, PlayVideoActivity::class.java)
                playIntent.putExtra("path", intent!!.getStringExtra("path"))
                // Video opens for a result (code 71) unless on API 29+ with save directory "2",
                // where it starts without a result and skips the return ad.
                if (!isApi29OrLater() || getSaveDirectoryAboveQ(this) != "2") {
                    startActivityForResult(playIntent, 71)
                } else startActivity(playIntent)
            } else {
                val viewIntent = Intent(this, ViewImageActivity::class.java)
                viewIntent.putExtra("path", intent!!.getStringExtra("path"))
                // Images always open for a result, handled by case 70.
                startActivityForResult(viewIntent, 70)
            }
        }
    }

    override fun onDestroy() {
        // The ad is destroyed and the EventBus subscription dropped before the activity is torn
        // down.
        bannerManager.destroyAd(true)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Banner refresh stops while paused; onResume restarts it.
        bannerManager.stopRefresh()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 13 is handled; an empty grantResults (an interrupted request) leaves the
        // callback uncalled, and only the first result counts since one permission is asked.
        if (requestCode == 13) if (grantResults.isNotEmpty()) {
            permissionCallback?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun onResume() {
        super.onResume()
        logInfo("onResume")
        // Refresh again checks whether the last banner click has expired.
        bannerManager.refreshAd(isExpired(getAdPreferences().getLong("LAST_BANNER_CLICK", 0)))
        if (isPro(this)) {
            // Both remove-ads buttons are hidden for pro users on every resume.
            hideView(binding.btRemoveAds)
            hideView(binding.btRemoveAds2)
        }
        // A user with internal audio ("2") who is not pro, has no active reward and installed from
        // the Play Store gets the audio source set back to "1" and a notice.
        if (AppUtils.getAudioSource(this) == "2" && !isPro(this) && !isRewardActive(getRewardExpiry(this)) && isInstalledFromPlayStore(this)) {
            AppUtils.setAudioSource(this, "1")
            toast(this, R.string.reward_expired, 0)
        }
        if (isPro(this)) {
            showView(binding.purchaseLayout.llPro)
            binding.purchaseLayout.llFree.visibility = View.INVISIBLE
        } else {
            binding.purchaseLayout.llPro.visibility = View.INVISIBLE
            showView(binding.purchaseLayout.llFree)

            // The purchase sheet reopens after 36 hours plus 12 per earlier view; with
            // PURCHASE_VIEW_COUNTER at 2 the wait is 2×12h+36h = 60h since LAST_SHOW_PURCHASE.
            if ((System.currentTimeMillis() - getAdPreferences().getLong("LAST_SHOW_PURCHASE", 0)) >= (getAdPreferences().getLong("PURCHASE_VIEW_COUNTER", 0) * 43200000L + 129600000L)) {
                if (!purchaseManager.c().isVisible) {
                    // The sheet is posted one second later, and only when it is not already
                    // visible.
                    Handler(Looper.getMainLooper()).postDelayed(
                        MainActivityRunnable(this, 0),
                        1000
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // App-open or interstitial ads load only for non-pro users who are online and whose
        // last-ad time has expired.
        if (!isPro(this) && isOnline(this) && isExpired(getLastAdShownTime(this))) {
            AppUtils.adsEnabled = false
            // Play Store installs start the ad SDK and load an app-open ad; other installs load an
            // interstitial only once AppLovin is initialised, and do nothing otherwise.
            if (isInstalledFromPlayStore(this)) {
                try {
                    AdSdk.getInstance().start()
                    AppUtils.loadAppOpenAd(this, AppUtils.adRequest)
                } catch (ignored: Exception) {
                }
            } else if (!AppLovinSdk.getInstance(this).isInitialized) {
            } else AppUtils.loadInterstitialAd(this)
        }
        // The banner is loaded on every start, pro users included.
        loadBanner()

        if (!ConsentFlags.isShown(this)) {
            // The rating dialog appears while ConsentFlags reports it not yet shown.
            showInfoDialog()
        }

        // Refresh service
        try {
            // A failed service start is swallowed so onStart continues.
            startService(Intent(this, FaceService::class.java))
        } catch (_: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showAskConsent(event: AskConsentEvent) {
        var hasConsent = false

        // Check Activity context...
        val className = event.className

        try {
            // A null class name matches any activity; otherwise only the named activity handles
            // the event.
            if (className == null || this.localClassName == className) {
                ConsentManager.loadConsentInfo(this)
                // Consent info is loaded first; personalised consent ends the method without a
                // dialog.
                if (ConsentManager.hasPersonalizedConsent(this)) hasConsent = true
                if (!hasConsent) {
                    // Prevent showing dialog if no connectivity
                    val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    // API 29+ checks the active network's internet capability; older versions use
                    // the connected flag of the active network info.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return
                    } else {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo == null || !networkInfo.isConnected) return
                    }
                    if (!purchaseManager.c().isVisible){
                        // The prompt is posted only while the purchase sheet is hidden, the stored
                        // ask flag is the string "false" and the user is not pro.
                        if (getAskConsentFlag(this) == "false" && !isPro(this)) Handler(Looper.getMainLooper()).post(
                        MainActivityRunnable(this, 0x1)
                        )
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPurchaseView(event: PurchaseViewEvent) {
        // Check Activity context...
        val className = this.localClassName

        // Expands the purchase sheet only when it is hidden and the event names this activity.
        if (!purchaseManager.c().isVisible) if (event.className == className) (purchaseManager.c()
            .behaviorHolder.get() as BottomSheetBehavior<*>)
            .setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    // Requests the notification permission
    fun requestOverlayPermission() {
        if (isApi33OrLater()) {
            // Invoke notification permission first...
            if (!isPermissionGranted(5, this)) requestPermission(5, MainResultCallback(this, 1) as (Boolean) -> Unit)
        }
    }

    // Requests a permission
    fun requestPermission(permission: Int, onRequestPermissionCallback: (Boolean) -> Unit) {
        // A callback left by an earlier request is cleared first, so a stale one is never invoked.
        permissionCallback = null
        if (isPermissionGranted(permission, this)) {
            // An already granted permission invokes the callback at once, before this method
            // returns.
            onRequestPermissionCallback.invoke(true)
        } else {
            permissionCallback = onRequestPermissionCallback
            // One permission is requested under code 13, which onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    getPermissionName(permission)
                ),
                13
            )
        }
    }

    // Checks storage permission
    fun checkStoragePermission() {
        // API 29+ builds the tabs with no storage request; older versions ask for permission 1 and
        // show the denial snackbar if it is refused.
        if (isApi29OrLater()) setupTabs() else requestPermission(1) {
            granted -> if (granted) setupTabs() else showPermissionSnackbar(this)
        }
    }

    // Load ad banner
    fun loadBanner() {
        // Default height is 50dp; Play Store installs use the loaded ad's real height when it is
        // known.
        var height = AppUtils.dpToPx(50)
        if (isInstalledFromPlayStore(this)) {
            val adSize = bannerManager.adView.adSize
            if (adSize != null) height = adSize.getHeightInPixels(this)
        }
        bannerManager.attachTo(
            binding.adViewMain,
            binding.viewPager,
            0,
            0,
            height
        )
    }

    // Shows an info dialog
    fun showInfoDialog() {
        val builder = RatingDialogBuilder(this).apply {
            // Both thresholds are 4, so the builder gets the same cut-off for positive and
            // negative ratings.
            positiveRatingThreshold = 4
            negativeRatingThreshold = 4
            // The click result is ignored.
            onClickListener = IgnoreResultFunction.INSTANCE
        }
        RatingDialog(builder.context, builder).show()
    }

    // Sets up tabs
    fun setupTabs() {
        binding.viewPager.adapter = MainPagerAdapter(supportFragmentManager)
        // A limit of 2 keeps all three pages alive when swiping.
        binding.viewPager.offscreenPageLimit = 2
        // Opens on the page from the ACTION_SETTINGS extra.
        binding.viewPager.currentItem = actionSettings
        val colors = intArrayOf(R.color.blue, R.color.orange, R.color.green)
        binding.tabLayout.setColors(*colors)
        val tabLayout = binding.tabLayout.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager, true, false)
        tabLayout.setSelectedTabIndicatorHeight(7)
        tabLayout.setSelectedTabIndicatorColor(tabLayout.resources.getColor(R.color.defaultTextColor))
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setTabMode(1)
        tabLayout.setTabGravity(0)
        val tabTextColors = intArrayOf(Color.WHITE, ContextCompat.getColor(this, R.color.black))
        // ColorStateList uses the first state that matches, so the selected state must come before
        // the default.
        val states = arrayOf(
            TabStates.selectedState(),
            TabStates.defaultState()
        )
        tabLayout.setTabTextColors(ColorStateList(states, tabTextColors))
        tabLayout.getTabAt(0)
            ?.setIcon(R.drawable.ic_recorder_white)
        tabLayout.getTabAt(1)
            ?.setIcon(R.drawable.ic_screenshot_white)
        tabLayout.getTabAt(2)
            ?.setIcon(R.drawable.ic_settings_white)
        // Icons are tinted once here to match the current page: white for the current tab, black
        // for the rest, the same colours onTabSelected and onTabUnselected apply.
        val tabIcons = (0..2).map { i: Int ->
            tabLayout.getTabAt(i)?.icon
        }
        // A missing tab gives a null icon, which the safe call skips.
        tabIcons.forEachIndexed { i: Int, icon: Drawable? ->
            if (i == binding.viewPager.currentItem) {
                icon?.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        tabIcons.forEachIndexed { i: Int, icon: Drawable? ->
            if (i != binding.viewPager.currentItem)
                icon?.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
        }
    }
}
