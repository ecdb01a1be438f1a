/*
 * Collects the RewardsPointsState flow into a RewardsStateCollector with index 0, so each state
 * reaches the points branch; collection runs inside the block handed to W_2.j with the given
 * owner.
 */
package app.rewards

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.rewards.RewardsFragment
import kotlinx.coroutines.flow.StateFlow

suspend inline fun rewardFlowStateCollect(
    owner: v_2,
    stateFlow: StateFlow<RewardsPointsState>,
    fragment: RewardsFragment
) {
    W_2.j(owner){
        stateFlow.collect(
            RewardsStateCollector(
                fragment=fragment,
                index=0
            )
        )
    }
}
