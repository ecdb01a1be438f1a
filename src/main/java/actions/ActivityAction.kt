package actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Actions on an activity, by kind (R8 merged them): 18 opens the app's system settings page. */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
