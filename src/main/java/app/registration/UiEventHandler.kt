/*
 * Dispatches one untyped event, with the integer kind fixed at construction deciding what both the
 * target and the event are cast to. A mismatched kind, target and event therefore fails with
 * ClassCastException only when invoke runs. Many branches pass the event to a view model's
 * execute, launchSafe or a named handler. The three paged lists share one pattern: refresh resets
 * the page counter and loading flag, clears the items and reloads. Load-more advances the page
 * only while no load is marked as running. Sealed-type subtypes that a branch does not handle
 * throw NoWhenBranchMatchedException.
 */
package app.registration

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.rental.bid.BidSubmitAction
import app.rental.bid.PostBidToBookingRequest
import app.rental.request.RentalVehicleChoiceFragment2
import app.rental.request.VehicleListLoader
import app.rental.request.FetchVehicleList as VehicleSelectEvent
import app.rental.tripdetails.FetchBookingDetailsApi
import app.rental.tripdetails.FetchBookingDetailsLambda
import app.quaverex.rentalDataCoroutine
import app.quaverex.QuaveRexEvent
import misalix.RentalPartnerSelected as VehicleDetailsAction
import app.misalix.ui2.LoadNextPage
import app.misalix.ui2.ResetRequests
import app.misalix.ui2.ReturnHomeMarkerState
import app.misalix.ui2.SavingRecyclerViewState
import app.rewards.FetchRewardByIdAction
import app.rewards.OnRefresh
import app.rewards.PnrSubmitApi
import app.rewards.RefreshRewardsAction
import app.rewards.RewardsAction
import app.ui.state.LeaderboardRequest
import app.ui.state.LoadLeaderboard
import app.fragment.LoadMoreHistory
import app.fragment.PointHistoryAction
import app.fragment.RefreshHistory
import app.fragment.LoadPointHistory
import app.transactionhistory.LoadPageContinuation
import app.transactionhistory.TransactionAction
import app.transactionhistory.TransactionLoadMore
import app.transactionhistory.TransactionRefresh
import app.welnelia.rental.PerformWelneLiaRequest
import app.welnelia.rental.SubmitWelneLiaSuspend
import app.login.LoginRequestAction
import app.login.PostLoginOtpApi
import registration.RegistrationAction
import help.HelpAction
import help.HelpLogout
import help.HelpVideoLoader
import splash.SplashAction
import splash.SplashLoad
import insurance.InsuranceUiAction
import insurance.LoadInsurancePolicy
import rental.trip.review.FetchActivePromocodeApi
import rental.trip.review.FetchApproximatePriceApi
import rental.trip.review.RequestSubmittedEvent
import rental.trip.review.TripRequestApi
import com.journeyapps.barcodescanner.ScanOptions
import navigation.NavigationHelper
import util.UrlLauncher
import datetime.DateFormatter
import datetime.DateParser
import com.cyteto.bid.MisaLixBidSubmissionViewModel
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental.RentalOngoingServiceItemApiEntity
import com.cyteto.help.HelpViewModel
import com.cyteto.insurancepolicy.InsurancePolicyViewModel
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.login.LoginViewModel
import com.cyteto.registration.RegistrationCompleteFragment
import com.cyteto.registration.RegistrationFragment
import com.cyteto.registration.RegistrationViewModel
import com.cyteto.rental_home.QuaveRexFragment
import com.cyteto.rental_home.QuaveRexViewModel
import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsViewModel
import com.cyteto.returntriphome.MisaLixHomeViewModel
import com.cyteto.reward_point_history.PointHistoryViewModel
import com.cyteto.rewards.RewardsViewModel
import com.cyteto.rewardsleaderboard.RewardsLeaderboardViewModel
import com.cyteto.splash.SplashViewModel
import com.cyteto.transactionhistory.InterCityTransactionHistoryViewModel
import com.cyteto.trip_request.RentalTripRequestViewModel
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import com.cyteto.trip_review.RentalWelneLiaViewModel
import com.cyteto.tripdetails.RentalCompletedTripDetailsFragment
import com.cyteto.tripdetails.RentalInProgressTripDetailsFragment
import com.cyteto.tripdetails.RentalTripDetailsViewModel
import java.util.Arrays
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Shared callback; kind selects which screen's handler runs on the target.
class UiEventHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val value = event
        when (kind) {
            0 -> {
                val fragment = target as RegistrationCompleteFragment
                // Implements press-twice-to-exit. The first press sets backEnabled and shows a
                // toast. A second press within 2000 ms finishes the activity. Otherwise the
                // delayed coroutine clears the flag, so the next press starts over.
                if (fragment.backEnabled) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.backEnabled = true
                    val message = fragment.getString(R.string.conf_back_press_msg_text)
                    fragment.showToast(message)
                    // Launching in viewLifecycleOwner's scope cancels the delayed reset if the
                    // view is destroyed before the 2000 ms pass.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        delay(2000L)
                        fragment.backEnabled = false
                    }
                }
            }
            1 -> {
                val date = value as String
                val insuranceDate = date
                val binding = target as RegistrationFragment
                // The !! throws if the fragment's binding is null, so this branch must only run
                // while the fragment's view exists.
                val it = binding.binding!!.dateInput
                // The unformatted date string is kept in the view's tag, while the visible text
                // shows the same date reformatted with the dd MMM, yyyy pattern.
                it.tag = insuranceDate
                it.text = DateFormatter.format(DateParser.parse(insuranceDate, null, 6), "dd MMM, yyyy")
            }
            2 -> {
                val action = value as RegistrationAction
                val event = action
                val viewModel = target as RegistrationViewModel
                // Both paths launch through launchSafe and collect a flow into
                // RegistrationFlowCollector, told apart by its second argument. A submission
                // collects the repository's result for the event's params, and a current-user
                // request collects the profile flow from the session's auth token.
                if (event is SubmitRegistrationEvent) {
                    viewModel.launchSafe {
                        val flow = viewModel.repository.execute(event.params)
                        flow.collect(RegistrationFlowCollector(viewModel, 1))
                    }
                } else {
                    if (event !is GetCurrentUserEvent) throw NoWhenBranchMatchedException()
                    viewModel.launchSafe {
                        val flow2 = viewModel.session.authToken.getProfile()
                        flow2.collect(RegistrationFlowCollector(viewModel, 0))
                    }
                }
            }
            3 -> {
                val item = value as RentalOngoingServiceItemApiEntity
                val ongoingTripItem = item
                val fragment = target as QuaveRexFragment
                // RENTAL trips map status to a deep link: CONFIRMED opens trip details, IN
                // PROGRESS opens in-progress details, and WAITING and BIDDING both open bidding
                // details. Any other status gives null. RETURN trips use the in-progress link only
                // for ONGOING and the general return link otherwise, with the id passed as a
                // string. Any other service gives null.
                val uri = if (ongoingTripItem.service == "RENTAL") {
                    when (ongoingTripItem.status) {
                        "CONFIRMED" -> {
                            Uri.parse(fragment.getString(R.string.deeplink_rental_trip_details, ongoingTripItem.id))
                        }
                        "IN PROGRESS" -> {
                            Uri.parse(fragment.getString(R.string.deeplink_rental_in_progress_trip_details, ongoingTripItem.id))
                        }
                        "WAITING" -> {
                            Uri.parse(fragment.getString(R.string.deeplink_rental_bidding_trip_details, ongoingTripItem.id))
                        }
                        "BIDDING" -> {
                            Uri.parse(fragment.getString(R.string.deeplink_rental_bidding_trip_details, ongoingTripItem.id))
                        }
                        else -> null
                    }
                } else if (ongoingTripItem.service == "RETURN") {
                    if (ongoingTripItem.status == "ONGOING") {
                        Uri.parse(fragment.getString(R.string.deeplink_return_in_progress_trip_details, ongoingTripItem.id.toString()))
                    } else {
                        Uri.parse(fragment.getString(R.string.deeplink_return_trip_details, ongoingTripItem.id.toString()))
                    }
                } else null
                // A null uri means an unknown service or status, and the tap then does nothing.
                if (uri != null) {
                    NavigationHelper.openUri(fragment, uri, null, false)
                }
            }
            4 -> {
                // Only the event's type is checked. Any QuaveRexEvent reloads the rental data by
                // running rentalDataCoroutine inside the view model's execute.
                if (value !is QuaveRexEvent) throw NoWhenBranchMatchedException()
                val viewModel = target as QuaveRexViewModel
                viewModel.execute { rentalDataCoroutine(viewModel) }
            }
            5 -> {
                val vehicleUiEvent = value as VehicleDetailsAction
                val event3 = vehicleUiEvent
                val viewModel2 = target as MisaLixVehicleDetailsViewModel
                // The vehicle details event is handed on unchanged to the view model's
                // navigationHandler.
                viewModel2.navigationHandler(event3)
            }
            6 -> {
                val marker = value as ReturnHomeMarkerState
                val stateMarker = marker
                val viewModel3 = target as MisaLixHomeViewModel
                // ResetRequests restarts from page 1, clears isLoading and the cached requests,
                // then loads again. Forcing isLoading to false keeps a stale flag from blocking
                // later LoadNextPage events. LoadNextPage is dropped while isLoading is true, so
                // extra scroll events do not advance pageNumber past the page still loading.
                if (stateMarker is ResetRequests) {
                    viewModel3.pageNumber = 1
                    viewModel3.isLoading = false
                    viewModel3.requests.clear()
                    viewModel3.loadFilteredRequests()
                } else if (stateMarker is LoadNextPage) {
                    if (!viewModel3.isLoading) {
                        viewModel3.pageNumber++
                        viewModel3.loadFilteredRequests()
                    }
                } else {
                    if (stateMarker !is SavingRecyclerViewState) throw NoWhenBranchMatchedException()
                    val state3 = stateMarker
                    val vehicleDetails = state3.layoutManager
                    // The last marker only asks the layout manager carried in the event to save
                    // its instance state.
                    vehicleDetails.onSaveInstanceState()
                }
            }
            7 -> {
                val historyEvent = value as PointHistoryAction
                val event4 = historyEvent
                val viewModel4 = target as PointHistoryViewModel
                // Same paging pattern as the return-home list. After a refresh, currentPage is 1
                // and page 1 is requested. Each accepted LoadMoreHistory then requests 2, 3 and so
                // on, and events arriving while isLoading is true are ignored.
                if (event4 is RefreshHistory) {
                    viewModel4.currentPage = 1
                    viewModel4.isLoading = false
                    viewModel4.pointHistory.clear()
                    viewModel4.execute(LoadPointHistory(viewModel4, viewModel4.currentPage, null))
                } else if (event4 is LoadMoreHistory) {
                    if (!viewModel4.isLoading) {
                        viewModel4.currentPage++
                        viewModel4.execute(LoadPointHistory(viewModel4, viewModel4.currentPage, null))
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val rewardEvent = value as RewardsAction
                val event5 = rewardEvent
                val viewModel5 = target as RewardsViewModel
                // Both actions run through the view model's execute. OnRefresh reloads the
                // rewards, and PnrSubmitApi looks up a reward by the pnr it carries. Any other
                // RewardsAction throws.
                if (event5 is OnRefresh) {
                    viewModel5.execute(RefreshRewardsAction(viewModel5, null))
                } else if (event5 is PnrSubmitApi) {
                    viewModel5.execute(FetchRewardByIdAction(viewModel5, event5.pnr, null))
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                val leaderboardEvent = value as LeaderboardRequest
                val event6 = leaderboardEvent
                val viewModel6 = target as RewardsLeaderboardViewModel
                // Loads the leaderboard whose id the request carries.
                viewModel6.execute(LoadLeaderboard(viewModel6, event6.leaderboardId, null))
            }
            10 -> {
                // Only HelpLogout is accepted, and its fields are not read. It starts
                // HelpVideoLoader through the view model's execute.
                if (value !is HelpLogout) throw NoWhenBranchMatchedException()
                val viewModel7 = target as HelpViewModel
                viewModel7.execute(HelpVideoLoader(viewModel7, null))
            }
            11 -> {
                // Any SplashAction starts SplashLoad, whatever its contents. A value of another
                // type throws.
                if (value !is SplashAction) throw NoWhenBranchMatchedException()
                val viewModel8 = target as SplashViewModel
                viewModel8.execute(SplashLoad(viewModel8, null))
            }
            12 -> {
                val transactionEvent = value as TransactionAction
                val event9 = transactionEvent
                val viewModel9 = target as InterCityTransactionHistoryViewModel
                // Same refresh and load-more paging as the other lists, using page and items. A
                // refresh requests page 1 after clearing items, and each accepted load-more
                // requests the next page number.
                if (event9 is TransactionRefresh) {
                    viewModel9.page = 1
                    viewModel9.isLoading = false
                    viewModel9.items.clear()
                    viewModel9.execute(LoadPageContinuation(viewModel9, viewModel9.page, null))
                } else if (event9 is TransactionLoadMore) {
                    if (!viewModel9.isLoading) {
                        viewModel9.page++
                        viewModel9.execute(LoadPageContinuation(viewModel9, viewModel9.page, null))
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            13 -> {
                // Any InsuranceUiAction reloads the insurance policy through the view model's
                // execute.
                val event10 = value as InsuranceUiAction
                if (event10 is InsuranceUiAction) {
                    val viewModel10 = target as InsurancePolicyViewModel
                    viewModel10.execute(LoadInsurancePolicy(viewModel10, null))
                }
            }
            14 -> {
                val vehicleSelectEvent = value as VehicleSelectEvent
                val event11 = vehicleSelectEvent
                val viewModel11 = target as RentalTripRequestViewModel
                // The vehicle list event is handed on unchanged to the view model's action method.
                viewModel11.action(event11)
            }
            15 -> {
                val availableEntity = value as RentalAvailableServiceListItemApiEntity
                val item2 = availableEntity
                val fragment2 = target as RentalVehicleChoiceFragment2
                val listener = fragment2.listener
                val args = fragment2.vehicleInfoArgs
                val pid = item2.id
                val name = item2.name
                val description = item2.description
                val iconName = item2.logo
                // The chosen item's id, name, description and logo are passed to copy by position,
                // so their order must match copy's parameter order. The listener receives the
                // updated arguments before the fragment dismisses itself.
                listener.invoke(
                    args.copy(pid, name, description, iconName)
                )
                fragment2.dismissSelf()
            }
            16 -> {
                val terms = value as String
                val linkText = terms
                // The tapped link text arrives as a String and is compared with the url_terms_tag
                // resource. UrlLauncher opens the page from the host activity, and requireActivity
                // throws if the fragment is not attached.
                val fragment3 = target as RentalTripRequestReviewFragment
                val context = fragment3.getString(R.string.url_terms_tag)
                if (linkText == context) {
                    UrlLauncher.open(fragment3.requireActivity(), "https://rental.example/terms")
                } else {
                    UrlLauncher.open(fragment3.requireActivity(), "https://rental.example/terms")
                }
            }
            17 -> {
                val reviewEvent = value as TripRequestApi
                val event12 = reviewEvent
                val viewModel12 = target as RentalTripRequestReviewViewModel
                // Submitted requests, promocode lookups and price estimates all go to submitAction
                // unchanged. Any other TripRequestApi subtype throws.
                if (event12 is RequestSubmittedEvent) {
                    viewModel12.submitAction(event12)
                } else if (event12 is FetchActivePromocodeApi) {
                    viewModel12.submitAction(event12)
                } else if (event12 is FetchApproximatePriceApi) {
                    viewModel12.submitAction(event12)
                } else throw NoWhenBranchMatchedException()
            }
            18 -> {
                val v = value as View
                val context: MainActivity = target as MainActivity
                // Builds a scan restricted to QR codes, with the qr_prompt_text prompt, locked
                // orientation and camera id 0. It then starts the scan through the activity's
                // scanLauncher.
                val options = ScanOptions()
                options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))
                val prompt = context.getString(R.string.qr_prompt_text)
                options.setPrompt(prompt)
                options.setOrientationLocked(true)
                options.setCameraId(0)
                context.scanLauncher.launch(options)
            }
            19 -> {
                val reviewEvent2 = value as PerformWelneLiaRequest
                val event13 = reviewEvent2
                val viewModel13 = target as RentalWelneLiaViewModel
                // The event's params are captured in the block, and SubmitWelneLiaSuspend runs
                // inside the view model's execute.
                viewModel13.execute { SubmitWelneLiaSuspend(viewModel13, event13.params).invoke() }
            }
            20 -> {
                val bidEvent = value as PostBidToBookingRequest
                val event14 = bidEvent
                val viewModel14 = target as MisaLixBidSubmissionViewModel
                // The bid request is handed on unchanged to the view model's placeHelper.
                viewModel14.placeHelper(event14)
            }
            21 -> {
                val loginEvent = value as PostLoginOtpApi
                val event15 = loginEvent
                val viewModel15 = target as LoginViewModel
                // Runs the OTP login request with the event's params inside the view model's
                // launchSafe.
                viewModel15.launchSafe { LoginRequestAction(viewModel15, event15.params)() }
            }
            22 -> {
                val condition = value as Boolean
                // Only true has an effect: the fragment records reviewSubmitted and reloads its
                // trip details. False is ignored.
                if (condition) {
                    val viewModel16 = target as RentalCompletedTripDetailsFragment
                    viewModel16.reviewSubmitted = condition
                    viewModel16.loadTripDetails()
                }
            }
            23 -> {
                val waiting = value as Boolean
                // On true, the fragment asks its view model to fetch booking details for its
                // tripIdArgument. False does nothing.
                if (waiting) {
                    val viewModel17 = target as RentalInProgressTripDetailsFragment
                    viewModel17.viewModel.stateHandler(FetchBookingDetailsApi(viewModel17.tripIdArgument))
                }
            }
            else -> {
                // Every kind not matched above lands here. For such a kind, the target must be a
                // RentalTripDetailsViewModel and the event a FetchBookingDetailsApi, which is
                // passed to stateHandler.
                val error = value as FetchBookingDetailsApi
                val event17 = error
                val viewModel18 = target as RentalTripDetailsViewModel
                viewModel18.stateHandler(event17)
            }
        }
    }
}
