package profile.update

/**
 * Lỗi trả về khi cập nhật hồ sơ.
 *
 * @param message Thông báo lỗi cần hiển thị cho người dùng.
 */
data class ApiError(val message: String) : ShowRewardPointsState
