package profile.update

import app.factory.ActionLambda
import app.holder.ProfileParams
import com.cyteto.profile.ProfileUpdateViewModel

/**
 * Gửi yêu cầu cập nhật hồ sơ và thu gom kết quả trả về.
 *
 * @param model ViewModel chứa trạng thái và logic xử lý.
 * @param params Thông tin hồ sơ cần gửi lên.
 */
internal class ProfileUpdateSubmitCoroutine(
    private val model: ProfileUpdateViewModel,
    private val params: ProfileParams,
) {
    /**
     * Gọi repository rồi chuyển từng kết quả cho ViewModel.
     */
    suspend fun run() {
        val result = model.repository.updateProfile(params)
        // Each emitted result goes to the ViewModel through ActionLambda with code 19; run returns
        // only when the flow completes.
        result.collect(ActionLambda(model, 19))
    }
}
