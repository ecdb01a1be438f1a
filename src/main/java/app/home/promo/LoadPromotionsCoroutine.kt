package app.home.promo

import app.ui.state.ViewStateCollector
import com.cyteto.home.HomeViewModel

suspend fun loadPromotionsCoroutine(viewModel: HomeViewModel) {
                viewModel.repository.dataSource.fetchPromotionBanner().collect(
                    ViewStateCollector(
                        viewModel = viewModel
                    )
                )
            }
