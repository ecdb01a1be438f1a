package com.cyteto.jatriuser

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Job A3, the shell's rest: the notification permission asked on start, the in-app review from the second start and
 * the update check on each resume (the real Play packages: with no Play Store here they end at their failure callback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ShellTest : AppTest() {

    private fun playCore(text: String) = ShadowLog.getLogs().count { it.tag == "PlayCore" && it.msg.contains(text) }

    private fun started(activity: android.app.Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun a3ReviewFromTheSecondStartAndAnUpdateCheckOnEachResume() {
        start()
        Screen.waitFor { playCore("AppUpdateService : onError(-9)") == 1 }
        assertEquals(0, playCore("requestInAppReview"))
        controller!!.pause().stop().destroy()
        val second = start()
        Screen.waitFor { playCore("AppUpdateService : onError(-9)") == 2 }
        assertEquals(1, playCore("requestInAppReview"))
        assertEquals(1, playCore("Play Store app is either not installed"))
        controller!!.pause().resume()
        Screen.waitFor { playCore("AppUpdateService : onError(-9)") == 3 }
        // neither flow launched anything: the only screen asked for is the permission's
        assertEquals(setOf("android.content.pm.action.REQUEST_PERMISSIONS"), started(second).map { it.action }.toSet())
    }

    @Test
    fun refusingNotificationsForGoodOffersTheAppSettings() {
        val activity = start()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screen.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Screen.texts(dialog.window!!.decorView).containsAll(listOf("Notifications are off", "Settings", "Not now")))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.waitFor { !dialog.isShowing }
        val settings = started(activity).single { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:com.cyteto.jatriuser", settings.dataString)
    }
}
