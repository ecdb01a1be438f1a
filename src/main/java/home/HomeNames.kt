// The home screen's helpers under the names HomeFragment uses.
package home

import android.view.View
import app.home.promo.HomeActionHandler
import app.home.promo.HomeServiceLauncher
import app.home.promo.PromotionItemAdapter
import app.home.promo.SaveRecyclerViewState
import com.cyteto.entity.common.PromotionItemApiEntity
import com.cyteto.home.HomeFragment

typealias HomeCallback = HomeActionHandler

typealias PromotionAdapter = PromotionItemAdapter

typealias ShowRewardPointsState = SaveRecyclerViewState

// A tap on one of the home screen's entries opens its service (HomeServiceLauncher of the same kind)
class HomeClickAction(private val fragment: HomeFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = HomeServiceLauncher(fragment, kind)()
}

sealed class HomeUiState {
    object Idle : HomeUiState()
    data class Success(val promotions: List<PromotionItemApiEntity>) : HomeUiState()
}
