@file:JvmName("ContextForms")

package app.util

import android.content.Context

// AppUtils.kt's Context extensions in the form MainActivity calls them in, the context first.

fun getSaveDirectoryAboveQ(context: Context): String = context.getSaveDirectoryAboveQ()

fun isPro(context: Context): Boolean = context.isPro()

fun showAppOpenAdWithCallback(context: Context?, callback: () -> Unit) = context.showAppOpenAdWithCallback(callback)
