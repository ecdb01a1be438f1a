package appupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/** Follows the Play update that MainActivity starts, and installs it once it is downloaded. */
class AppUpdateListener(private val manager: AppUpdateManager, val activity: Activity) : InstallStateUpdatedListener {
    init {
        manager.registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) manager.completeUpdate()
    }
}
