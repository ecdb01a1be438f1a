package com.cyteto.returntriphome

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import com.cyteto.entity.navigation.MisaLixFilterArgument
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ReturnTripRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import repository.BidRepository

@HiltViewModel
class MisaLixHomeViewModel @Inject constructor(
    private val repository: ReturnTripRepository,
    private val apiService: BidRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val actionDispatcher: (MisaLixHomeAction) -> Unit = { action ->
        when (action) {
            ReturnHomeRefresh.Refresh -> {
                requests.clear()
                pageNumber = 1
                cachedRequests.clear()
                toState(ReturnHomeUiState.LoadingRequests())
                loadFilteredRequests()
            }
            ReturnHomeOpenCamera -> toState(ReturnHomeUiState.ActivityResult)
            is ReturnHomeDetailsClicked -> {
                requests.firstOrNull { it.id == action.id }?.let { item ->
                    toState(ReturnHomeUiState.RequestDetails(price = item.buyNowPrice))
                }
            }
            is ReturnHomeRequestClicked -> {
                if (action.item.buyNowPrice == null) {
                    if (action.item.offerRequested == true) {
                        toState(ReturnHomeUiState.Error("Already applied"))
                    } else {
                        if (action.makeOffer) {
                            repository.misaLixRequestId = action.item.id ?: 0
                            toState(ReturnHomeUiState.Initial)
                            toState(ReturnHomeUiState.FilterBottomSheet)
                        } else {
                            toState(ReturnHomeUiState.Initial)
                        }
                    }
                } else {
                    toState(ReturnHomeUiState.Initial)
                }
            }
            ReturnHomeMaterialSearch -> {
                toState(ReturnHomeUiState.Initial)
                toState(ReturnHomeUiState.LoadingRequests())
                loadFilteredRequests()
            }
            ReturnHomeLoadMoreData -> {
                ++pageNumber
                if (cachedRequests.size == 20) loadFilteredRequests()
            }
            ReturnHomeOpenFilterBottomSheet -> {
                toState(ReturnHomeUiState.Initial)
                toState(ReturnHomeUiState.FilterBottomSheet)
            }
            is ReturnHomeSavingRecyclerViewState -> {
                savedStateHandle[Parcelable::class.java.name] = action.layoutManager.onSaveInstanceState()
                toState(ReturnHomeUiState.Initial)
            }
            is MisaLixHomeOnResume -> {
                action.layoutManager.onRestoreInstanceState(action.listState)
                toState(ReturnHomeUiState.Initial)
            }
            ReturnHomeAskingFareBottomSheetCLose -> {
                toState(ReturnHomeUiState.HackResetAdapter)
                toState(ReturnHomeUiState.Initial)
            }
        }
    }

    var hasFetched: Boolean = false
    private val requests: ArrayList<OfferBidDetails> = arrayListOf()
    private val cachedRequests: ArrayList<OfferBidDetails> = arrayListOf()
    private var pageNumber = 1

    val filterArgument = MisaLixFilterArgument(
        pickUpDivision = "ALL",
        dropOffDivision = "ALL",
        serviceTypeIdList = arrayListOf(),
        isFilterApplied = false
    )

    val requestsState: MutableStateFlow<ReturnHomeUiState> = MutableStateFlow(
        ReturnHomeUiState.LoadingRequests(show = false)
    )
    val filterState: MutableStateFlow<MisaLixFilterBottomStateState> = MutableStateFlow(
        MisaLixFilterBottomStateState.ShowLoading(show = false)
    )


    init {
        launchSafe {
            loadServices()
        }
    }

    private suspend fun loadServices() {
        val result = repository.loadServices()
        if (result is AppResult.Success && result.data.status == 1) {
            repository.services = result.data.data!!.service
        }
    }

    fun loadFilteredRequests() {
        val serviceTypeIds = if (filterArgument.serviceTypeIdList.isEmpty())
            "0"
        else
            filterArgument.serviceTypeIdList.joinToString(",")

        launchSafe {
            val result = apiService.searchRentalRequests(
                isAuctionBid = true,
                isColorCodeFilter = true,
                serviceTypeIds = serviceTypeIds,
                districtId = 0,
                pickUpDivision = filterArgument.pickUpDivision,
                dropOffDivision = filterArgument.dropOffDivision,
                searchKeyword = "",
                receiverId = 0,
                chatSentence = 0,
                pageNumber = pageNumber
            )

            if (result is AppResult.Success) {
                if (result.data.data.isNotEmpty()) {
                    if (pageNumber == 1) {
                        toState(ReturnHomeUiState.LoadingRequests(show = false))
                        toState(ReturnHomeUiState.Initial)
                        hasFetched = true
                    }

                    requests.addAll(elements = result.data.data)
                    toState(ReturnHomeUiState.HasData(requests = requests.toList()))

                    cachedRequests.clear()
                    cachedRequests.addAll(elements = result.data.data)

                    toState(ReturnHomeUiState.Initial)
                } else {
                    if (pageNumber == 1) {
                        toState(ReturnHomeUiState.LoadingRequests(show = false))
                        showErrorRes(message = Translator.txt_noRideRequests)
                        toState(ReturnHomeUiState.Initial)
                        hasFetched = true
                    }
                    toState(ReturnHomeUiState.EmptyList)
                    cachedRequests.clear()
                    toState(ReturnHomeUiState.Initial)
                }
            } else {
                toState(ReturnHomeUiState.LoadingRequests(show = false))
                showErrorRes(message = Translator.string.no_internet)
                cachedRequests.clear()
                pageNumber = 1
                toState(ReturnHomeUiState.Initial)
            }
        }
    }
}
