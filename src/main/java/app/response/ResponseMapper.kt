/*
 * Acts as a flow collector whose behavior, and the types that owner and payload are cast to, are
 * picked by kind. Kinds 0 and 1 and the fallback inspect or transform each value and forward a
 * result to owner as a downstream collector. Kind 2 handles a booking result on the review view
 * model. On success, it starts two nested collections that use kind 3 instances. Kind 3 receives a
 * stored search-location count, trims when needed, then inserts one location.
 */
package app.response

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.ApiResult
import app.base.SuccessResult
import app.bundle.KeyValueBundle
import app.policy.BidStatusChanged
import app.policy.StatusKeys
import app.shape.ShapeStateHolder
import app.jalrinia.*
import com.cyteto.entity.common.UserProfileUpdateApiEntity
import com.cyteto.entity.rental.RentalTripRequestBookingApiEntity
import com.cyteto.entity.room.RentalSearchLocationEntity
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import mapper.PreferenceMapper
import mapper.ResultMapper
import rental.SearchRequest
import rental.trip.review.LoadingState
import rental.trip.review.BookingCreatedEvent
import rental.trip.review.ShowMessageEvent

// kind picks which collector this instance acts as
class ResponseMapper(val kind: Int, val owner: Any?, val payload: Any?) : FlowCollector<Any?> {
    /**
     * Each branch assumes the constructor got matching owner and payload types; a mismatch throws
     * ClassCastException on the first emission.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only success data goes through the payload mapper. Error message, code and
                // loading flag are copied into fresh results, and any other result subtype throws.
                val mapped: ApiResult<Any?> = when (value) {
                    is SuccessResult<*> -> SuccessResult((payload as ResultMapper<Any?, Any?>).map(value.data))
                    is ErrorResult<*> -> ErrorResult(value.message, value.code)
                    is BiddingFinished<*> -> BiddingFinished(value.isLoading)
                    else -> throw NoWhenBranchMatchedException()
                }
                (owner as FlowCollector<Any?>).emit(mapped)
            }
            1 -> {
                // Failures and loading states skip the preference writes but are still forwarded
                // below.
                if (value is SuccessResult<*>) {
                    val profileStore = (payload as ShapeStateHolder).topLeftCorner as PreferenceMapper
                    val user = (value.data as UserProfileUpdateApiEntity).user
                    val phone = user.phone
                    val preferences = profileStore.preferenceHelper
                    preferences.putString("phoneNumber", phone)
                    preferences.putString("firstName", user.name)
                    preferences.putString("address", user.address)
                    preferences.putString("gender", user.gender)
                    preferences.putString("email", user.email)
                    preferences.putString("dateOfBirth", user.date_of_birth)
                    preferences.putInt(user.id, "userId")
                    preferences.putString("city", user.city)
                    // The stored image URL is the user's image path appended to a fixed storage
                    // base.
                    preferences.putString("profileImageUrl", "https://storage.ridehail.example/" + user.image)
                    preferences.putBoolean("isUserLoggedIn", true)
                }
                (owner as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val model = owner as RentalTripRequestReviewViewModel
                when (value) {
                    is SuccessResult<*> -> {
                        // Payload is the search request behind the booking, and its pick and drop
                        // points are each saved as a recent search location.
                        val request = payload as SearchRequest
                        val pickEntity = RentalSearchLocationEntity(request.pickLocationAddress, request.pickLocationLatitude, request.pickLocationLongitude)
                        model.saveLocationCall {
                            // Each kind 3 collector carries its own entity, so the count it
                            // receives decides trimming before that one location is inserted.
                            model.tripRequestUseCase.getSearchLocationCount().collect(ResponseMapper(3, model, pickEntity))
                        }
                        val dropEntity = RentalSearchLocationEntity(request.dropLocationAddress, request.dropLocationLatitude, request.dropLocationLongitude)
                        model.saveLocationCall {
                            model.tripRequestUseCase.getSearchLocationCount().collect(ResponseMapper(3, model, dropEntity))
                        }
                        // The booking id from the success data reaches the event flow after both
                        // saveLocationCall invocations.
                        model.emitTo(
                            model.eventFlow,
                            BookingCreatedEvent((value.data as RentalTripRequestBookingApiEntity).id)
                        )
                    }
                    is ErrorResult<*> -> model.emitTo(model.eventFlow, ShowMessageEvent(value.message))
                    is BiddingFinished<*> -> model.uiState.value = LoadingState(value.isLoading)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Value is the count emitted by getSearchLocationCount in kind 2.
            3 -> scheduleReviewLoad((value as Number).toInt())
            else -> {
                val bundle = value as KeyValueBundle
                // A null status is not filtered out; it is wrapped and forwarded.
                val status = bundle.get(StatusKeys.status) as String?
                (owner as FlowCollector<Any?>).emit(BidStatusChanged(status))
            }
        }
    }

    suspend fun scheduleReviewLoad(i: Int) {
        // A count of 9 deletes nothing; at 10 or more the oldest stored location is removed before
        // the new insert is launched.
        if (i >= 10) {
            (owner as RentalTripRequestReviewViewModel).promoRepository.deleteOldestSearchLocation()
        }
        val viewModel = (owner as RentalTripRequestReviewViewModel)
        val entity = (payload as RentalSearchLocationEntity)
        // The insert runs on the IO dispatcher in viewModelScope, so this function returns without
        // waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.dropRepository.insertSearchLocation(entity)
        }
    }
}
