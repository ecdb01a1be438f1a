/*
 * A no-argument click callback whose behaviour is fixed by the index given at construction. Index
 * 0 sends BidListChanged to the fragment's viewModel.pager. 1 and 6 navigate to feedback and the
 * leaderboard, 2 and 3 open the contact and terms URLs from string resources, and 5 shares an
 * invite. Every other index, 4 included, submits the PNR field.
 */
package app.rewards

import android.net.Uri
import com.cyteto.rewards.R
import com.cyteto.rewards.RewardsFragment
import navigation.NavigationHelper
import views.ViewUtils

class RewardsClickAction(
    private val fragment: RewardsFragment,
    private val index: Int
): Function0<Unit> {
    override fun invoke() {
        when(index){
            0-> fragment.viewModel.pager.invoke(BidListChanged)
            1-> NavigationHelper.navigateToFeedBackScreen(fragment)
            3-> NavigationHelper.openUri(
                fragment,
                Uri.parse(fragment.getString(R.string.terms_conditions_url)),
                null,
                false
            )
            2->NavigationHelper.openUri(
                fragment,
                Uri.parse(fragment.getString(R.string.contact_url)),
                null,
                false
            )
            5-> fragment.shareInvite()
            6-> NavigationHelper.navigateToLeaderboard(fragment)
            else-> {
                // binding!! throws if the fragment's binding is null.
                val binding = fragment.binding!!
                ViewUtils.hideKeyboard(binding.edtPnr)
                val pnr = binding.edtPnr.text
                    .toString().trim().replace(" ","")
                // Spaces are removed everywhere, not just trimmed: " ab 12345 678 " becomes
                // "ab12345678", length 10, and is sent uppercased as AB12345678. Shorter input
                // shows the invalid PNR error on the field's layout instead.
                if(pnr.length>=10) {
                    val pnrSubmitApi = PnrSubmitApi(pnr.uppercase())
                    fragment.viewModel.pager.invoke(pnrSubmitApi)
                }else{
                    binding.edtPnrTil.setErrorText(fragment.getString(R.string.invalid_pnr_msg))
                }
            }
        }
    }
}
