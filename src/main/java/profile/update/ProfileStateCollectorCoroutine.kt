package profile.update

import com.cyteto.profile.ProfileUpdateFragment
import kotlinx.coroutines.flow.Flow

/**
 * Thu gom flow lỗi nhập liệu và chuyển cho handler.
 *
 * @param flow Flow lỗi nhập liệu cần quan sát.
 * @param fragment Fragment sở hữu nhánh xử lý.
 */
internal class ProfileStateCollectorCoroutine(
    private val flow: Flow<Any?>,
    private val fragment: ProfileUpdateFragment,
) {
    /**
     * Thu gom flow cho tới khi nó kết thúc.
     */
    suspend fun run() {
        // Kind 0 casts every value to ProfileUiState and reads the binding, so the view must
        // exist.
        flow.collect(ProfileUpdateStateHandler(fragment, 0))
    }
}
