/*
 * Collects the repository's fetchModes flow into a ViewStateCollector tied to the view model,
 * suspending until the flow completes.
 */
package app.home.promo

import app.ui.state.ViewStateCollector
import com.cyteto.home.HomeViewModel

suspend fun loadPromotionsCoroutine(viewModel: HomeViewModel) {
                viewModel.repository.source.fetchModes().collect(
                    ViewStateCollector(
                        viewModel, 6
                    )
                )
            }
