/*
 * Receives values from the two rewards flows and updates RewardsFragment, with index deciding how
 * each value is read. Index 0, used by rewardFlowStateCollect, treats values as RewardsPointsState
 * and drives the points display and the state layout. Any other index, as used by
 * rewardTopEventCollect, treats them as BookingLoadFailed and opens the matching bottom sheet.
 */
package app.rewards

import com.elvovel.vsl.ConstraintLayout
import com.cyteto.rewards.R
import com.cyteto.rewards.RewardsFragment
import navigation.NavigationHelper
import kotlinx.coroutines.flow.FlowCollector
import navigation.ActionDirection

class RewardsStateCollector(
    private val fragment: RewardsFragment,
    private val index: Int
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(index){
            0->{
                // The cast throws ClassCastException if a value of another type arrives; subtypes
                // not listed throw NoWhenBranchMatchedException.
                val data = value as RewardsPointsState
                when(data){
                    is ApiError -> {
                        val binding = fragment.binding!!
                        ConstraintLayout.r(binding.stateLayout, data.loading)
                    }
                    is RewardsPointsError -> {
                        // The retry action is RewardsClickAction with index 0, which sends
                        // BidListChanged to the view model's pager again.
                        val binding = fragment.binding!!
                        // Raw resource id and option flags expected by the state layout.
                        ConstraintLayout.p(
                            binding.stateLayout,
                            fragment.getString(R.string.no_internet_error),
                            data.message,
                            fragment.getString(R.string.try_again),
                            R.color.rewards_retry_button,
                            RewardsClickAction(fragment,0),
                            1973
                        )
                    }
                    is RewardsPointsSuccess -> {
                        // The points are stored on the fragment first, and the text view then
                        // reads them back from there.
                        fragment.points = data.rewardPoint
                        val binding = fragment.binding!!
                        binding.tvPoints.text = fragment.points
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else->{
                // LoadAction clears the PNR field before the success sheet opens, while
                // BidStatusChanged leaves the field as it is and opens the failed sheet.
                val data = value as BookingLoadFailed
                when(data){
                    is BidStatusChanged -> {
                        NavigationHelper.navigate(fragment, ActionDirection(R.id.action_rewardsFragment_to_pnrSubmitFailedBottomSheet))
                    }
                    is LoadAction -> {
                        val binding = fragment.binding!!
                        binding.edtPnr.setText("")
                        NavigationHelper.navigate(fragment, ActionDirection(R.id.action_rewardsFragment_to_pnrSubmitSuccessBottomSheet))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
