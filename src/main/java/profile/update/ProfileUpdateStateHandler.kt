package profile.update

import com.cyteto.profile.ProfileUpdateFragment
import databinding.FragmentProfileUpdateBinding
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper
import validation.EmailError
import validation.NameError
import validation.PhoneError
import validation.ProfileUiState
import com.cyteto.jatriuser.R

/**
 * Collector xử lý các giá trị flow của màn hình cập nhật hồ sơ.
 *
 * @param fragment Fragment sở hữu nhánh xử lý.
 * @param kind Mã nhánh collector cần thực hiện.
 */
internal class ProfileUpdateStateHandler(
    private val fragment: ProfileUpdateFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Hiển thị giá trị nhận được lên view của fragment.
     *
     * @param value Giá trị nhận từ flow.
     */
    override suspend fun emit(value: Any?) {
        // Kind fixes the expected type: 0 ProfileUiState, 1 DateChanged, otherwise
        // ShowRewardPointsState; a mismatched value throws on the cast.
        when (kind) {
            0 -> {
                val state = value as ProfileUiState
                val binding = fragment.binding!! as FragmentProfileUpdateBinding

                when (state) {
                    NameError -> binding.nameLayout.setErrorText(fragment.getString(R.string.name_required))
                    // Phone and email errors share contactLayout, so whichever arrives last
                    // replaces the other's text.
                    PhoneError -> binding.contactLayout.setErrorText(fragment.getString(R.string.required_field))
                    EmailError -> binding.contactLayout.setErrorText(fragment.getString(R.string.invalid_email))
                }
            }
            1 -> {
                val state = value as DateChanged
                val loading = state.loading

                val binding = fragment.binding!! as FragmentProfileUpdateBinding

                fragment.setLoading(loading, binding.progressBar)
            }
            else -> {
                // BookingLoadEmpty closes the screen, while ApiError keeps it open and shows the
                // message.
                when (val state = value as ShowRewardPointsState) {
                    is BookingLoadEmpty -> NavigationHelper.navigateBack(fragment)
                    is ApiError -> fragment.showSnackbar(state.message)
                }
            }
        }
    }
}
