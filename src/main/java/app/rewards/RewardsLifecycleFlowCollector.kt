/*
 * Same as rewardFlowStateCollect, but for BookingLoadFailed values: index 1 routes each one to the
 * collector's booking branch, inside the block handed to W_2.j.
 */
package app.rewards

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.rewards.RewardsFragment
import kotlinx.coroutines.flow.Flow

suspend inline fun rewardTopEventCollect(
    owner: v_2,
    stateFlow: Flow<BookingLoadFailed>,
    fragment: RewardsFragment
) {
    W_2.j(owner){
        stateFlow.collect(
            RewardsStateCollector(
                fragment= fragment,
                index = 1
            )
        )
    }
}
