package profile.update

import com.cyteto.profile.ProfileUpdateFragment
import kotlinx.coroutines.flow.Flow

/**
 * Cập nhật UI theo side effect nhận từ flow.
 *
 * @param flow Flow side effect cần quan sát.
 * @param fragment Fragment được collector dùng để cập nhật UI.
 */
internal class ProfileSideEffectCollectorCoroutine(
    private val flow: Flow<Any?>,
    private val fragment: ProfileUpdateFragment,
) {
    /**
     * Thu gom flow cho tới khi nó kết thúc.
     */
    suspend fun run() {
        // Kind 2 casts every value to ShowRewardPointsState; any other value type throws instead
        // of being skipped.
        flow.collect(ProfileUpdateStateHandler(fragment, 2))
    }
}
