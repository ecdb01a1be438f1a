package profile.update

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.profile.ProfileUpdateFragment
import kotlinx.coroutines.flow.Flow

/**
 * Chạy collector lỗi nhập liệu gắn với vòng sống được truyền vào.
 *
 * @param lifecycleOwner Vòng sống dùng để chạy collector.
 * @param flow Flow lỗi nhập liệu cần quan sát.
 * @param fragment Fragment sở hữu nhánh xử lý.
 */
internal class ProfileStateRepeatCoroutine(
    private val lifecycleOwner: v_2,
    private val flow: Flow<Any?>,
    private val fragment: ProfileUpdateFragment,
) {
    /**
     * Chạy collector theo vòng sống được truyền vào.
     */
    suspend fun run() {
        W_2.j(lifecycleOwner) {
            // A new collector and handler are built each time this block runs, so no handler is
            // shared.
            ProfileStateCollectorCoroutine(flow, fragment).run()
        }
    }
}
