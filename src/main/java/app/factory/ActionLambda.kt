// The shared flow collector R8 merged from the screens' collectors: [kind] selects which screen's collector runs on
// [receiver] (a fragment, sheet or view model). This file holds the car-rental kinds.
package app.factory

import android.view.View
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.quaverex.ApiError
import app.quaverex.OngoingServiceList
import app.quaverex.RentalOngoingServiceAdapter
import com.cyteto.entity.rental.RentalOngoingServicesApiEntity
import com.cyteto.rental_home.QuaveRexFragment
import com.cyteto.rental_home.QuaveRexViewModel
import kotlinx.coroutines.flow.FlowCollector
import triphistory.rental.RentalTripHistoryFragment
import triphistory.rental.RentalTripHistoryState
import com.cyteto.entity.rental.RentalRatingsApiEntity
import com.cyteto.partnerprofile.RentalPartnerProfileFragment
import com.cyteto.partnerprofile.RentalPartnerProfileViewModel
import com.cyteto.partnerprofile.items
import profile.RentalPartnerProfileState
import app.rental.bidding.BookingDetailsFailed
import app.rental.bidding.BookingDetailsLoaded
import app.rental.bidding.BookingDetailsLoading
import app.rental.bidding.BookingSheetActions
import com.cyteto.biding.RentalBookingDetailsBottomSheet
import quaverex.QuaveRexState

class ActionLambda(val receiver: Any?, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // the bidding screen's booking-details sheet: renders the booking
            3 -> {
                val sheet = receiver as RentalBookingDetailsBottomSheet
                val binding = sheet.binding
                when (value) {
                    is BookingDetailsLoading -> binding.stateLayout.s(value.isLoading)
                    is BookingDetailsFailed -> binding.stateLayout.p(message = value.message, retry = BookingSheetActions(sheet, 3))
                    is BookingDetailsLoaded -> {
                        val booking = value.data
                        binding.bookingIdText.text = booking.booking_id
                        binding.statusText.text = booking.status
                        binding.pickText.text = booking.pick_address
                        binding.viaGroup.visibility = if (booking.via_address.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.viaText.text = booking.via_address
                        binding.dropText.text = booking.drop_address
                        binding.dateText.text = booking.date_time
                        binding.returnGroup.visibility = if (booking.return_date_time.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.returnDateText.text = booking.return_date_time
                        binding.vehicleTypeText.text = booking.service_type.name
                        binding.paymentText.text = booking.payment_type
                        binding.insuranceText.visibility = if (booking.insuranceFee > 0) View.VISIBLE else View.GONE
                    }
                }
            }

            // rental trip history page: renders its state (as the fragment's own collector does)
            5 -> {
                val fragment = receiver as RentalTripHistoryFragment
                val state = value as RentalTripHistoryState
                fragment.binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
                fragment.adapter.submitList(state.trips.tripHistories)
            }

            // partner profile: renders its state (as the fragment's own collector does)
            14 -> {
                val fragment = receiver as RentalPartnerProfileFragment
                val state = value as RentalPartnerProfileState? ?: return
                fragment.binding.ratingText.text = state.pilotRating.toString()
                fragment.binding.verifiedText.text = state.pilotName
                fragment.binding.idText.text = state.pilotTypeAndId
                (fragment.binding.reviews.adapter as app.partnerprofile.ratings.RentalRatingsAdapter).items = state.reviews
            }

            // partner profile's view model: the partner ratings call
            15 -> {
                val model = receiver as RentalPartnerProfileViewModel
                when (value) {
                    is BiddingFinished<*> -> if (value.isLoading) model.uiState.value = RentalPartnerProfileState(true)
                    is SuccessResult<*> -> {
                        val data = value.data as RentalRatingsApiEntity
                        model.uiState.value = RentalPartnerProfileState(
                            false,
                            data.partner.avatar,
                            data.partner.rating,
                            data.partner.name,
                            data.partner.booking_count.toString() + " trips",
                            data.ratings
                        )
                    }
                    is ErrorResult<*> -> model.uiState.value = RentalPartnerProfileState(false, pilotName = value.message)
                }
            }

            // rental home: renders its state
            22 -> {
                val fragment = receiver as QuaveRexFragment
                val binding = fragment.binding
                when (value) {
                    is QuaveRexState -> binding.progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
                    is OngoingServiceList -> {
                        (binding.recycler.adapter as RentalOngoingServiceAdapter).submitList(value.listData)
                        binding.emptyText.visibility = if (value.listData.isEmpty()) View.VISIBLE else View.GONE
                    }
                    is ApiError -> fragment.showToast(value.message)
                }
            }

            // rental home's view model: the ongoing services call
            23 -> {
                val model = receiver as QuaveRexViewModel
                when (value) {
                    is BiddingFinished<*> -> model.uiState.value = QuaveRexState(value.isLoading)
                    is SuccessResult<*> -> model.uiState.value =
                        OngoingServiceList((value.data as RentalOngoingServicesApiEntity).ongoing_bookings)
                    is ErrorResult<*> -> model.uiState.value = ApiError(value.message)
                }
            }
        }
    }
}
