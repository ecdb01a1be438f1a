package profile.update

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.profile.ProfileUpdateFragment
import kotlinx.coroutines.flow.Flow

/**
 * Chạy collector side effect gắn với vòng sống được truyền vào.
 *
 * @param lifecycleOwner Vòng sống dùng để chạy collector.
 * @param flow Flow side effect cần quan sát.
 * @param fragment Fragment được collector dùng để cập nhật UI.
 */
internal class ProfileSideEffectRepeatCoroutine(
    private val lifecycleOwner: v_2,
    private val flow: Flow<Any?>,
    private val fragment: ProfileUpdateFragment,
) {
    /**
     * Chạy collector theo vòng sống được truyền vào.
     */
    suspend fun run() {
        W_2.j(lifecycleOwner) {
            // A new collector and handler are built each time this block runs, so no handler
            // instance is shared between runs.
            ProfileSideEffectCollectorCoroutine(flow, fragment).run()
        }
    }
}
