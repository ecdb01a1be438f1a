// The rewards screen's moves to its other screens: the point history, the leaderboard, inviting friends.
package app.rewards

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.cyteto.rewards.R
import com.cyteto.rewards.RewardsFragment
import navigation.NavigationHelper

fun NavigationHelper.navigateToFeedBackScreen(fragment: Fragment) =
    openUri(fragment, Uri.parse(fragment.getString(R.string.deeplink_reward_point_history)), null, false)

fun NavigationHelper.navigateToLeaderboard(fragment: Fragment) =
    openUri(fragment, Uri.parse(fragment.getString(R.string.deeplink_rewards_leaderboard)), null, false)

fun RewardsFragment.shareInvite() {
    val text = getString(R.string.rewards_invite_message, sharedPref.getString("myRefCode"))
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, getString(R.string.rewards_invite)))
}
