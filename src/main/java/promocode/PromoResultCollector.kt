/*
 * Translates use-case results into view-model state and events. List mode (type 0) maps error,
 * loading and success results onto uiState. Apply mode routes results to handleApplyResult, which
 * posts one-off messages on uiEvents and then reloads the promo codes.
 */
package promocode

import com.cyteto.entity.common.ApplyPromoCodeApiEntity
import com.cyteto.entity.common.PromoApiEntity
import com.cyteto.promocode.PromoCodeViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Type 0 handles the promo list result, any other type handles the apply-promo-code result.
 */
class PromoResultCollector(
    private val owner: PromoCodeViewModel,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                when (value) {
                    is ErrorResult<*> -> {
                        owner.uiState.value = PromoFailed(value.message)
                    }
                    is BiddingFinished<*> -> {
                        owner.uiState.value = PromoVisibilityEvent(value.isLoading)
                    }
                    is SuccessResult<*> -> {
                        // Unchecked cast: the success payload is assumed to be a
                        // List<PromoApiEntity>, and other payload types are not handled.
                        val response = value.data as List<PromoApiEntity>
                        if (response.isEmpty()) {
                            owner.uiState.value = PromoEmpty
                            return
                        }

                        // If no promo has active equal to 1, the list is not shown yet; instead
                        // the first promo's id is loaded through LoadPromoListSuspendLambda. With
                        // active values 0 and 0, the first id is requested; with 0 and 1, the list
                        // is shown directly.
                        val activePromo = response.filter { it.active == 1 }
                        if (activePromo.isEmpty()) {
                            val promoId = response[0].promoCodeDetails.id
                            owner.launchSafe(LoadPromoListSuspendLambda(owner, promoId))
                            return
                        }
                        owner.uiState.value = PromoListLoaded(response)
                    }
                }
            }
            else -> handleApplyResult(value)
        }
    }

    /**
     * Loading changes go to uiState, but outcomes go through uiEvents, whose send is a suspend
     * call, which is why this method suspends.
     */
    suspend fun handleApplyResult(result: Any?) {
        when (result) {
            is BiddingFinished<*> -> {
                owner.uiState.value = PromoVisibilityEvent(result.isLoading)
            }
            is ErrorResult<*> -> {
                owner.uiEvents.send(PromoApplyFailed(result.message))
                // Reloading after the error as well as after success refreshes the list in both
                // cases.
                owner.loadPromoCodes()
            }
            is SuccessResult<*> -> {
                owner.uiEvents.send(ShowRewardPointsState((result.data as ApplyPromoCodeApiEntity).message))
                owner.loadPromoCodes()
            }
        }
    }

}
