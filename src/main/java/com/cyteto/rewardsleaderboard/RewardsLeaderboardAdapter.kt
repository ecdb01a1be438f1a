// The leaderboard's rows: rank, photo, name and points.
package com.cyteto.rewardsleaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import app.image.ImageLoader
import com.cyteto.R
import com.cyteto.entity.common.RewardsLeaderboardItemApiEntity
import databinding.ItemRewardsLeaderboardBinding

class RewardsLeaderboardAdapter(private val imageBaseUrl: String) :
    BaseBindingListAdapter<RewardsLeaderboardItemApiEntity, ItemRewardsLeaderboardBinding>(EntityDiffCallback(23)) {

    override fun createBinding(parent: ViewGroup): ItemRewardsLeaderboardBinding =
        ItemRewardsLeaderboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: ItemRewardsLeaderboardBinding, item: RewardsLeaderboardItemApiEntity, position: Int) {
        binding.rankText.text = item.userRank.toString()
        binding.nameText.text = item.name
        binding.pointsText.text = item.total_point.toString()
        ImageLoader.loadCircleImage(binding.userImage, imageBaseUrl + item.image, R.drawable.no_profile)
    }
}
