/*
 * Robolectric tests that drive MainActivity through the launcher intent and check what it does
 * across its startup gates, permission results, back handling, purchase and info prompts,
 * saved-media lists and SD-card tree access. Most tests call start(), which builds and resumes the
 * activity and drains the main looper. They then read the resulting UI, shared preferences and the
 * started activities or services that Robolectric's shadows record. Preference keys are written
 * before start() when the activity must read them on creation. The @After hook undoes process-wide
 * state that single tests change.
 */
package com.qualedex.facecam.screen.recorder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.recorder.ListsTestSupport
import app.recorder.MediaRows
import org.robolectric.RuntimeEnvironment
import app.event.CloseServiceEvent
import app.storage.FileUtils
import app.tabs.TabView
import app.util.AppUtils
import com.google.android.material.R as MaterialR
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * All tests share one Robolectric application and its default preferences, so a value one test
 * writes is visible to later starts within that same test.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each access fetches the preferences again through
     * AppUtils.
     */
    private val prefs get() = AppUtils.getPreferences(app)

    /**
     * Overlay permission is granted before every test so the overlay prompt stays hidden unless a
     * test revokes it first.
     */
    @Before
    fun allowOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
        // The info dialog belongs to the first start only; most tests start later.
        prefs.edit().putBoolean("INFO_DIALOG_SHOWN", true).commit()
    }

    /**
     * Default night mode is static, process-wide state that the theme test changes, so it is reset
     * here to keep later tests independent of it.
     */
    @After
    fun resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Runs after every test, to pair with the ListsTestSupport calls made in oneSavedItem.
        ListsTestSupport.tearDown()
    }

    /** Starts MainActivity from the launcher's intent, as the system does, and lets it settle. */
    private fun start(extras: Intent.() -> Unit = {}): MainActivity {
        // The `!!` fails the test at once if the package declares no launcher activity; extras are
        // applied on top of the launcher intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        // setup() takes the activity through create, start, post-create and resume, so any work
        // done in onResume has already run.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Drains tasks posted to the main looper so far; delayed tasks still wait for a later
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * nextStartedService removes the intent it returns from the queue, so tests clear the queue
     * first when they want only the services started after a later step.
     */
    private fun nextServiceIntent(): Intent? = shadowOf(app).nextStartedService

    @Test
    fun startOpensTheRequestedPageOfThreeWithTintedIconsAndStartsTheService() {
        // The test expects this stored theme value to turn night mode off.
        prefs.edit().putString("DEFAULT_THEME", "1").commit()
        // The integer extra picks the start page; here 2 selects the third of the three pages.
        val activity = start { putExtra("com.qualedex.facecam.screen.recorder.ACTION_SETTINGS", 2) }

        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(3, activity.binding.viewPager.adapter!!.count)
        assertEquals(2, activity.binding.viewPager.currentItem)
        val tabs = activity.binding.tabLayout.tabLayout
        assertEquals(2, tabs.selectedTabPosition)
        val black = ContextCompat.getColor(activity, R.color.black)
        // Only the selected tab's icon is tinted white with SRC_IN; tab 0, which is not selected,
        // is expected to be tinted with the black color resource.
        assertEquals(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), tabs.getTabAt(2)!!.icon!!.colorFilter)
        assertEquals(PorterDuffColorFilter(black, PorterDuff.Mode.SRC_IN), tabs.getTabAt(0)!!.icon!!.colorFilter)
        assertEquals(View.GONE, activity.binding.layoutOverlay.visibility)
        assertEquals(FaceService::class.java.name, nextServiceIntent()!!.component!!.className)
    }

    @Test
    fun aTabMadeForAStripWithATabBackgroundKeepsThatBackground() {
        val tabs = start().binding.tabLayout.tabLayout
        // The field is set after start(), so only the TabView built on the next line can see it.
        tabs.mTabBackgroundResId = R.drawable.bg_ripple
        assertNotNull(TabView(tabs, tabs.context).background)
    }

    @Test
    fun overlayPromptAllowOpensOverlaySettingsAndStartsTheServiceOnReturn() {
        // Overlay permission is revoked before start so the activity shows its overlay prompt
        // instead of the pages.
        ShadowSettings.setCanDrawOverlays(false)
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.layoutOverlay.visibility)
        // No adapter means the pages are not set up while the prompt is showing.
        assertNull(activity.binding.viewPager.adapter)
        // Drops any service intents from startup so the check at the end sees only what the
        // settings result starts.
        shadowOf(app).clearStartedServices()

        activity.binding.btAllowOverlay.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(12, request.requestCode)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertTrue(prefs.getBoolean("WARN_OVERLAY", false))

        // Permission is granted before the result is delivered, since the activity is expected to
        // re-check it when the result arrives.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.layoutOverlay.visibility)
        assertEquals(FaceService::class.java.name, nextServiceIntent()!!.component!!.className)
        assertEquals(3, activity.binding.viewPager.adapter!!.count)
    }

    @Test
    fun overlayPromptNotificationOnlyWithTheBoxCheckedStopsAsking() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = start()
        activity.binding.checkBoxOverlay.isChecked = true
        activity.binding.btUseNotificationOnly.performClick()

        // The default of true makes this fail unless the activity wrote false itself.
        assertFalse(prefs.getBoolean("WARN_OVERLAY", true))
        assertEquals(View.GONE, activity.binding.layoutOverlay.visibility)
        // A second activity still cannot draw overlays, yet it skips the prompt because the stored
        // false is read again.
        assertEquals(View.GONE, start().binding.layoutOverlay.visibility)
    }

    @Test
    fun notificationPermissionGrantShowsTheNotificationAndDenialTheDialogLeadingToItsSettings() {
        val activity = start()
        // On the default SDK the first start is expected to request POST_NOTIFICATIONS with
        // request code 13.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(13, asked.requestCode)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions.single())
        shadowOf(app).clearStartedServices()
        // The permission result is fed straight to the activity rather than through the shadow's
        // permission flow.
        activity.onRequestPermissionsResult(13, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("ACT_SHOW_NOTIFICATION", nextServiceIntent()!!.action)

        val denied = start()
        // The denial reuses the permission array from the first activity; the activity is expected
        // to show an AlertDialog whose positive button opens settings with request code 14.
        denied.onRequestPermissionsResult(13, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(denied).nextStartedActivityForResult
        assertEquals(14, settings.requestCode)
        // Granting before the settings result lets the return path find the permission and start
        // the notification service.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app).clearStartedServices()
        shadowOf(denied).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals("ACT_SHOW_NOTIFICATION", nextServiceIntent()!!.action)
    }

    @Test
    fun storageDenialBeforeApi29ShowsTheSnackbarWhoseActionAsksAgain() {
        // Sets SDK_INT to 28 so the activity takes its path for versions below 29; the finally
        // block sets it to 35 again whether or not the test passes.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            // Notification permission is granted first so that storage is the single permission
            // requested.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val activity = start()
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions.single())
            // Pages stay unset until storage access is granted.
            assertNull(activity.binding.viewPager.adapter)

            // The same request code 13 is used for the storage result.
            activity.onRequestPermissionsResult(13, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
            // Snackbar views are looked up by Material's own ids inside layoutMain, where the
            // snackbar is expected to be attached.
            val text = activity.binding.layoutMain.findViewById<TextView>(MaterialR.id.snackbar_text)
            assertEquals(activity.getString(R.string.permission_denied), text.text.toString())

            activity.binding.layoutMain.findViewById<View>(MaterialR.id.snackbar_action).performClick()
            // A different request object after the click proves the permission was requested
            // again.
            assertNotSame(asked, shadowOf(activity).lastRequestedPermission)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun backCollapsesThePurchaseSheetElseReturnsToTheFirstPage() {
        val activity = start { putExtra("com.qualedex.facecam.screen.recorder.ACTION_SETTINGS", 2) }
        // With no sheet visible, back is expected to move from page 2 to page 0.
        activity.onBackPressed()
        assertEquals(0, activity.binding.viewPager.currentItem)

        activity.purchaseManager.c().show()
        // Two seconds of looper time let the delayed show run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.purchaseManager.c().isVisible)
        activity.binding.viewPager.currentItem = 1
        // When the object from c() is visible, back is expected to hide it and leave the page at
        // 1.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(activity.purchaseManager.c().isVisible)
        assertEquals(1, activity.binding.viewPager.currentItem)
    }

    /** The app's one saved item in a MediaStore collection of the primary volume, and its list. */
    private fun oneSavedItem(collection: Uri, activity: () -> MainActivity, listId: Int): Pair<MainActivity, RecyclerView> {
        // The row is inserted before the activity starts, which is why the caller passes the start
        // as a lambda that runs only after the insert.
        ListsTestSupport.mountPrimaryVolume()
        // owner_package_name is set to this app's package; the row gets id 1 and display name "a".
        MediaRows.add(collection, 1, ContentValues().apply { put("_display_name", "a"); put("owner_package_name", app.packageName) })
        val started = activity()
        val list = started.findViewById<RecyclerView>(listId)
        // The list fills asynchronously, so this polls the adapter count; the assertion after it
        // fails the test if the count never reached 1.
        ListsTestSupport.waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        return started to list
    }

    @Test
    fun aSavedVideoOpensThePlayerForResult71AndItsDeleteThereEmptiesTheList() {
        // The path and isvideo extras are expected to make the activity open PlayVideoActivity for
        // result 71, passing the same path on.
        val (activity, list) = oneSavedItem(MediaStore.Video.Media.getContentUri("external_primary"), {
            start { putExtra("path", "/storage/emulated/0/Movies/a.mp4"); putExtra("isvideo", true) }
        }, R.id.rv_video_list)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(71, started.requestCode)
        assertEquals(PlayVideoActivity::class.java.name, started.intent.component!!.className)
        assertEquals("/storage/emulated/0/Movies/a.mp4", started.intent.getStringExtra("path"))

        // Emptying the fake media tables stands for the item having been deleted inside the
        // player, so the reload after RESULT_OK should find nothing.
        MediaRows.tables.clear()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        ListsTestSupport.waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aSavedScreenshotOpensTheViewerAndItsDeleteThereEmptiesTheScreenshotsPage() {
        val (activity, list) = oneSavedItem(MediaStore.Images.Media.getContentUri("external_primary"), {
            // Without isvideo the same kind of path opens ViewImageActivity with request code 70
            // instead.
            start { putExtra("path", "/storage/emulated/0/Pictures/a.png") }
        }, R.id.rv_image_list)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(70, started.requestCode)
        assertEquals(ViewImageActivity::class.java.name, started.intent.component!!.className)

        MediaRows.tables.clear()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        // After the viewer returns OK, the activity is expected to select page 1.
        assertEquals(1, activity.binding.viewPager.currentItem)
        ListsTestSupport.waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun anSdCardPathAsksForItsTreeWhoseRootIsKeptWithItsGrantAndAWrongPickReopensThePicker() {
        val activity = start()
        // The SD-card root is stored after start, so only verifyStorageAccess reads it.
        prefs.edit().putString("SD_CARD_PATH", "/storage/1234-5678").commit()
        var answer: Boolean? = null
        // A path under that root is expected to show a confirmation dialog first; the callback
        // must stay unset until a tree has been picked.
        FileUtils.verifyStorageAccess(activity, "/storage/1234-5678/Movies/a.mp4") { answer = it }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val root = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1002, picker.requestCode)
        assertNull(answer)
        // The returned tree carries read, write and persistable grant flags, which the activity
        // needs to persist the permission checked below.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(root)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION))
        assertEquals(root.toString(), prefs.getString("TREE_URI", null))
        assertEquals(true, answer)
        // The static callback is expected to be cleared once it has been answered, so a stale
        // callback cannot fire again.
        assertNull(FileUtils.treeAccessCallback)
        assertEquals(root, activity.contentResolver.persistedUriPermissions.single().uri)

        val primary = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A")
        // The request is started by hand so receiveResult has a pending request code 1002 to match
        // the reply to.
        activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1002)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(primary))
        // Picking the primary tree instead of the SD root is expected to show a toast, reopen the
        // picker, and keep the TREE_URI stored before.
        assertEquals(activity.getString(R.string.wrong_root_selected_sd), ShadowToast.getTextOfLatestToast())
        val reopened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1002, reopened.requestCode)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, reopened.intent.action)
        assertEquals(root.toString(), prefs.getString("TREE_URI", null))
    }

    @Test
    fun proHidesRemoveAdsAndShowsTheProPane() {
        prefs.edit().putBoolean("IS_PRO", true).commit()
        val activity = start()
        assertEquals(View.GONE, activity.binding.btRemoveAds.visibility)
        assertEquals(View.GONE, activity.binding.btRemoveAds2.visibility)
        assertEquals(View.VISIBLE, activity.binding.purchaseLayout.llPro.visibility)
        assertEquals(View.INVISIBLE, activity.binding.purchaseLayout.llFree.visibility)
        // getGlobalVisibleRect returns false when no part of the view is shown on screen.
        assertFalse(activity.binding.layoutPlan.llFree.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun aNonProUserGetsThePurchaseSheetOneSecondAfterResume() {
        val activity = start()
        // Right after start the counter is still 0; one second later it is expected to be 1, and
        // the purchase object is checked after two more seconds.
        assertEquals(0L, prefs.getLong("PURCHASE_VIEW_COUNTER", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1L, prefs.getLong("PURCHASE_VIEW_COUNTER", 0))
        assertEquals(View.GONE, activity.binding.reviewPurchaseLayout.btReviewPurchase.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.purchaseManager.c().isVisible)
    }

    @Test
    fun theInfoDialogComesOnTheFirstStartOnly() {
        // Removing the key undoes @Before, so this start counts as the first.
        prefs.edit().remove("INFO_DIALOG_SHOWN").commit()
        start()
        val first = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(first is app.dialog.RatingDialog)
        first.dismiss()
        start()
        // Seeing the same dialog after the second start shows that no new dialog was created.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() === first)
    }

    @Test
    fun closeServiceEventFinishesTheActivity() {
        val activity = start()
        // The activity is expected to be finishing right after the post, without idling the
        // looper.
        EventBus.getDefault().post(CloseServiceEvent())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePurchasePromptWaitsTwelveHoursLongerForEachEarlierShowing() {
        val now = System.currentTimeMillis()
        // The last showing was 40 hours ago with one earlier showing; the test expects that
        // interval to be too short, so the counter stays at 1.
        prefs.edit().putLong("LAST_SHOW_PURCHASE", now - 40 * 3_600_000L).putLong("PURCHASE_VIEW_COUNTER", 1).commit()
        start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1L, prefs.getLong("PURCHASE_VIEW_COUNTER", 0))
    }

    @Test
    fun internalAudioFallsBackOnPlayInstallsWithoutProOrReward() {
        // Sets the install source to the Play Store package so the activity takes its branch for
        // that install source.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        AppUtils.setAudioSource(app, "2")
        start()
        // Without pro status or a reward timestamp, stored audio source "2" is expected to be
        // replaced by "1" with the reward_expired toast.
        assertEquals("1", AppUtils.getAudioSource(app))
        assertEquals(app.getString(R.string.reward_expired), ShadowToast.getTextOfLatestToast())

        AppUtils.setAudioSource(app, "2")
        // A reward timestamp of now is expected to keep "2" on the next start.
        prefs.edit().putLong("REWARDED_TIMESTAMP", System.currentTimeMillis()).commit()
        start()
        assertEquals("2", AppUtils.getAudioSource(app))
    }
}
