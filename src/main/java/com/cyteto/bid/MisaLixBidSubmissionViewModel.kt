package com.cyteto.bid

import app.base.BaseViewModel
import bidding.BidSubmissionUiState
import bidstate.ReturnBidState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class MisaLixBidSubmissionViewModel(val state: ReturnBidState) : BaseViewModel() {

    val submitBid: (Int) -> Unit = { uiState.value = BidSubmissionUiState(true) }
    val uiState = MutableStateFlow(BidSubmissionUiState(false))
    val messages = Channel<String>()
}
