package com.cyteto.jatriuser.util

import android.app.Activity
import java.lang.ref.WeakReference

/** Leaving the older program: the screens it has open are closed together. */
object AppExitHelper {
    private val open = mutableListOf<WeakReference<Activity>>()

    fun opened(activity: Activity) {
        open.add(WeakReference(activity))
    }

    fun closed(activity: Activity) {
        open.removeAll { it.get() == null || it.get() === activity }
    }

    @JvmStatic
    fun exitApp() {
        val activities = open.mapNotNull { it.get() }
        open.clear()
        activities.forEach { it.finish() }
    }

    @JvmStatic
    fun exit() = exitApp()

    @JvmStatic
    fun doOnExit() = exitApp()

    @JvmStatic
    fun clear() = exitApp()

    @JvmStatic
    fun showExitConfirmBottomSheetAndExit() = exitApp()
}
