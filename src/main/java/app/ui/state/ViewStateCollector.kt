/*
 * Connects coroutine flows to screens and view models through one FlowCollector class, whose index
 * chooses which target type and value type a collector handles. The view-model branches take an
 * API result (a loading flag, success data, or an error message and code) and turn it into a
 * screen state or a one-off event on the view model. The fragment branches take that state and
 * write it into the fragment's binding, adapter or web view. The ratings and transactions view
 * models keep lists that grow across emissions, so "loading" versus "loading more" and "empty"
 * versus "last page" depend on what earlier values stored. The branches cast target and value
 * without checks, so each collector must be built with the index that matches its flow and target,
 * or the first emission throws ClassCastException.
 */
package app.ui.state

import android.graphics.Paint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import apiresult.ApiError
import apiresult.ApiLoading
import apiresult.ApiResult
import apiresult.ApiSuccess
import app.rental.bid.BidToBookingError as BidSubmissionError
import app.rental.bid.BidSubmissionLoading
import app.rental.bid.BidToBookingApiSuccess as BidSubmitted
import com.elvovel.textview.TextViewRegular
import com.cyteto.R
import com.cyteto.bid.MisaLixBidSubmissionViewModel
import com.cyteto.entity.common.HelpVideoApiEntity
import com.cyteto.entity.common.InsurancePolicyApiEntity
import com.cyteto.entity.common.PromotionApiEntity
import com.cyteto.entity.common.RewardsLeaderboardApiEntity
import com.cyteto.entity.credential.SendOtpApiEntity
import com.cyteto.entity.intercity.InterCityTransactionHistoryApiEntity
import com.cyteto.entity.rental.RentalAllRatingsApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import com.cyteto.entity.rental.RentalWelneLiaApiEntity
import com.cyteto.entity.rental_return.MisaLixBidToBookingApiEntity
import com.cyteto.help.HelpFragment
import com.cyteto.help.HelpViewModel
import com.cyteto.home.HomeViewModel
import com.cyteto.insurancepolicy.InsurancePolicyBottomSheet
import com.cyteto.insurancepolicy.InsurancePolicyViewModel
import com.cyteto.login.LoginViewModel
import com.cyteto.rewardsleaderboard.RewardsLeaderboardViewModel
import com.cyteto.seeallreview.RentalSeeAllRatingsViewModel
import com.cyteto.seeallreview.RentalSeeAllReviewFragment
import com.cyteto.splash.SplashViewModel
import com.cyteto.transactionhistory.InterCityTransactionHistoryFragment
import com.cyteto.transactionhistory.InterCityTransactionHistoryViewModel
import com.cyteto.trip_review.RentalWelneLiaViewModel
import com.cyteto.tripdetails.RentalCompletedTripDetailsFragment
import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment
import com.cyteto.tripdetails.RentalInProgressTripDetailsFragment
import com.cyteto.tripdetails.RentalTripDetailsViewModel
import datetime.formatDateTime
import datetime.parseDateTime
import emptystate.EmptyStateAction
import databinding.HelpBinding as FragmentHelpBinding
import help.HelpAction
import helpstate.HelpError
import helpstate.HelpLoading
import helpstate.HelpState
import helpstate.HelpVideoLoaded
import homestate.PromotionsEmpty
import homestate.PromotionsLoaded
import imageloader.loadImage
import insurancebinding.InsurancePolicyBinding as BottomSheetInsurancePolicyBinding
import insurancestate.InsurancePolicyAction
import insurancestate.InsurancePolicyError
import insurancestate.InsurancePolicyLoaded
import insurancestate.InsurancePolicyLoading
import insurancestate.InsurancePolicyState
import kotlinx.coroutines.flow.FlowCollector
import latestvalue.LatestValue
import latestvalue.LatestValueHolder
import listsheet.ListBottomSheet
import listsheet.ListSheetError
import listsheet.ListSheetLoaded
import listsheet.ListSheetLoading
import listsheet.ListSheetState
import listsheetbinding.BottomSheetListBinding
import app.login.NetworkError as LoginError
import app.login.FinishLogin as LoginForceUpdate
import app.login.LoginLoading
import app.login.NavigateToVerifyOtpFragment as OtpSent
import seeallreviewbinding.FragmentRentalSeeAllReviewBinding
import seeallreviewstate.RatingsError
import seeallreviewstate.RatingsLoaded
import seeallreviewstate.RatingsLoading
import seeallreviewstate.RatingsLoadingMore
import seeallreviewstate.RatingsState
import seeallreviewstate.SeeAllReviewAction
import sheetaction.BottomSheetAction
import splashscreen.ForceUpdate
import splashscreen.NavigateToHome
import splashscreen.NavigateToLogin
import splashscreen.SplashError
import splashscreen.SplashLoading
import transactionbinding.FragmentInterCityTransactionHistoryBinding
import transactionstate.TransactionHistoryAction
import transactionstate.TransactionHistoryEmpty
import transactionstate.TransactionHistoryError
import transactionstate.TransactionHistoryLoaded
import transactionstate.TransactionHistoryLoading
import transactionstate.TransactionHistoryLoadingMore
import transactionstate.TransactionHistoryState
import tripdetailsbinding.FragmentRentalCompletedTripDetailsBinding
import tripdetailsbinding.FragmentRentalConfirmedTripDetailsBinding
import tripdetailsbinding.FragmentRentalInProgressTripDetailsBinding
import tripdetailsstate.CompletedTripDetailsAction
import tripdetailsstate.ConfirmedTripDetailsAction
import tripdetailsstate.InProgressTripDetailsAction
import tripdetailsstate.TripDetailsError
import tripdetailsstate.TripDetailsLoaded
import app.rental.tripdetails.TripDetailsLoading
import app.rental.tripdetails.TripDetailsState
import app.welnelia.rental.ApiError as WelneLiaError
import app.welnelia.rental.WelneLiaApiSuccess as WelneLiaLoaded
import app.welnelia.rental.ReviewLoading as WelneLiaLoading
import webpage.openExternalWebPage

