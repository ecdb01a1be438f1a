package profile.update

import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import com.cyteto.profile.ProfileFragment
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

/**
 * Click action cho các hành động đơn giản của màn hình hồ sơ.
 *
 * @param fragment Fragment đang gắn listener.
 * @param action Mã action xác định hành vi click.
 */
internal class ProfileFragmentClickAction(
    private val fragment: ProfileFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 1 and 2 open the same edit-profile destination; any code other than 0, 1 or 2
        // shares the referral text.
        when (action) {
            0 -> NavigationHelper.navigateBack(fragment)
            1 -> NavigationHelper.navigateTo(fragment, ActionOnlyNavDirections(R.id.action_navigation_profile_to_editProfileFragment))
            2 -> NavigationHelper.navigateTo(fragment, ActionOnlyNavDirections(R.id.action_navigation_profile_to_editProfileFragment))
            else -> {
                // Chia sẻ lời mời kèm mã giới thiệu qua trình chọn ứng dụng
                val text = fragment.getString(
                    R.string.share_referral_text,
                    fragment.sharedPref.getString("myRefCode"),
                    "https://play.google.com/store/apps/details?id=com.example.rideapp&hl=en&gl=US",
                )
                // ACTION_SEND with text/plain lets any text-sharing app receive the message, and
                // the chooser shows a picker even when a default app exists.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                fragment.startActivity(Intent.createChooser(intent, "Choose one"))
            }
        }
    }
}
