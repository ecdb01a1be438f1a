package app.fragment

import U8.q_2

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2

import com.cyteto.reward_point_history.RewardPointHistoryFragment

// Collects the point history bound to the given lifecycle owner.
internal suspend fun RewardPointHistoryFragment.collectPointHistory(
    owner: v_2,
    list: q_2<*>
) {
    W_2.j(owner) {
        // This call never returns on its own, so the block stays active until cancelled.
        refreshPointHistory(list)
    }
}
