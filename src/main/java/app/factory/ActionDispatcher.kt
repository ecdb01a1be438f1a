/*
 * Routes one untyped value to one of many screen-specific handlers, picked by an integer case
 * index fixed when the dispatcher is built. When invoked, the value is cast to the type its case
 * expects and the receiver to that case's view model, fragment, bottom sheet or navigation
 * options. The case then does work such as launching a loader through the view model's launchSafe,
 * updating views, configuring navigation or navigating by a JSON-carrying deep link. Several
 * fragment cases hand a new request object to a view model whose own request types are handled by
 * a later case, so one user tap can pass through two cases. Any index outside 0 to 28 falls
 * through to the promo code case.
 */
package app.factory

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import app.util.format
import app.util.parseAs as parse
import app.diffcallback.DeletePaymentMethodEvent
import app.diffcallback.FetchSavedMethodsLambda
import app.diffcallback.FetchUnusedMethodsLambda
import app.diffcallback.ManagePaymentEvent
import app.diffcallback.RefreshEvent
import app.extensions.textString
import app.intercity.checkout.ApiRequest
import app.intercity.checkout.CheckoutLoadCoroutine
import app.intercity.checkout.CheckoutStatusLoader
import app.intercity.checkout.CheckoutSubmitCoroutine
import app.intercity.checkout.PaymentSuccessEvent
import app.intercity.checkout.PostPaymentRequestApi
import app.intercity.checkout.PostQRPaymentInfoApi
import navigation.NavigationHelper
import app.notification.ui.ClickEvent
import app.notification.ui.DeleteSingleNotification
import app.notification.ui.DeleteSingleNotificationLambda
import app.notification.ui.LoadNotificationsLambda
import app.notification.ui.NotificationAction
import app.offer.ui.OfferFetchAction
import app.offer.ui.OfferFetchLambda
import app.offer.ui.SavedRecyclerState
import app.offer.ui.SaveableState
import android.os.Parcelable
import app.partnerprofile.ratings.LoadRatingsSuspendLambda
import app.partnerprofile.ratings.RatingsAction
import app.rental.bidding.BidRefreshLambda
import app.rental.bidding.BidRequestLambda
import app.rental.bidding.BiddingAction
import app.rental.bidding.BiddingLoadCollector
import app.rental.bidding.BookingRequestLambda
import app.rental.bidding.FetchBookingBiddingApi
import app.rental.bidding.FetchBookingConfirmApi
import app.rental.bidding.FetchBookingDetailsApi
import app.rental.bidding.PostTripBookingCancelApi
import app.rental.bidding.StopCountdown
import app.rental.bidding.ViewCountdownTimer
import app.rental.payment.DeletePaymentLambda
import app.rental.payment.LoadPaymentDetailsLambda
import app.rental.payment.PaymentDetailsAction
import app.rental.payment.RefreshPaymentAction
import app.rental.payment.SubmitPaymentAction
import app.bellaria.AutoCompleteAction
import app.bellaria.AutoCompleteLambda
import app.bellaria.LoadLocationsAction
import app.bellaria.LoadLocationsLambda
import app.bellaria.LocationAction
import app.bellaria.PlaceDetailsResultHandler
import app.bellaria.PlaceSelectedAction
import app.misalix.confirmedtrip.PostTripVerifyApiRequest
import app.misalix.confirmedtrip.TripDetailsFetchAction
import app.misalix.confirmedtrip.TripDetailsFetchState
import app.misalix.confirmedtrip.TripVerifyState
import app.misalix.confirmedtrip.VerifyTripAction
import app.misalix.ui.FetchBookingDetailsApi as FetchTripDetailsApi
import app.misalix.ui.PostBookingReviewSubmitApi
import app.misalix.ui.PostBookingReviewSubmitContract
import app.misalix.ui.MisaLixTripDetailsCollector
import app.misalix.ui.TripDetailsLoadCoroutine
import request.PageRequest
import app.tasks.TaskListener
import encoding.UrlEncoder
import app.verifyotp.handlers.OtpDismissedEvent
import app.verifyotp.handlers.ResendOtpEvent
import app.verifyotp.handlers.SubmitOtpEvent
import app.verifyotp.handlers.VerifyOtpEvent
import app.verifyotp.handlers.VerifyOtpLoadEvent
import app.verifyotp.handlers.VerifyOtpLoadLambda
import app.verifyotp.handlers.VerifyOtpResendLambda
import app.verifyotp.handlers.VerifyOtpSubmitLambda
import com.cyteto.jatriuser.util.AutoClearedValueOnCreateClosure1x1x1 as AvatarObserver
import com.cyteto.jatriuser.util.AutoClearedValue
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import app.analytics.AnalyticsHolder
import app.image.ImageLoader
import app.bellaria.pickupText
import app.bellaria.dropText
import app.bellaria.landmarkText
import com.cyteto.bid_details.MisaLixBidDetailsViewModel
import com.cyteto.biding.RentalBiddingFragment
import com.cyteto.biding.RentalBiddingViewModel
import com.cyteto.choose_places.BellaRiaPickerFragment
import com.cyteto.choose_places.BellaRiaPickerViewModel
import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel
import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel
import com.cyteto.core.ui.R
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.entity.navigation.rental.rentalTripRequestFragmentArgument
import com.cyteto.entity.navigation.rental.toRentalVehicleDetailsArguments
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import com.cyteto.managepayment.ManagePaymentViewModel
import com.cyteto.menu.MenuFragment
import com.cyteto.menu.MenuViewModel
import com.cyteto.notification.NotificationFragment
import com.cyteto.notification.NotificationViewModel
import com.cyteto.offer.OfferViewModel
import com.cyteto.partnerprofile.RentalPartnerProfileViewModel
import com.cyteto.payment.PaymentFragment
import com.cyteto.paymentcheckout.ChangePaymentMethodBottomSheet
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel
import com.cyteto.paymentdetails.RentalPaymentDetailsViewModel
import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment
import rental.returnpicker.pickupText
import rental.returnpicker.dropText
import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel
import com.cyteto.profile.ProfileUpdateFragment
import com.cyteto.profile.ProfileUpdateViewModel
import com.cyteto.promocode.PromoCodeViewModel
import com.cyteto.vehicle_choice.RentalVehicleChoiceFragment
import com.cyteto.vehicle_choice.RentalVehicleChoiceViewModel
import com.cyteto.vehicle_details.RentalVehicleDetailsViewModel
import com.cyteto.verifyotp.VerifyOtpViewModel
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.launch
import menu.handlers.MenuAction
import com.cyteto.menu.ScrollState as MenuNavigate
import menu.handlers.BidRefreshRequest as MenuRefresh
import menu.handlers.MenuViewModelLoadCoroutine
import profile.update.PostProfileUpdateApi
import profile.update.ProfileUpdateSubmitCoroutine
import promocode.ApplyPromoCodeAction
import promocode.ApplyPromoCodeSuspendLambda
import promocode.LoadPromoAction
import promocode.LoadPromoListSuspendLambda
import promocode.PromoAction
import promocode.PromoCodeResetAction
import rental.returnpicker.FetchPlaceAutoCompleteApi
import rental.returnpicker.FetchPlaceAutoCompleteLambda
import rental.returnpicker.FetchPlaceInfoApi
import rental.returnpicker.LoadAction as PlaceRequest
import vehiclechoice.VehicleChoiceAction
import vehiclechoice.VehicleChoiceInitLambda
import vehicledetails.PartnerDetailsAction
import vehicledetails.PartnerDetailsLambda
import vehicledetails.VehicleAction
import vehicledetails.VehicleDetailsAction
import vehicledetails.VehicleDetailsLambda

