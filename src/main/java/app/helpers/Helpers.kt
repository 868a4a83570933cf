@file:JvmName("Helpers")

package app.helpers

import android.content.Context
import android.os.Build
import android.view.View
import app.storage.FileUtils

// FileUtils.kt's helpers under the names and forms MainActivity calls them by.

val isApi23OrLater: Boolean get() = Build.VERSION.SDK_INT >= 23

val isApi26OrLater: Boolean get() = Build.VERSION.SDK_INT >= 26

val isApi29OrLater: Boolean get() = Build.VERSION.SDK_INT >= 29

val isApi30OrLater: Boolean get() = Build.VERSION.SDK_INT >= 30

val isApi31OrLater: Boolean get() = Build.VERSION.SDK_INT >= 31

val isApi33OrLater: Boolean get() = Build.VERSION.SDK_INT >= 33

fun getPermissionName(permissionId: Int): String = FileUtils.getPermissionName(permissionId)

fun isPermissionGranted(permissionId: Int, context: Context): Boolean =
    FileUtils.isPermissionGranted(permissionId, context)

fun hideView(view: View) = FileUtils.hideView(view)

fun showView(view: View) = FileUtils.showView(view)

fun logInfo(message: String) = FileUtils.logInfo(message)

fun toast(context: Context, resId: Int, duration: Int) = FileUtils.showToastResId(context, resId, duration)
