@file:JvmName("ApiLevels")

package app.storage

import android.os.Build

// The API-level checks of FileUtils.kt in the property form that Kotlin callers read them in.

val isApi23OrLater: Boolean get() = Build.VERSION.SDK_INT >= 23

val isApi26OrLater: Boolean get() = Build.VERSION.SDK_INT >= 26

val isApi29OrLater: Boolean get() = Build.VERSION.SDK_INT >= 29

val isApi30OrLater: Boolean get() = Build.VERSION.SDK_INT >= 30

val isApi31OrLater: Boolean get() = Build.VERSION.SDK_INT >= 31

val isApi33OrLater: Boolean get() = Build.VERSION.SDK_INT >= 33