/**
 * Pairs the object to update with a fixed selector, so every value from one flow takes the same
 * branch. Indexes 0 to 18 are matched explicitly. Any other index falls to the trip-details
 * view-model branch at the end.
 */
class ViewStateCollector(val target: Any?, val index: Int) : FlowCollector<Any?> {
    /**
     * Runs in the collecting coroutine, so the suspending sends and emits in the view-model
     * branches hold up collection until they return. The fragment branches touch views, so those
     * collectors have to run on Android's main thread.
     */
    override suspend fun emit(value: Any?) {
        // The inner when blocks are statements, so a value of a subtype that isn't listed changes
        // nothing.
        when (index) {
            // Leaderboard results. Loading passes its flag straight through, and an error passes
            // only its message.
            0 -> {
                val v = value as ApiResult
                (target as RewardsLeaderboardViewModel).let { vm ->
                    when (v) {
                        is ApiLoading -> vm.uiState.h(RewardsLeaderboardLoading(v.isLoading))
                        is ApiSuccess -> {
                            // An empty list is sent as the empty state rather than as a loaded
                            // state with no rows. Example: zero entries in data gives
                            // RewardsLeaderboardEmpty; three entries give
                            // RewardsLeaderboardLoaded, which wraps the whole entity and not just
                            // the list.
                            if ((v.data as RewardsLeaderboardApiEntity).data.isEmpty()) vm.uiState.h(RewardsLeaderboardEmpty)
                            else vm.uiState.h(RewardsLeaderboardLoaded(v.data as RewardsLeaderboardApiEntity))
                        }
                        is ApiError -> vm.uiState.h(RewardsLeaderboardError(v.message))
                    }
                }
            }

            // Paged ratings for the see-all-reviews list. Each page is appended to vm.ratings,
            // which lasts across emissions, so the first page fills an empty list and later pages
            // extend it.
            1 -> {
                // Uses the app.base result family, whose loading case is BiddingFinished, not the
                // apiresult types that most other branches use. An apiresult value here fails the
                // cast.
                val v = value as app.base.ApiResult<*>
                (target as RentalSeeAllRatingsViewModel).let { vm ->
                    when (v) {
                        is app.base.BiddingFinished<*> -> {
                            // Picks the indicator from what is already held. With no ratings yet,
                            // the whole state layout reports loading. Once any rating is held,
                            // only the load-more spinner in branch 2 is driven, so existing rows
                            // stay on screen during the next fetch.
                            vm.uiState.value = if (vm.ratings.isNotEmpty()) RatingsLoadingMore(v.isLoading) else RatingsLoading(v.isLoading)
                        }
                        is app.base.SuccessResult<*> -> {
                            with(vm) {
                                // An empty page sets paging.isLastPage, and the branch still
                                // appends (nothing) and re-emits. Example: after two pages of 10,
                                // an empty third page sets the flag and emits the same 20 ratings
                                // again.
                                if ((v.data as RentalAllRatingsApiEntity).ratings.isEmpty()) paging.isLastPage = true
                                ratings.addAll((v.data as RentalAllRatingsApiEntity).ratings)
                                // toList emits a snapshot, so the state does not share the mutable
                                // list that the next page will grow.
                                uiState.value = RatingsLoaded(ratings.toList())
                            }
                        }
                        is app.base.ErrorResult<*> -> vm.uiState.value = RatingsError(v.message)
                    }
                }

            }

            // Draws the ratings state made by branch 1. binding is forced non-null, so states may
            // only arrive while the fragment's view exists. An error's retry is a
            // SeeAllReviewAction built with this fragment and 1, and a loaded state sends its list
            // to the adapter.
            2 -> {
                (target as RentalSeeAllReviewFragment).let { fragment ->
                    when (val result = value as RatingsState) {
                        is RatingsLoading -> (fragment.binding!! as FragmentRentalSeeAllReviewBinding).stateLayout.s(result.isLoading)
                        is RatingsLoadingMore -> (fragment.binding!! as FragmentRentalSeeAllReviewBinding).loadMoreProgress.visibility = if (result.isLoading) View.VISIBLE else View.GONE
                        is RatingsError -> (fragment.binding!! as FragmentRentalSeeAllReviewBinding).stateLayout.p(message = result.message, buttonTextStr = fragment.getString(R.string.common_retry), retry = SeeAllReviewAction(fragment, 1))
                        is RatingsLoaded -> fragment.adapter.submitList(result.ratings)
                    }
                }
            }

            // Help screen. Loading and error go to the state layout, and the error retry is a
            // HelpAction. A loaded video is not drawn in the fragment; its url is opened as an
            // external web page with the help title string, and each HelpVideoLoaded value calls
            // openExternalWebPage again.
            3 -> {
                (target as HelpFragment).let { fragment ->
                    when (val result = value as HelpState) {
                        is HelpLoading -> (fragment.binding!! as FragmentHelpBinding).stateLayout.s(result.isLoading)
                        is HelpVideoLoaded -> openExternalWebPage(fragment.requireActivity(), result.helpVideo.url, fragment.getString(R.string.help_fragment))
                        is HelpError -> (fragment.binding!! as FragmentHelpBinding).stateLayout.q(message = result.message, buttonTextStr = fragment.getString(R.string.common_retry), retry = HelpAction(fragment, 9))
                    }
                }
            }

            // View-model side of the help screen. Maps each API result one-to-one onto HelpState
            // through uiState.emit. Success wraps the whole HelpVideoApiEntity.
            4 -> {
                (target as HelpViewModel).let { vm ->
                    when (val v = value as ApiResult) {
                        is ApiLoading -> vm.uiState.emit(HelpLoading(v.isLoading))
                        is ApiSuccess -> vm.uiState.emit(HelpVideoLoaded(v.data as HelpVideoApiEntity))
                        is ApiError -> vm.uiState.emit(HelpError(v.message))
                    }
                }
            }

            // Start-up check. Success always sends NavigateToHome on events. An error is split by
            // its code into force-update, back-to-login, or an on-screen SplashError with the
            // message.
            5 -> {
                (target as SplashViewModel).let { vm ->
                    when (val state = value as ApiResult) {
                        is ApiLoading -> vm.uiState.h(SplashLoading(state.isLoading))
                        is ApiSuccess -> vm.events.send(NavigateToHome)
                        is ApiError -> {
                            // The 426 test comes first, so that code always sends ForceUpdate. The
                            // else-if and the final else only see other codes.
                            if (state.code == 426) {
                                vm.events.send(ForceUpdate)
                            } else if (state.code == 402 || state.code == 400 || state.code == 401) {
                                // Codes 400, 401 and 402 send NavigateToLogin and show no error
                                // state. Example: code 401 goes to login, and code 500 reaches
                                // SplashError with its message.
                                vm.events.send(NavigateToLogin)
                            }
                            else
                                vm.uiState.h(SplashError(state.message))
                        }
                    }
                }
            }

            // Home promotions. Only a success changes promotionState, so loading and failed
            // fetches leave the earlier promotion state in place.
            6 -> {
                // target is cast only inside the success case, so loading and error values are
                // dropped before the target is touched.
                when (val v = value as ApiResult) {
                    is ApiLoading -> {}
                    is ApiSuccess -> {
                        (target as HomeViewModel).let { vm ->
                            if ((v.data as PromotionApiEntity).offers.isEmpty()) vm.promotionState.h(PromotionsEmpty)
                            else vm.promotionState.h(PromotionsLoaded(v.data as PromotionApiEntity))
                        }
                    }
                    is ApiError -> {}
                }
            }

            // Transaction history screen. Full-screen loading, empty and error states go to the
            // state layout, while load-more drives only the inline progress view. The empty
            // state's action is EmptyStateAction(4), and the error retry is a
            // TransactionHistoryAction for this fragment.
            7 -> {
                (target as InterCityTransactionHistoryFragment).let { fragment ->
                    when (val result = value as TransactionHistoryState) {
                        is TransactionHistoryLoading -> (fragment.binding!! as FragmentInterCityTransactionHistoryBinding).stateLayout.r(result.isLoading)
                        is TransactionHistoryLoadingMore -> (fragment.binding!! as FragmentInterCityTransactionHistoryBinding).loadMoreProgress.visibility = if (result.isLoading) VISIBLE else GONE
                        is TransactionHistoryLoaded -> {
                            // Receives the snapshot list built in branch 8.
                            fragment.historyAdapter.submitList(result.transactions)
                            fragment.historyAdapter.notifyItemChanged(0, fragment.historyAdapter.itemCount)
                        }
                        is TransactionHistoryEmpty -> (fragment.binding!! as FragmentInterCityTransactionHistoryBinding).stateLayout.o(titleStr = fragment.getString(R.string.transaction_history_text_you_have_no_transaction_text), textStr = fragment.getString(R.string.transaction_history_text_redeem_and_refer_to_get_amazing_offers_text), action = EmptyStateAction(4))
                        is TransactionHistoryError -> (fragment.binding!! as FragmentInterCityTransactionHistoryBinding).stateLayout.q(message = result.message, retry = TransactionHistoryAction(fragment, 2))

                    }
                }
            }

            // View-model side of transaction history. vm.transactions keeps pages across
            // emissions, and whether it is empty decides the loading style and whether an empty
            // page means "no history" or "no more pages".
            8 -> {
                (target as InterCityTransactionHistoryViewModel).let { vm ->
                    when (val v = value as ApiResult) {
                        is ApiLoading -> vm.uiState.h(if (vm.transactions.isNotEmpty()) TransactionHistoryLoadingMore(v.isLoading) else TransactionHistoryLoading(v.isLoading))
                        is ApiSuccess -> {
                            with(vm) {
                                // A success has three outcomes. An empty page with nothing held
                                // gives TransactionHistoryEmpty. An empty page after earlier pages
                                // only sets isLastPage and emits no state, so the last loaded list
                                // stays on screen. A non-empty page is appended. Example: pages of
                                // 15 then 0 give one Loaded with 15 items, then isLastPage becomes
                                // true.
                                if (transactions.isEmpty() && (v.data as InterCityTransactionHistoryApiEntity).data.data.isEmpty()) uiState.h(TransactionHistoryEmpty)
                                else if ((v.data as InterCityTransactionHistoryApiEntity).data.data.isEmpty()) isLastPage = true
                                else {
                                    transactions.addAll((v.data as InterCityTransactionHistoryApiEntity).data.data)
                                    // ArrayList copies the accumulated list, so later appends
                                    // don't change a state that has already been emitted.
                                    uiState.h(TransactionHistoryLoaded(ArrayList(transactions)))
                                }
                            }
                        }
                        is ApiError -> vm.uiState.h(TransactionHistoryError(v.message))
                    }
                }
            }

            // Insurance policy sheet. Loading and error go to the vsl view, and the error has an
            // InsurancePolicyAction retry. The loaded policy HTML goes into the web view with
            // empty base and history URLs, mime type text/html and UTF-8 encoding.
            9 -> {
                (target as InsurancePolicyBottomSheet).let { fragment ->
                    when (val result = value as InsurancePolicyState) {
                        is InsurancePolicyLoading -> (fragment.binding!! as BottomSheetInsurancePolicyBinding).vsl.r(result.isLoading)
                        is InsurancePolicyLoaded -> (fragment.binding!! as BottomSheetInsurancePolicyBinding).webView.loadDataWithBaseURL("", result.policyHtml, "text/html", "UTF-8", "")
                        is InsurancePolicyError -> (fragment.binding!! as BottomSheetInsurancePolicyBinding).vsl.p(message = result.message, retry = InsurancePolicyAction(fragment, 0))
                    }
                }
            }

            // Maps the insurance result to InsurancePolicyState. Success keeps only the
            // rental_insurance_policy field, which branch 9 then loads as HTML.
            10 -> {
                (target as InsurancePolicyViewModel).let { vm ->
                    when (val v = value as ApiResult) {
                        is ApiLoading -> vm.uiState.h(InsurancePolicyLoading(v.isLoading))
                        is ApiSuccess -> vm.uiState.h(InsurancePolicyLoaded((v.data as InsurancePolicyApiEntity).rental_insurance_policy))
                        is ApiError -> vm.uiState.h(InsurancePolicyError(v.message))
                    }
                }

            }

            // List bottom sheet. Loading and error use the state layout, and the error gets the
            // shared retry text and a BottomSheetAction for this sheet. Loaded items go straight
            // to the sheet's adapter.
            11 -> {
                (target as ListBottomSheet).let { fragment ->
                    when (val stateType = value as ListSheetState) {
                        is ListSheetLoading -> (fragment.binding!! as BottomSheetListBinding).stateLayout.r(stateType.isLoading)
                        is ListSheetError -> (fragment.binding!! as BottomSheetListBinding).stateLayout.p(message = stateType.message, buttonTextStr = fragment.getString(R.string.common_retry), retry = BottomSheetAction(fragment, 16))
                        is ListSheetLoaded -> fragment.adapter.submitList(stateType.items)
                    }
                }

            }

            // Trip review view model. Like branch 1, it uses the app.base result family. Each case
            // is emitted to uiState one-to-one, and success carries the whole
            // RentalWelneLiaApiEntity.
            12 -> (target as RentalWelneLiaViewModel).let { vm ->
                when (val v = value as app.base.ApiResult<*>) {
                    is app.base.BiddingFinished<*> -> vm.uiState.emit(WelneLiaLoading(v.isLoading))
                    is app.base.ErrorResult<*> -> vm.uiState.emit(WelneLiaError(v.message))
                    is app.base.SuccessResult<*> -> vm.uiState.emit(WelneLiaLoaded(v.data as RentalWelneLiaApiEntity))
                }
            }

            // Keeps only the newest value. Each emission replaces what holder.latest held, so
            // nothing is queued and earlier values are lost. A null value fails the cast to
            // LatestValue.
            13 -> (target as LatestValueHolder).let { holder -> holder.latest.set(value as LatestValue) }

            // Bid submission. Loading is kept as state on uiState, while error and success are
            // one-off events on uiEvent. Success passes only the id of the booking entity.
            14 -> (target as MisaLixBidSubmissionViewModel).let { vm ->
                when (val v = value as ApiResult) {
                    is ApiLoading -> vm.uiState.h(BidSubmissionLoading(v.isLoading))
                    is ApiError -> vm.uiEvent.emit(BidSubmissionError(v.message))
                    is ApiSuccess -> vm.uiEvent.emit(BidSubmitted((v.data as MisaLixBidToBookingApiEntity).id))
                }
            }

            // OTP request on login. Success sends OtpSent carrying the message from
            // SendOtpApiEntity.
            15 -> (target as LoginViewModel).let { vm ->
                when (val state = value as ApiResult) {
                    is ApiError -> {
                        // Only code 426 is treated apart here. Codes that the splash branch sends
                        // to login, such as 401, end up as a plain LoginError.
                        if (state.code == 426) {
                            vm.navigationEvents.send(LoginForceUpdate)
                        }
                        else {
                            // Every error code other than 426 lands here with its message.
                            vm.navigationEvents.send(LoginError(state.message))
                        }
                    }
                    is ApiLoading -> {
                        // loadingState is assigned, not sent, so only the latest loading flag is
                        // kept.
                        vm.loadingState.value = LoginLoading(state.isLoading)
                    }
                    is ApiSuccess -> vm.navigationEvents.send(OtpSent((state.data as SendOtpApiEntity).message))
                }
            }

            // Completed trip details. Loading and error use the state layout, and the error retry
            // is a CompletedTripDetailsAction. A loaded booking fills the header, vehicle,
            // address, schedule and rating cards.
            16 -> {
                (target as RentalCompletedTripDetailsFragment).let { fragment ->
                    when (val stateType = value as TripDetailsState) {
                        is TripDetailsLoading -> (fragment.binding!! as FragmentRentalCompletedTripDetailsBinding).stateLayout.r(stateType.isLoading)
                        is TripDetailsError -> (fragment.binding!! as FragmentRentalCompletedTripDetailsBinding).stateLayout.q(message = stateType.message, retry = CompletedTripDetailsAction(fragment, 1))
                        is TripDetailsLoaded -> {
                            // Stored on the fragment before the null check, so a null booking is
                            // stored as well, but every view is left as it was.
                            fragment.bookingDetails = stateType.bookingDetails
                            // The !! reads below depend on this check and on nothing reassigning
                            // bookingDetails while the block runs.
                            if (fragment.bookingDetails != null) {
                                (fragment.binding!! as FragmentRentalCompletedTripDetailsBinding).also { binding ->
                                    binding.header.bookingIdText.text = fragment.getString(R.string.rental_trip_details_text_booking_id_with_value_text, fragment.bookingDetails!!.booking_id)
                                    // The status string goes onto the chip exactly as received.
                                    binding.header.statusChip.text = fragment.bookingDetails!!.status
                                    // The chip only shows the status here; taps on it are not
                                    // taken.
                                    binding.header.statusChip.isClickable = false

                                    // The insurance row shows only when insuranceFee is above
                                    // zero.
                                    binding.insuranceView.visibility = if (fragment.bookingDetails!!.insuranceFee > 0) View.VISIBLE else View.GONE

                                    // The photo URL is imageBaseUrl plus the first photo path.
                                    // With no photos, orEmpty gives an empty path, so loadImage
                                    // gets the base URL alone. The drawable resource is
                                    // loadImage's third argument.
                                    loadImage(binding.vehicleCard.vehiclePhoto, fragment.imageBaseUrl + fragment.bookingDetails!!.vehicle.photos.firstOrNull().orEmpty(), R.drawable.bg_m_circle_transparent)
                                    binding.vehicleCard.modelText.text = fragment.bookingDetails!!.vehicle.model
                                    binding.vehicleCard.registrationText.text = fragment.bookingDetails!!.vehicle.registration_number
                                    // Seat count and vehicle type fill one formatted string.
                                    binding.vehicleCard.seatText.text = fragment.getString(R.string.car_details_text_seating_capacity_with_value_and_type_text, fragment.bookingDetails!!.vehicle.seat, fragment.bookingDetails!!.vehicle.type)
                                    // The total uses sub_total_amount. The discount is not added
                                    // in this branch.
                                    binding.vehicleCard.totalText.text = fragment.getString(R.string.rental_trip_details_text_total_with_value_text, fragment.bookingDetails!!.sub_total_amount)

                                    // Compares status exactly with CONFIRMED, case-sensitive. Only
                                    // visibility is set, so the text is whatever the layout holds.
                                    binding.vehicleCard.originalTotalText.visibility = if (fragment.bookingDetails!!.status == "CONFIRMED") VISIBLE else GONE

                                    // An exact, case-sensitive match. For any other payment type,
                                    // the text and icon are not touched and the layout's own
                                    // values stay. Branches 17 and 18 ignore case in this check.
                                    if (fragment.bookingDetails!!.payment_type == "DIGITAL") {
                                        val drawableStart = R.drawable.ic_payment_digital
                                        binding.vehicleCard.paymentTypeText.text = fragment.getString(R.string.payment_method_digital_text)
                                        // Sets the icon as the start drawable at its own size. The
                                        // zeros leave the top, end and bottom empty.
                                        binding.vehicleCard.paymentTypeText.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
                                    }

                                    binding.addressCard.pickupText.text = fragment.bookingDetails!!.pick_address

                                    // The via row hides when via_address is empty, but its text is
                                    // still assigned on the next line.
                                    binding.addressCard.viaGroup.visibility = if (fragment.bookingDetails!!.via_address.isNotEmpty()) View.VISIBLE else View.GONE
                                    binding.addressCard.viaText.text = fragment.bookingDetails!!.via_address
                                    binding.addressCard.dropText.text = fragment.bookingDetails!!.drop_address

                                    // date_time is parsed and then formatted with a time-first
                                    // pattern. Branches 17 and 18 use a date-first pattern for the
                                    // same field.
                                    binding.scheduleCard.dateTimeText.text = formatDateTime(parseDateTime(fragment.bookingDetails!!.date_time), "hh:mm a dd MMM yyyy")
                                    // Only is_round equal to 1 shows round trip. Any other value,
                                    // such as 0 or 2, shows one way.
                                    binding.scheduleCard.tripTypeText.text = if (fragment.bookingDetails!!.is_round == 1) fragment.getString(R.string.vehicle_round_trip_text) else fragment.getString(R.string.vehicle_one_way_text)

                                    binding.scheduleCard.returnGroup.visibility = if (fragment.bookingDetails!!.return_date_time.isNotEmpty()) View.VISIBLE else View.GONE
                                    // Repeats the visibility test so that an empty
                                    // return_date_time is never passed to parseDateTime.
                                    if (fragment.bookingDetails!!.return_date_time.isNotEmpty()) {
                                        binding.scheduleCard.returnDateTimeText.text = formatDateTime(parseDateTime(fragment.bookingDetails!!.return_date_time), "hh:mm a dd MMM yyyy")
                                    }

                                    // A rating of exactly 0.0f counts as not yet rated: the prompt
                                    // shows and the rating group hides. Any other value reverses
                                    // both. Example: 4.5f hides the prompt, shows the group and
                                    // sets ratingBar to 4.5f.
                                    binding.ratingCard.ratePromptLayout.visibility = if (fragment.bookingDetails!!.rating == 0.0f) VISIBLE else GONE
                                    binding.ratingCard.ratingGroup.visibility = if (fragment.bookingDetails!!.rating != 0.0f) VISIBLE else GONE
                                    binding.ratingCard.ratingBar.rating = fragment.bookingDetails!!.rating
                                    // The review text is assigned even when the rating group is
                                    // hidden.
                                    binding.ratingCard.reviewText.text = fragment.bookingDetails!!.review
                                }
                            }
                        }
                    }
                }

            }

            // Confirmed trip details. Follows the same path as branch 16, and also fills the OTP,
            // discount, promo, comment, owner and driver views. The error retry is a
            // ConfirmedTripDetailsAction.
            17 -> {
                (target as RentalConfirmedTripDetailsFragment).let { fragment ->
                    (value as TripDetailsState).let { it ->
                        when (it) {
                            is TripDetailsLoading -> {
                                (fragment.binding!! as FragmentRentalConfirmedTripDetailsBinding).let { binding ->
                                    binding.stateLayout.r(it.isLoading)
                                }
                            }

                            is TripDetailsLoaded -> {
                                // Stored before the null check, as in branch 16, so a null booking
                                // leaves all views unchanged.
                                fragment.bookingDetails = it.bookingDetails
                                if (fragment.bookingDetails != null) {
                                    (fragment.binding!! as FragmentRentalConfirmedTripDetailsBinding).let { binding ->
                                        binding.header.placeholderText.visibility = View.GONE
                                        // The booking id replaces the placeholder: the placeholder
                                        // hides and the id text shows.
                                        binding.header.bookingIdText.visibility = View.VISIBLE
                                        binding.header.bookingIdText.text = fragment.getString(R.string.rental_trip_details_text_booking_id_with_value_text, fragment.bookingDetails!!.booking_id)

                                        // set rental.Status .
                                        binding.header.statusText.visibility = if (fragment.bookingDetails!!.status == "CONFIRMED" || fragment.bookingDetails!!.status == "IN PROGRESS") View.VISIBLE else View.GONE
                                        // The text is set for every status, even when the line
                                        // above has hidden the view.
                                        binding.header.statusText.text = fragment.bookingDetails!!.status

                                        binding.insuranceView.visibility = if (fragment.bookingDetails!!.insuranceFee > 0) View.VISIBLE else View.GONE

                                        // The OTP string is shown as received.
                                        binding.otpText.text = fragment.bookingDetails!!.otp

                                        // Same photo URL rule as branch 16: the base URL plus the
                                        // first photo, or the base URL alone when there are no
                                        // photos.
                                        loadImage(binding.vehicleCard.vehiclePhoto, fragment.imageBaseUrl + fragment.bookingDetails!!.vehicle.photos.firstOrNull().orEmpty(), R.drawable.bg_m_circle_transparent)

                                        binding.vehicleCard.modelText.text = fragment.bookingDetails!!.vehicle.model
                                        binding.vehicleCard.registrationText.text = fragment.bookingDetails!!.vehicle.registration_number
                                        binding.vehicleCard.seatText.text = fragment.getString(R.string.car_details_text_seating_capacity_with_value_and_type_text, fragment.bookingDetails!!.vehicle.seat, fragment.bookingDetails!!.vehicle.type)
                                        // The shown total is the discounted sub_total_amount. The
                                        // line below rebuilds the pre-discount figure.
                                        binding.vehicleCard.totalText.text = fragment.getString(R.string.rental_trip_details_text_total_with_value_text, fragment.bookingDetails!!.sub_total_amount)

                                        // price before discount, shown struck through
                                        binding.vehicleCard.originalTotalText.visibility = if (fragment.bookingDetails!!.discount > 0 && fragment.bookingDetails!!.status == "CONFIRMED") VISIBLE else GONE
                                        // Adds the discount back onto the subtotal. Example:
                                        // sub_total_amount 900 with discount 100 shows 1000,
                                        // visible only when the discount is positive and the
                                        // status is exactly CONFIRMED.
                                        binding.vehicleCard.originalTotalText.text = fragment.getString(R.string.rental_trip_details_text_total_with_value_text, fragment.bookingDetails!!.discount + fragment.bookingDetails!!.sub_total_amount)
                                        // The OR adds the strike-through bit and keeps the view's
                                        // other paint flags. Repeating it on every load changes
                                        // nothing, because the bit is already set.
                                        binding.vehicleCard.originalTotalText.paintFlags = binding.vehicleCard.originalTotalText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                                        // Ignores case, unlike branch 16. Any other payment type
                                        // leaves the layout's text and icon.
                                        if (fragment.bookingDetails!!.payment_type.equals("DIGITAL", ignoreCase = true)) {
                                            val drawableStart = R.drawable.ic_payment_digital
                                            binding.vehicleCard.paymentTypeText.text = fragment.getString(R.string.payment_method_digital_text)
                                            binding.vehicleCard.paymentTypeText.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
                                        }

                                        // The pickup, via and drop addresses follow the same rules
                                        // as in branch 16.
                                        binding.addressCard.pickupText.text = fragment.bookingDetails!!.pick_address

                                        binding.addressCard.viaGroup.visibility = if (fragment.bookingDetails!!.via_address.isNotEmpty()) View.VISIBLE else View.GONE
                                        binding.addressCard.viaText.text = fragment.bookingDetails!!.via_address
                                        binding.addressCard.dropText.text = fragment.bookingDetails!!.drop_address

                                        // The confirmed label shows only for the exact,
                                        // case-sensitive status CONFIRMED.
                                        binding.scheduleCard.confirmedLabel.visibility = if (fragment.bookingDetails!!.status == "CONFIRMED") View.VISIBLE else View.GONE
                                        // A date-first pattern, where branch 16 puts time first.
                                        binding.scheduleCard.dateTimeText.text = formatDateTime(parseDateTime(fragment.bookingDetails!!.date_time), "dd MMM yyyy hh:mm a")
                                        binding.scheduleCard.tripTypeText.text = if (fragment.bookingDetails!!.is_round == 1) fragment.getString(R.string.vehicle_round_trip_text) else fragment.getString(R.string.vehicle_one_way_text)
                                        binding.scheduleCard.returnGroup.visibility = if (fragment.bookingDetails!!.return_date_time.isNotEmpty()) View.VISIBLE else View.GONE
                                        // Keeps empty return strings away from parseDateTime, as
                                        // in branch 16.
                                        if (fragment.bookingDetails!!.return_date_time.isNotEmpty()) {
                                            binding.scheduleCard.returnDateTimeText.text = formatDateTime(parseDateTime(fragment.bookingDetails!!.return_date_time), "dd MMM yyyy hh:mm a")
                                        }

                                        // show promoCode view based upon trip status
                                        binding.scheduleCard.promoGroup.visibility = if (fragment.bookingDetails!!.promoCode.isNotEmpty() && fragment.bookingDetails!!.status == "CONFIRMED") View.VISIBLE else View.GONE
                                        // The promo text is assigned whether or not the promo
                                        // group is visible.
                                        binding.scheduleCard.promoCodeText.text = fragment.bookingDetails!!.promoCode

                                        // The comment row shows only for a non-empty comment. Its
                                        // text is set either way.
                                        binding.scheduleCard.commentGroup.visibility = if (fragment.bookingDetails!!.comment.isNotEmpty()) VISIBLE else GONE
                                        binding.scheduleCard.commentText.text = fragment.bookingDetails!!.comment

                                        (fragment.bookingDetails!!.owner).run {
                                            // The owner's name, mobile and avatar fill the owner
                                            // card. The avatar URL is imageBaseUrl plus the avatar
                                            // path.
                                            binding.ownerDriverCard.ownerNameText.text = this.name
                                            binding.ownerDriverCard.ownerMobileText.text = this.mobile
                                            loadImage(binding.ownerDriverCard.ownerAvatar, fragment.imageBaseUrl + this.avatar, R.drawable.bg_m_circle_transparent)
                                        }

                                        (fragment.bookingDetails!!.driver)?.run {
                                            // driver may be null. Then this run block is skipped
                                            // and every driver view keeps its earlier state. With
                                            // a driver, the group shows only for a non-empty name.
                                            binding.ownerDriverCard.driverGroup.visibility = if (this.name.isNotEmpty()) View.VISIBLE else View.GONE
                                            // The searching text shows when the driver has no name
                                            // yet and the status is CONFIRMED in any case.
                                            // Example: an empty name with status "confirmed" shows
                                            // the searching text and hides the driver group.
                                            binding.ownerDriverCard.searchingDriverText.visibility = if (this.name.isEmpty() && (fragment.bookingDetails!!.status.equals("CONFIRMED", ignoreCase = true))) VISIBLE else GONE

                                            binding.ownerDriverCard.driverNameText.text = this.name
                                            binding.ownerDriverCard.driverMobileText.text = this.mobile
                                            // The avatar is loaded even when the name is empty,
                                            // which gives imageBaseUrl plus whatever avatar path
                                            // is held.
                                            loadImage(binding.ownerDriverCard.driverAvatar, fragment.imageBaseUrl + this.avatar, R.drawable.bg_m_circle_transparent)
                                            // The buttons are restyled only for a named driver.
                                            // Nothing in this branch resets them, so the style
                                            // stays through later emissions.
                                            if (this.name.isNotEmpty()) {
                                                (binding.ownerDriverCard.driverLocationButton).run {
                                                    // Calls TextViewRegular.k with the location button,
                                                    // the light-blue background colour and 50f.
                                                    TextViewRegular.k(this, fragment.requireContext().getColor(R.color.primary_light_blue_bg), 50f)
                                                    this.setTextColor(fragment.requireContext().getColor(R.color.primary_light_blue))
                                                    // The location icon goes at the start, and the other
                                                    // sides are cleared.
                                                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_recent_2, 0, 0, 0)
                                                }

                                                (binding.ownerDriverCard.driverCallButton).run {
                                                    // getColorStateList turns the colour resource into a
                                                    // tint list, which then becomes the call button's
                                                    // background tint.
                                                    val colorDrawable = androidx.core.content.ContextCompat.getColorStateList(fragment.requireContext(), R.color.gray_light20)
                                                    this.backgroundTintList = colorDrawable
                                                    this.setTextColor(fragment.requireContext().getColor(R.color.gray_dark_text))
                                                    // The call icon goes at the start, and the other
                                                    // sides are cleared.
                                                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_black, 0, 0, 0)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            is TripDetailsError -> {
                                (fragment.binding!! as FragmentRentalConfirmedTripDetailsBinding).let { binding ->
                                    binding.stateLayout.p(message = it.message, retry = ConfirmedTripDetailsAction(fragment, 1))
                                }
                            }
                        }
                    }
                }
            }

            // In-progress trip details. Fills the same cards as branch 17, with these differences:
            // the original total, the confirmed label and the searching text are always hidden,
            // and the payment type is always set to digital or cash. A pay button's visibility is
            // worked out at the end. The error state adds the in-progress title string, and its
            // retry is an InProgressTripDetailsAction.
            18 -> {
                (target as RentalInProgressTripDetailsFragment).let { fragment ->
                    (value as TripDetailsState).let { it ->
                        when (it) {
                            is TripDetailsLoading -> {
                                (fragment.binding!! as FragmentRentalInProgressTripDetailsBinding).let { binding ->
                                    binding.stateLayout.r(it.isLoading)
                                }
                            }
                            is TripDetailsLoaded -> {
                                // Stored before the null check, so a null booking leaves every
                                // view unchanged.
                                fragment.bookingDetails = it.bookingDetails
                                if (fragment.bookingDetails != null) {
                                    (fragment.binding!! as FragmentRentalInProgressTripDetailsBinding).let { binding ->
                                        binding.header.placeholderText.visibility = View.GONE
                                        // The placeholder swap for the booking id is the same as
                                        // in branch 17.
                                        binding.header.bookingIdText.visibility = View.VISIBLE
                                        binding.header.bookingIdText.text = fragment.getString(R.string.rental_trip_details_text_booking_id_with_value_text, fragment.bookingDetails!!.booking_id)

                                        // set in progress trip status.
                                        binding.header.statusText.visibility = if (fragment.bookingDetails!!.status == "CONFIRMED" || fragment.bookingDetails!!.status == "IN PROGRESS") View.VISIBLE else View.GONE
                                        // The status text is set for any status, even while
                                        // hidden.
                                        binding.header.statusText.text = fragment.bookingDetails!!.status

                                        // The first photo is appended to imageBaseUrl, or an empty
                                        // path when there are no photos.
                                        loadImage(binding.vehicleCard.vehiclePhoto, fragment.imageBaseUrl + fragment.bookingDetails!!.vehicle.photos.firstOrNull().orEmpty(), R.drawable.bg_m_circle_transparent)
                                        binding.vehicleCard.modelText.text = fragment.bookingDetails!!.vehicle.model
                                        binding.vehicleCard.registrationText.text = fragment.bookingDetails!!.vehicle.registration_number
                                        binding.vehicleCard.seatText.text = fragment.getString(R.string.car_details_text_seating_capacity_with_value_and_type_text, fragment.bookingDetails!!.vehicle.seat, fragment.bookingDetails!!.vehicle.type)
                                        // The total is sub_total_amount, and no pre-discount
                                        // figure is shown.
                                        binding.vehicleCard.totalText.text = fragment.getString(R.string.rental_trip_details_text_total_with_value_text, fragment.bookingDetails!!.sub_total_amount)

                                        // Always hidden for a trip in progress, whatever the
                                        // discount.
                                        binding.vehicleCard.originalTotalText.visibility = View.GONE

                                        // Ignores case. Unlike branches 16 and 17, both outcomes
                                        // set text and icon, so no layout default survives.
                                        if (fragment.bookingDetails!!.payment_type.equals("DIGITAL", ignoreCase = true)) {
                                            val drawableStart = R.drawable.ic_payment_digital
                                            binding.vehicleCard.paymentTypeText.text = fragment.getString(R.string.payment_method_digital_text)
                                            binding.vehicleCard.paymentTypeText.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
                                        }

                                        else {
                                            // Any payment type other than DIGITAL shows cash,
                                            // including a blank or unknown value.
                                            val drawableStart = R.drawable.ic_payment_cash
                                            binding.vehicleCard.paymentTypeText.text = fragment.getString(R.string.payment_method_cash_text)
                                            binding.vehicleCard.paymentTypeText.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
                                        }

                                        // The address rows follow the same rules as in the other
                                        // trip branches.
                                        binding.addressCard.pickupText.text = fragment.bookingDetails!!.pick_address

                                        binding.addressCard.viaGroup.visibility = if (fragment.bookingDetails!!.via_address.isNotEmpty()) View.VISIBLE else View.GONE
                                        binding.addressCard.viaText.text = fragment.bookingDetails!!.via_address
                                        binding.addressCard.dropText.text = fragment.bookingDetails!!.drop_address

                                        // Always hidden here, whatever the status.
                                        binding.scheduleCard.confirmedLabel.visibility = View.GONE

                                        // Uses the date-first pattern, as in branch 17.
                                        binding.scheduleCard.dateTimeText.text = formatDateTime(parseDateTime(fragment.bookingDetails!!.date_time), "dd MMM yyyy hh:mm a")

                                        // Only is_round equal to 1 counts as round trip.
                                        binding.scheduleCard.tripTypeText.text = if (fragment.bookingDetails!!.is_round == 1) fragment.getString(R.string.vehicle_round_trip_text) else fragment.getString(R.string.vehicle_one_way_text)

                                        binding.scheduleCard.returnGroup.visibility = if (fragment.bookingDetails!!.return_date_time.isNotEmpty()) View.VISIBLE else View.GONE
                                        // Only non-empty return strings are parsed.
                                        if (fragment.bookingDetails!!.return_date_time.isNotEmpty()) {
                                            binding.scheduleCard.returnDateTimeText.text = formatDateTime(parseDateTime(fragment.bookingDetails!!.return_date_time), "dd MMM yyyy hh:mm a")
                                        }

                                        // The comment row shows only for a non-empty comment.
                                        binding.scheduleCard.commentGroup.visibility = if (fragment.bookingDetails!!.comment.isNotEmpty()) VISIBLE else GONE
                                        binding.scheduleCard.commentText.text = fragment.bookingDetails!!.comment

                                        // The insurance row needs insuranceFee above zero.
                                        binding.insuranceView.visibility = if (fragment.bookingDetails!!.insuranceFee > 0) View.VISIBLE else View.GONE

                                        (fragment.bookingDetails!!.owner).run {
                                            // Owner fields fill the owner card, and the avatar is
                                            // loaded from imageBaseUrl plus its path.
                                            binding.ownerDriverCard.ownerNameText.text = this.name
                                            binding.ownerDriverCard.ownerMobileText.text = this.mobile
                                            loadImage(binding.ownerDriverCard.ownerAvatar, fragment.imageBaseUrl + this.avatar, R.drawable.bg_m_circle_transparent)
                                        }

                                        (fragment.bookingDetails!!.driver)?.run {
                                            // With a null driver this block is skipped, and the
                                            // driver views keep whatever state they had.
                                            binding.ownerDriverCard.driverGroup.visibility = if (this.name.isNotEmpty()) View.VISIBLE else View.GONE
                                            // Always hidden here, even when the driver name is
                                            // empty.
                                            binding.ownerDriverCard.searchingDriverText.visibility = View.GONE

                                            binding.ownerDriverCard.driverNameText.text = this.name
                                            binding.ownerDriverCard.driverMobileText.text = this.mobile
                                            // The driver avatar is loaded from imageBaseUrl plus
                                            // its path, even for an empty name.
                                            loadImage(binding.ownerDriverCard.driverAvatar, fragment.imageBaseUrl + this.avatar, R.drawable.bg_m_circle_transparent)
                                            // The restyle runs only for a named driver and is
                                            // never reversed in this branch.
                                            if (this.name.isNotEmpty()) {
                                                (binding.ownerDriverCard.driverLocationButton).run {
                                                    // Calls TextViewRegular.k with the location button,
                                                    // the light-blue background colour and 50f.
                                                    TextViewRegular.k(this, fragment.requireContext().getColor(R.color.primary_light_blue_bg), 50f)
                                                    this.setTextColor(fragment.requireContext().getColor(R.color.primary_light_blue))
                                                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_recent_2, 0, 0, 0)
                                                }

                                                (binding.ownerDriverCard.driverCallButton).run {
                                                    // Turns the grey colour resource into a tint list
                                                    // for the call button's background.
                                                    val colorDrawable = androidx.core.content.ContextCompat.getColorStateList(fragment.requireContext(), R.color.gray_light20)
                                                    this.backgroundTintList = colorDrawable
                                                    this.setTextColor(fragment.requireContext().getColor(R.color.gray_dark_text))
                                                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_black, 0, 0, 0)
                                                }
                                            }
                                        }

                                        // pay button only while a digital payment for an in-progress trip is still open
                                        binding.payButton.visibility = if (
                                            !(
                                                    fragment.bookingDetails!!.status.equals("IN PROGRESS", ignoreCase = true) &&
                                                            fragment.bookingDetails!!.payment_type.equals("DIGITAL", ignoreCase = true) &&
                                                            !fragment.bookingDetails!!.isPaymentComplete
                                                    )
                                        ) View.GONE else View.VISIBLE
                                    }
                                }
                            }

                            is TripDetailsError -> {
                                (fragment.binding!! as FragmentRentalInProgressTripDetailsBinding).let { binding ->
                                    binding.stateLayout.p(titleStr = fragment.getString(R.string.rental_trip_details_in_progress_trip_text), message = it.message, retry = InProgressTripDetailsAction(fragment, 3))
                                }
                            }
                        }
                    }

                }
            }

            else -> {
                (target as RentalTripDetailsViewModel).let { vm ->
                    when (val v = value) {
                        is app.base.BiddingFinished<*> -> vm.uiState.value = TripDetailsLoading(v.isLoading)
                        is app.base.SuccessResult<*> -> vm.uiState.value = TripDetailsLoaded(v.data as RentalBookingDetailsApiEntity)
                        is app.base.ErrorResult<*> -> vm.uiState.value = TripDetailsError(v.message)
                    }
                }
            }

        }
    }

}
