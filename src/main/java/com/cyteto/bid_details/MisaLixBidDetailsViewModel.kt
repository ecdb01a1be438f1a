// The return-trip bid-details view model (the screen that shows the user's bid and cancels it); its file was missing,
// written from its helpers: app.factory.LoadBidDetailsLambda / CancelBidLambda / BidDetailsEventCollector and
// ActionDispatcher case 0.
package com.cyteto.bid_details

import app.base.BaseViewModel
import app.factory.BidDetailsEventCollector
import app.factory.BidDetailsLoadingState
import app.factory.BidDetailsState
import app.factory.CancelBidEvent
import app.factory.CancelBiddingApi
import app.factory.FetchBidDetailsApi
import app.factory.PostCancelBiddingApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import returnusecase.BidDetailsUseCase

class MisaLixBidDetailsViewModel(
    @JvmField val userRepository: BidDetailsUseCase,
    @JvmField val bidRepository: BidDetailsUseCase
) : BaseViewModel() {

    @JvmField
    val uiState = MutableStateFlow<BidDetailsState>(BidDetailsLoadingState(false))

    @JvmField
    val eventFlow = MutableSharedFlow<CancelBidEvent>()

    val onAction: (CancelBiddingApi) -> Unit = { action ->
        when (action) {
            is FetchBidDetailsApi -> launchSafe {
                userRepository.api.fetchBidDetails(action.bidId).collect(BidDetailsEventCollector(this, 0))
            }
            is PostCancelBiddingApi -> launchSafe {
                bidRepository.api.cancelBid(action.params).collect(BidDetailsEventCollector(this, 1))
            }
        }
    }

    // The cancel sheet's name for the same handler.
    val actionHandler: (CancelBiddingApi) -> Unit get() = onAction
}
