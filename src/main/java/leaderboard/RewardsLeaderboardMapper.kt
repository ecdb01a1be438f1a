/*
 * Converts a leaderboard API response into its entity form. Every missing field becomes zero or an
 * empty string, and entries are numbered by their position in the list.
 */
package leaderboard

import com.cyteto.apiresponse.common.RewardsLeaderboardApiResponse
import com.cyteto.entity.common.RewardsLeaderboardApiEntity
import com.cyteto.entity.common.RewardsLeaderboardItemApiEntity
import mapper.ResultMapper

class RewardsLeaderboardMapper : ResultMapper<Any, Any> {
    override fun map(type: Any): Any {
        val response = type as RewardsLeaderboardApiResponse
        // Rank comes from order in the response, so the first item gets userRank 1 and the third
        // gets 3. A null data list gives an empty list rather than null.
        return RewardsLeaderboardApiEntity(code = response.code ?: 0, data = (response.data?.mapIndexed { index, value ->
            RewardsLeaderboardItemApiEntity(
                image = value.image ?: "",
                name = value.name ?: "",
                total_point = value.total_point ?: 0,
                user_id = value.user_id ?: 0,
                userRank = index + 1
            )
        } ?: listOf()), message = response.message ?: "", status = response.status ?: "")
    }

}
