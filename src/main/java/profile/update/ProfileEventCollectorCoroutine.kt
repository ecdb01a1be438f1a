package profile.update

import com.cyteto.profile.ProfileUpdateFragment
import kotlinx.coroutines.flow.SharedFlow

/**
 * Thu gom flow trạng thái tải và chuyển cho handler.
 *
 * @param flow StateFlow hoặc SharedFlow đang được quan sát.
 * @param fragment Fragment sở hữu nhánh xử lý.
 */
internal class ProfileEventCollectorCoroutine(
    private val flow: SharedFlow<Any?>,
    private val fragment: ProfileUpdateFragment,
) {
    /**
     * Thu gom flow; lời gọi này không bao giờ trả về bình thường.
     */
    suspend fun run() {
        // Kind 1 makes the handler cast every value to DateChanged; any other value type throws
        // ClassCastException.
        flow.collect(ProfileUpdateStateHandler(fragment, 1))
    }
}
