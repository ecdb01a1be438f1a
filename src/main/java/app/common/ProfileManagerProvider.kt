/*
 * Implements two callback interfaces with fixed or delegated answers. The session change is
 * ignored, canHandle always returns false, and the two status calls return ModuleVersions' local
 * and remote versions. getInstance lazily builds the shared BidStateReset.instance from the
 * application context's BroadcastRegistry and a new ProfileStorage.
 */
package app.common

import android.content.Context
import broadcast.BroadcastRegistry
import dynamite.ModuleVersions
import dynamite.VersionLookup
import menu.BidEmptyState
import menu.ServerErrorEvent
import profile.AppContext
import profile.BidStateReset
import profile.ProfileStorage

class ProfileManagerProvider : ServerErrorEvent, VersionLookup {
    override fun onSessionChanged(profile: BidEmptyState?, loggedIn: Boolean) {
    }

    override fun canHandle(profile: BidEmptyState?): Boolean = false

    override fun getStatus(context: Context?, profile: String?): Int = ModuleVersions.getLocalVersion(context, profile)

    override fun getStatusForced(context: Context?, profile: String?, force: Boolean): Int = ModuleVersions.getRemoteVersion(context, profile, force)

    /**
     * Synchronized on this object, so concurrent calls through the same provider create the
     * instance only once.
     */
    @Synchronized
    fun getInstance(): BidStateReset {
        if (BidStateReset.instance == null) {
            val broadcasts = BroadcastRegistry.getInstance(AppContext.getApplicationContext())
            BidStateReset.instance = BidStateReset(
                broadcasts,
                ProfileStorage()
            )
        }
        return BidStateReset.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }
}