/**
 * Callback shared by several screens: [caseIndex] selects the handler and
 * [receiver] is the object (view model, fragment, options) it works on.
 */
class ActionDispatcher(
    val receiver: Any?,
    val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * No case checks types before casting: if the value or the receiver is not the type that case
     * expects, the cast throws ClassCastException. A dispatcher must therefore be built with the
     * index that matches the callback slot it fills and the receiver that slot belongs to.
     */
    override fun invoke(action: Any?) {
        // Both fields are vals, so a given instance runs the same branch on every call; behaviour
        // differs only through the value passed in.
        when (caseIndex) {

            // Bid details: a fetch request loads the bid by id, a cancel request posts the cancel
            // params.
            0 -> {
                // The cast is to the shared parent type, and the inner when picks the concrete
                // request. A subtype matching neither branch does nothing, because a when used as
                // a statement needs no else.
                action as CancelBiddingApi
                with(receiver as MisaLixBidDetailsViewModel) {
                    when (action) {
                        is FetchBidDetailsApi -> launchSafe(
                            LoadBidDetailsLambda(this@with, action.bidId, null)
                        )
                        is PostCancelBiddingApi -> launchSafe(
                            CancelBidLambda(this@with, action.params, null)
                        )
                    }
                }
            }

            // Manage payment: a refresh event starts one loader, and a delete event passes the
            // chosen payment method id to another.
            1 -> {
                action as ManagePaymentEvent
                with(receiver as ManagePaymentViewModel) {
                    when (action) {
                        is RefreshEvent -> launchSafe(
                            FetchUnusedMethodsLambda(this@with, null)
                        )
                        is DeletePaymentMethodEvent -> launchSafe(
                            FetchSavedMethodsLambda(this@with, action.paymentMethodId, null)
                        )
                    }
                }
            }

            // Tapping a bid on the bidding list opens the vehicle details screen for that bid.
            2 -> {
                action as RentalBookingBiddingListItemApiEntity
                with(receiver as RentalBiddingFragment) {
                    // The bid is converted to vehicle details arguments and serialized with gson.
                    // gson is asserted non-null, so a null value throws NullPointerException here
                    // before any navigation.
                    val json = gson!!.toJson(action.toRentalVehicleDetailsArguments())
                    // The JSON is URL-encoded before it is put into the deep link string resource,
                    // because raw braces, quotes and colons would break parsing of the resulting
                    // Uri.
                    val link = getString(R.string.rental_vehicle_details_deeplink, UrlEncoder.encode(json))
                    NavigationHelper.navigateToDeepLink(this, Uri.parse(link), null, false)
                }
            }

            // Bidding screen: loads, cancels and refreshes bookings, and can stop the countdown.
            3 -> {
                action as BiddingAction
                with(receiver as RentalBiddingViewModel) {
                    when (action) {
                        is FetchBookingBiddingApi -> launchSafe {
                            BookingRequestLambda(this@with, action.bookingId)
                        }
                        is PostTripBookingCancelApi -> launchSafe(
                            BiddingLoadCollector(this@with, action.params)
                        )
                        is FetchBookingConfirmApi -> launchSafe {
                            BidRefreshLambda(this@with, action.bookingId)
                        }
                        is FetchBookingDetailsApi -> {
                            // A details refresh starts only while isSubmitting is false. A refresh
                            // that arrives during a submit is dropped, not queued.
                            if (!isSubmitting) {
                                launchSafe {
                                    BidRequestLambda(this@with, action.bookingId)
                                }
                            }
                        }
                        is StopCountdown -> {
                            // The timer is cancelled and then cleared. Clearing it keeps the ?.
                            // call a no-op on a second StopCountdown and lets later code see that
                            // no countdown is active.
                            timer?.cancel()
                            timer = null
                        }
                    }
                }
            }

            // Menu: a MenuRefresh starts its loader directly on viewModelScope instead of through
            // launchSafe. A MenuNavigate is passed to the navigator together with the menu
            // fragment's class name.
            4 -> {
                action as MenuAction
                with(receiver as MenuViewModel) {
                    when (action) {
                        is MenuRefresh -> viewModelScope.launch(block = MenuViewModelLoadCoroutine(this@with, null))
                        is MenuNavigate -> navigator.navigate(action, MenuFragment::class.java.name)
                    }
                }
            }

            // Back press on the notification screen pops the back stack. The callback value is
            // only cast and is not used.
            5 -> {
                (action as OnBackPressedCallback)
                with(receiver as NotificationFragment) {
                    NavigationHelper.popBackStack(this)
                }
            }

            // Notifications: a ClickEvent reloads the list, and DeleteSingleNotification posts its
            // params to the delete loader.
            6 -> {
                action as NotificationAction
                with(receiver as NotificationViewModel) {
                    when (action) {
                        is ClickEvent -> launchSafe(LoadNotificationsLambda(this@with, null))
                        is DeleteSingleNotification -> launchSafe(
                            DeleteSingleNotificationLambda(this@with, action.params, null)
                        )
                    }
                }
            }

            // Suggestion tapped in the BellaRia picker.
            7 -> {
                action as PlaceAutoCompleteEntity
                // The description is the text that would fill a location field, so it is what gets
                // compared against the fields that are already filled.
                val plainText = action.description
                with(receiver as BellaRiaPickerFragment) {
                    val b = binding
                    // A suggestion equal to the pickup, drop or landmark text is rejected. For
                    // example, if pickup already reads A and the user taps suggestion A, the error
                    // is shown and nothing is selected.
                    val matchesExisting = ImageLoader.textString(b.pickupText) == plainText ||
                            ImageLoader.textString(b.dropText) == plainText ||
                            ImageLoader.textString(b.landmarkText) == plainText
                    if (matchesExisting) {
                        showError(getString(R.string.d_pick_d_drop))
                        // This return leaves invoke itself, so no selection or lookup happens for
                        // a duplicate.
                        return
                    }
                    // Suggestions of type local are selected at once with the lat and lng they
                    // carry. Any other type is sent as a PlaceSelectedAction, the type case 8
                    // resolves through a Places lookup.
                    if (action.type == "local") {
                        selectLocation(action.description, action.lat, action.lng)
                    } else {
                        viewModel.onSelect(PlaceSelectedAction(action))
                    }
                }
            }

            // BellaRia picker view model: autocomplete queries, location list loading and place
            // coordinate lookup.
            8 -> {
                action as LocationAction
                with(receiver as BellaRiaPickerViewModel) {
                    when (action) {
                        is AutoCompleteAction -> launchSafe(AutoCompleteLambda(this@with, action.query, null))
                        is LoadLocationsAction -> launchSafe(LoadLocationsLambda(this@with, null))
                        is PlaceSelectedAction -> {
                            // A new Places client is created for each selection from the
                            // application context held by the view model.
                            val client = Places.createClient(appContext.value as android.content.Context)
                            // Only the LAT_LNG field is requested, because onPlaceDetails needs
                            // nothing beyond latitude and longitude.
                            val fields = listOf(Place.Field.LAT_LNG)
                            val place = action.place
                            // The fetch is asynchronous, so the listeners run after invoke has
                            // returned. If a successful response has no latLng, the let is skipped
                            // and neither onPlaceDetails nor onPlaceError is called.
                            client.fetchPlace(FetchPlaceRequest.newInstance(place.place_id, fields))
                                .addOnSuccessListener { response -> response.place.latLng?.let { onPlaceDetails(place, it.latitude, it.longitude) } }
                                .addOnFailureListener { error -> onPlaceError(error) }
                        }
                    }
                }
            }

            // Here the builder is the value and existing NavOptions are the receiver. The builder
            // gets the go up, stay and go down animations, and it takes its pop-up behaviour from
            // those options.
            9 -> {
                action as NavOptionsBuilder
                val options = receiver as NavOptions
                action.anim {
                    enter = R.anim.go_up
                    exit = R.anim.save_stay
                    popEnter = R.anim.not_change
                    popExit = R.anim.go_down
                }
                // Copying popUpToId and the inclusive flag keeps the back stack trimming of the
                // given options, so only the transition animations differ.
                action.popUpTo(options.popUpToId) {
                    inclusive = options.isPopUpToInclusive()
                }
            }

            // Offer screen: a fetch action loads offers, and a saved recycler state stores the
            // list's scroll position.
            10 -> {
                // For SavedRecyclerState, the layout manager's instance state is written into
                // savedStateHandle under the Parcelable class name. That key is the same for every
                // save, so there is a single slot and each save replaces the last.
                action as SaveableState
                when (action) {
                    is OfferFetchAction -> {
                        with(receiver as OfferViewModel) {
                            launchSafe(OfferFetchLambda(this@with, null))
                        }
                    }
                    is SavedRecyclerState ->
                        (receiver as OfferViewModel).savedStateHandle[Parcelable::class.java.name] = action.layoutManager.onSaveInstanceState()
                }
            }

            // Registers an AvatarObserver, built from the receiver's AutoClearedValue and 0, on
            // the given lifecycle owner. A null owner registers nothing.
            11 -> {
                (action as LifecycleOwner?)?.lifecycle?.addObserver(
                    AvatarObserver(receiver as AutoClearedValue<Any>, 0)
                )
            }

            // Vehicle type chosen: logs the analytics event and then opens the trip request
            // screen.
            12 -> {
                action as RentalAvailableServiceListItemApiEntity
                // The event, with car_type set to the item's name, is logged before the receiver
                // cast and the navigation. It is therefore recorded even if a later step throws.
                AnalyticsHolder.instance.logEvent("car_type_selected", android.os.Bundle().apply {
                    putString("car_type", action.name)
                })
                with(receiver as RentalVehicleChoiceFragment) {
                    // This uses the same serialize-and-URL-encode pattern as case 2, here filling
                    // the trip request deep link.
                    val plainFragmentArgs = action.rentalTripRequestFragmentArgument()
                    val uri = Uri.parse(
                        getString(R.string.rental_trip_request_deeplink, UrlEncoder.encode(gson.toJson(plainFragmentArgs)))
                    )
                    NavigationHelper.navigateToDeepLink(this, uri, null, false)
                }
            }

            // Vehicle choice: the init loader is launched for the incoming action.
            13 -> {
                action as VehicleChoiceAction
                with(receiver as RentalVehicleChoiceViewModel) {
                    when (action) {
                        is VehicleChoiceAction -> {
                            launchSafe(VehicleChoiceInitLambda(this@with, null))
                        }
                    }
                }
            }

            // Partner profile: ratings are loaded for the action's partnerId.
            14 -> {
                action as RatingsAction
                with(receiver as RentalPartnerProfileViewModel) {
                    launchSafe(
                        LoadRatingsSuspendLambda(this@with, action.partnerId)
                    )
                }
            }

            // Vehicle details screen: both the partner request and the vehicle request are keyed
            // by partnerId.
            15 -> {
                action as VehicleAction
                with(receiver as RentalVehicleDetailsViewModel) {
                    when (action) {
                        is PartnerDetailsAction -> launchSafe(
                            PartnerDetailsLambda(this@with, action.partnerId, null)
                        )
                        is VehicleDetailsAction -> launchSafe(
                            VehicleDetailsLambda(this@with, action.partnerId, null)
                        )
                    }
                }
            }

            // Completed trip: FetchTripDetailsApi loads by bookingId, and a review submit posts
            // its params.
            16 -> {
                action as PostBookingReviewSubmitContract
                with(receiver as MisaLixCompetedTripDetailsViewModel) {
                    when (action) {
                        is FetchTripDetailsApi -> launchSafe(
                            MisaLixTripDetailsCollector(this@with, action.bookingId, null)
                        )
                        is PostBookingReviewSubmitApi -> launchSafe(
                            TripDetailsLoadCoroutine(this@with, action.params, null)
                        )
                    }
                }
            }

            // Rating result from the completed trip screen.
            17 -> {
                // A null or non-Boolean value fails this cast.
                action as Boolean
                // Only a true result marks the rating as submitted and reloads the details. False
                // leaves the screen untouched.
                if (action) {
                    with(receiver as MisaLixCompletedTripDetailsFragment) {
                        ratingSubmitted = action
                        requestDetails()
                    }
                }
            }

            // Back press on the payment screen shows a confirmation dialog instead of leaving at
            // once.
            18 -> {
                (action as OnBackPressedCallback)
                with(receiver as PaymentFragment) {
                    showConfirmDialog()
                }
            }

            // Confirmed trip screen: the int from the caller is paired with the fragment's
            // targetId in a PageRequest. It is then sent to the view model as a
            // PostTripVerifyApiRequest, the type that case 20 launches as TripVerifyState.
            19 -> {
                action as Int
                with(receiver as MisaLixConfirmedTripDetailsFragment) {
                    (viewModelProvider.value as MisaLixConfirmedTripDetailsViewModel)
                        .actionHandler(PostTripVerifyApiRequest(PageRequest(targetId, action)))
                }
            }

            // Confirmed trip view model: a details fetch uses the action's position, and verify
            // uses the request param.
            20 -> {
                action as VerifyTripAction
                with(receiver as MisaLixConfirmedTripDetailsViewModel) {
                    when (action) {
                        is TripDetailsFetchAction -> launchSafe(TripDetailsFetchState(this@with, action.position, null))
                        is PostTripVerifyApiRequest -> launchSafe(TripVerifyState(this@with, action.param, null))
                    }
                }
            }

            // A saved payment method was picked in the bottom sheet.
            21 -> {
                action as SavedPaymentMethod
                with(receiver as ChangePaymentMethodBottomSheet) {
                    // The selection is reported before dismiss is called, so the handler receives
                    // the method while the sheet is still open.
                    onPaymentMethodSelected(action)
                    dismiss()
                }
            }

            // Intercity checkout: each branch builds its coroutine object inside the launched
            // block and invokes it there, so nothing is constructed unless launchSafe runs the
            // block.
            22 -> {
                action as ApiRequest
                with(receiver as InterCityPaymentCheckoutViewModel) {
                    when (action) {
                        is PostQRPaymentInfoApi -> launchSafe { CheckoutSubmitCoroutine(this@with, action.qrPayload)() }
                        is PaymentSuccessEvent -> launchSafe { CheckoutLoadCoroutine(this@with)() }
                        is PostPaymentRequestApi -> launchSafe { CheckoutStatusLoader(this@with, action.params)() }
                    }
                }
            }

            // OTP verification: the countdown, submit, resend and initial load.
            23 -> {
                action as VerifyOtpEvent
                with(receiver as VerifyOtpViewModel) {
                    when (action) {
                        is OtpDismissedEvent -> {
                            // Dismissing the OTP prompt starts a new ViewCountdownTimer and stores
                            // the started instance in the view model's timer field.
                            timer = ViewCountdownTimer(this@with).start()
                        }
                        is SubmitOtpEvent -> launchSafe { VerifyOtpSubmitLambda(this@with, action.request)() }
                        is ResendOtpEvent -> launchSafe { VerifyOtpResendLambda(this@with, action.request)() }
                        is VerifyOtpLoadEvent -> launchSafe { VerifyOtpLoadLambda(this@with)() }
                    }
                }
            }

            // Rental payment details: a refresh loads the details, and SubmitPaymentAction passes
            // its paymentId to DeletePaymentLambda.
            24 -> {
                action as PaymentDetailsAction
                with(receiver as RentalPaymentDetailsViewModel) {
                    when (action) {
                        is RefreshPaymentAction -> launchSafe(LoadPaymentDetailsLambda(this@with, null))
                        is SubmitPaymentAction -> launchSafe(DeletePaymentLambda(this@with, action.paymentId, null))
                    }
                }
            }

            // Suggestion tapped in the MisaLix location picker.
            25 -> {
                action as PlaceAutoCompleteEntity
                val plainText = action.description
                with(receiver as MisaLixLocationPickerFragment) {
                    val b = binding
                    // Only the pickup and drop fields are compared here; case 7 also compares the
                    // landmark field.
                    val matchesExisting = b.pickupText.textString() == plainText ||
                            b.dropText.textString() == plainText
                    if (matchesExisting) {
                        // The alert is created only when none is showing, so repeated duplicate
                        // taps don't stack banners. It cannot be dismissed by the user and lasts
                        // 2000 ms.
                        if (!Alerter.isShowing) {
                            Alerter.create(requireActivity())
                                .setText(getString(R.string.same_pick_drop))
                                .setBackgroundColorInt(requireContext().getColor(R.color.crimsom))
                                .setDismissable(false)
                                .setDuration(2000L)
                                .show()
                        }
                        // Returns from invoke whether or not an alert was shown, so a duplicate
                        // never reaches the view model. Otherwise FetchPlaceInfoApi goes to
                        // pickupHandler, and case 26 handles that type.
                        return
                    }
                    (viewModelProvider.value as MisaLixPickDropLocationViewModel).pickupHandler(
                        FetchPlaceInfoApi(action)
                    )
                }
            }

            // MisaLix pick and drop view model: autocomplete requests and coordinate lookup for a
            // chosen place.
            26 -> {
                action as PlaceRequest
                with(receiver as MisaLixPickDropLocationViewModel) {
                    when (action) {
                        is FetchPlaceAutoCompleteApi -> launchSafe(FetchPlaceAutoCompleteLambda(this@with, action.params, null))
                        is FetchPlaceInfoApi -> {
                            // A Places client is built from the application context on each
                            // lookup, and only LAT_LNG is requested.
                            val client = Places.createClient(appContext.value as android.content.Context)
                            val fields = listOf(Place.Field.LAT_LNG)
                            val place = action.place
                            // Results arrive asynchronously through TaskListener objects. The 11
                            // and 12 are TaskListener's own arguments, not cases of this
                            // dispatcher.
                            client.fetchPlace(FetchPlaceRequest.newInstance(place.place_id, fields))
                                .addOnSuccessListener(TaskListener(PlaceDetailsResultHandler(1, this@with, place), 11))
                                .addOnFailureListener(TaskListener(this@with, 12))
                        }
                    }
                }
            }

            // Date of birth chosen in the profile form.
            27 -> {
                action as String
                with(receiver as ProfileUpdateFragment) {
                    // The raw string is kept as the view tag, so the unformatted value stays
                    // available while the field shows a display form.
                    binding!!.dateOfBirthInput.setTag(action)
                    // The string is parsed and shown with the pattern dd MMM, yyyy: a two-digit
                    // day, the short month name and a four-digit year.
                    binding!!.dateOfBirthInput.text = action.parse().format("dd MMM, yyyy")
                }
            }

            // Profile update: the submit coroutine is built inside the launched block and run
            // there with the request params.
            28 -> {
                action as PostProfileUpdateApi
                with(receiver as ProfileUpdateViewModel) {
                    launchSafe { ProfileUpdateSubmitCoroutine(this@with, action.params).run() }
                }
            }

            else -> {
                // Every index not listed above, including negative values and values above 28,
                // lands in the promo code case. A reset calls loadInitialData directly, and apply
                // and load go through launchSafe.
                action as PromoAction
                with(receiver as PromoCodeViewModel) {
                    when (action) {
                        is ApplyPromoCodeAction -> launchSafe(
                            ApplyPromoCodeSuspendLambda(this@with, action.promoCode, null)
                        )
                        is LoadPromoAction -> launchSafe(
                            LoadPromoListSuspendLambda(this@with, action.promoId, null)
                        )
                        is PromoCodeResetAction -> loadInitialData()
                    }
                }
            }
        }
    }
}
