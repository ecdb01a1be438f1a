// Starts what comes after the login screen when the app is too old to log in: the app's page in the Play Store.
package app.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ActivityLauncher {
    @JvmStatic
    fun startNext(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}
