package profile.update

import app.holder.ProfileParams

/**
 * Hành động gửi dữ liệu cập nhật hồ sơ tới ViewModel.
 *
 * @param params Thông tin hồ sơ cần gửi lên.
 */
data class PostProfileUpdateApi(val params: ProfileParams)
