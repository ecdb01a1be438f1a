/*
 * Turns each ApiResult from a bidding request into updates on RentalBiddingViewModel streams. Each
 * instance has a fixed mode: BookingRequestLambda uses 0 for bidding data, BidRequestLambda uses 1
 * for booking details, BidRefreshLambda uses 2 for confirmBooking, and any other mode goes to
 * requestEvents. Mode 0 also starts the view model's countdown timer while the booking is BIDDING
 * or WAITING, but only while viewModel.timer is still null.
 */
package app.rental.bidding

import U8.g_2
import app.base.ApiResult
import app.policy.BidStatusChanged
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.biding.RentalBiddingViewModel
import com.cyteto.entity.rental.RentalBookingBiddingApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import datetime.DateParser

// The mode selects which view-model stream receives the mapped result.
class BiddingStateReducer(private val viewModel: RentalBiddingViewModel, private val mode: Int) : g_2<ApiResult<*>> {
    override suspend fun b(value: ApiResult<*>) {
        when (mode) {
            // In mode 0, errors send BidRefreshRequest on bidEvents and BiddingFinished does
            // nothing.
            0 -> when (value) {
                is SuccessResult -> {
                    // Each read casts data to RentalBookingBiddingApiEntity, so data of any other
                    // type throws ClassCastException.
                    val booking = (value.data as RentalBookingBiddingApiEntity).booking
                    if (booking.status == "BIDDING") {
                        val bookingData = value.data as RentalBookingBiddingApiEntity
                        // The deadline is the creation time in millis plus available_time seconds;
                        // for example, available_time 300 adds 300000 ms.
                        val expiryTime = DateParser.parse(bookingData.booking.created_at, null, 6).toMillis() + (bookingData.booking.available_time * 1000)
                        // A timer is created only when none exists, so later results do not
                        // restart a running countdown.
                        if (viewModel.timer == null) {
                            val duration = expiryTime - System.currentTimeMillis()
                            // A booking created 100 s ago with 300 s allowed gives 200000 ms; a
                            // passed deadline gives zero or less and starts no timer.
                            if (duration > 0L) viewModel.timer = BidCountdownTimer(duration, viewModel, 0).start()
                        }
                    } else if (booking.status == "WAITING") {
                        val bookingData = value.data as RentalBookingBiddingApiEntity
                        // This follows the BIDDING branch but uses waiting_time as the allowance.
                        val expiryTime = DateParser.parse(bookingData.booking.created_at, null, 6).toMillis() + (bookingData.booking.waiting_time * 1000)
                        if (viewModel.timer == null) {
                            val duration = expiryTime - System.currentTimeMillis()
                            if (duration > 0L) viewModel.timer = BidCountdownTimer(duration, viewModel, 0).start()
                        }
                    }
                    // Status and insurance fee are posted on every success, whatever the status
                    // and whether or not a timer started.
                    viewModel.uiState.h(BidStatusChanged((value.data as RentalBookingBiddingApiEntity).booking.status))
                    viewModel.uiState.h(InsuranceFeeChanged((value.data as RentalBookingBiddingApiEntity).booking.insuranceFee))
                    // An empty bid_list posts BidEmptyState instead of an empty BidListChanged.
                    if ((value.data as RentalBookingBiddingApiEntity).bid_list.isEmpty()) {
                        viewModel.uiState.h(BidEmptyState)
                    } else {
                        viewModel.uiState.h(BidListChanged((value.data as RentalBookingBiddingApiEntity).bid_list))
                    }
                }
                is ErrorResult -> viewModel.bidEvents.d(BidRefreshRequest)
                is BiddingFinished -> {}
            }
            1 -> when (value) {
                is SuccessResult -> {
                    // The flag is set before the details are posted; failures and loading results
                    // leave it unchanged.
                    viewModel.isBookingDetailsLoaded = true
                    viewModel.bookingDetailsState.h(BookingDetailsLoaded(value.data as RentalBookingDetailsApiEntity))
                }
                is ErrorResult -> viewModel.bookingDetailsState.h(BookingDetailsFailed(value.error))
                is BiddingFinished -> viewModel.bookingDetailsState.h(BookingDetailsLoading(value.loading))
            }
            // Mode 2 sends the outcome of success or failure to bidEvents, and BiddingFinished
            // posts nothing.
            2 -> when (value) {
                is SuccessResult -> viewModel.bidEvents.d(BidActionSucceeded)
                is ErrorResult -> viewModel.bidEvents.d(BidActionFailed(value.error))
                is BiddingFinished -> {
                    value.loading
                }
            }
            else -> when (value) {
                is SuccessResult -> viewModel.requestEvents.d(RequestSucceeded)
                is ErrorResult -> viewModel.requestEvents.d(RequestFailed(value.error))
                is BiddingFinished -> viewModel.requestEvents.d(RequestLoading(value.loading))
            }
        }
    }
}
