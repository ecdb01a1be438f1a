package profile.update

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.profile.ProfileUpdateFragment
import kotlinx.coroutines.flow.SharedFlow

/**
 * Chạy collector trạng thái tải gắn với vòng sống được truyền vào.
 *
 * @param lifecycleOwner Vòng sống dùng để chạy collector.
 * @param flow StateFlow hoặc SharedFlow đang được quan sát.
 * @param fragment Fragment sở hữu nhánh xử lý.
 */
internal class ProfileEventRepeatCoroutine(
    private val lifecycleOwner: v_2,
    private val flow: SharedFlow<Any?>,
    private val fragment: ProfileUpdateFragment,
) {
    /**
     * Chạy collector theo vòng sống được truyền vào.
     */
    suspend fun run() {
        // run() suspends inside W_2.j, so a caller awaiting it does not continue while this
        // collector runs.
        W_2.j(lifecycleOwner) {
            // A new collector and handler are built each time this block runs, so no handler
            // instance is shared between runs.
            ProfileEventCollectorCoroutine(flow, fragment).run()
        }
    }
}
