/*
 * Shows the details of one rental booking, fetched by the trip id from the navigation arguments,
 * and links from it to partner, vehicle, trip verification, phone and calendar actions. setupViews
 * wires the click handlers and back behaviour first and then calls fetchTripDetails, whose success
 * callback fills the layout and stores the booking in tripHistoryBooking. The click handlers read
 * that shared field, so until a fetch succeeds most of them do nothing, and safety sharing shows
 * an error toast instead. A failed fetch passes its error code to errorUiHandler, whose retry
 * actions call fetchTripDetails again.
 */
package com.cyteto.trip_details

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.util.autoCleared
import com.cyteto.assets.errorui.ErrorUiHandler
import com.cyteto.entity.rental.RentalBookingBiddingListApiEntity
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import com.cyteto.jatriuser.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRentalTripDetailsBinding
import extensions.clicks
import java.util.Calendar
import navigation.NavigationHelper
import tripdetails.BaseBindingFragment
import tripdetails.BiddingListAction
import tripdetails.RentalTripDetailsNavArgs

/**
 * The Hilt entry point annotation lets viewModels() obtain the injected RentalTripDetailsViewModel
 * for this fragment.
 */
@AndroidEntryPoint
class RentalTripDetailsFragment : BaseBindingFragment<FragmentRentalTripDetailsBinding>() {

    private val navArgs: RentalTripDetailsNavArgs by navArgs()
    private val viewModel: RentalTripDetailsViewModel by viewModels()
    /**
     * Assigned in setupViews before the first fetch, because the failure callback of
     * fetchTripDetails uses it.
     */
    private var errorUiHandler: ErrorUiHandler by autoCleared()
    /**
     * Holds the booking from the last successful fetch; it stays null until then, and each click
     * handler checks it before acting.
     */
    private var tripHistoryBooking: RentalTripHistoryBookingApiEntity?=null

    /**
     * Inflated with no parent and not attached, so the fragment base class decides where the root
     * view goes.
     */
    override fun createBinding() = FragmentRentalTripDetailsBinding.bind(
        layoutInflater.inflate(R.layout.fragment_rental_trip_details,null, false)
    )

    /**
     * Wires the views and handlers before calling fetchTripDetails at the end, so every handler is
     * in place by the time data arrives.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // both retry actions reload the trip details
        errorUiHandler = ErrorUiHandler(
            viewBinding.errorInc,
            viewBinding.rootSV,
            { fetchTripDetails() },
            { fetchTripDetails() }
        )

        // The toolbar shows the verify action and trip id in place of a title, the reminder is
        // visible until the fetch result decides otherwise, and the receipt group stays hidden.
        viewBinding.includeToolbar.toolbarVerifyTripTv.isVisible = true
        viewBinding.includeToolbar.toolbarTitleTV.isVisible = false
        viewBinding.includeToolbar.toolbarTripIdTv.isVisible = true
        viewBinding.incDateTime.setReminderTv.isVisible = true
        viewBinding.incAmount.receiptGroup.isVisible = false

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is; it pops back to quaveRexFragment and keeps that destination on the
        // stack because inclusive is false.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.findNavController(this@RentalTripDetailsFragment).popBackStack(R.id.quaveRexFragment,false)
            }
        })

        // The toolbar back arrow uses the same pop target as the system back press.
        viewBinding.includeToolbar.toolbarBackIV.clicks{
            NavigationHelper.findNavController(this).popBackStack(R.id.quaveRexFragment,false)
        }
        // The elvis throw turns a missing booking or a missing safety link into an exception, so
        // that case and any failure inside shareText show the same toast.
        viewBinding.incAdditional.shareSafetyCL.clicks{
            try {
                tripHistoryBooking?.deep_link_for_safety?.let {
                    ShareUtils.shareText(requireActivity(),
                        it
                    )
                } ?:throw IllegalStateException()
            }catch (ex:Exception){
                errorToast(getString(R.string.error_no_shareable_content_found))
            }
        }
        // The avatar and the name both open partner details with the owner id of the fetched
        // booking.
        viewBinding.incAdditional.partnerAvatarCI.clicks{
            tripHistoryBooking?.owner?.let {
                val action = RentalTripDetailsFragmentDirections.actionRentalTripDetailsFragmentToRentalPartnerDetails(
                    partnerId = it.id
                )
                NavigationHelper.findNavController(this).navigate(action)
            }

        }
        viewBinding.incAdditional.partnerNameTv.clicks{
            tripHistoryBooking?.owner?.let {
                val action =
                    RentalTripDetailsFragmentDirections.actionRentalTripDetailsFragmentToRentalPartnerDetails(
                        partnerId = it.id
                    )
                NavigationHelper.findNavController(this).navigate(action)
            }

        }
        // Passes the whole fetched booking to the verification screen rather than just its id.
        viewBinding.includeToolbar.toolbarVerifyTripTv.clicks{
            tripHistoryBooking?.let {
                val action = RentalTripDetailsFragmentDirections.actionRentalTripDetailsFragmentToVerifyRentalTripEndBookingFragment(booking = it)
                NavigationHelper.findNavController(this).navigate(action)
            }

        }

        viewBinding.incAdditional.shareSafetyCL.clicks{
            try {
                tripHistoryBooking?.deep_link_for_safety?.let {
                    ShareUtils.shareText(requireActivity(),
                        it
                    )
                } ?: throw IllegalStateException()
            }catch (ex:Exception){
                errorToast(getString(R.string.error_no_shareable_content_found))
            }
        }

        // The safe cast yields null when the host activity is not MainActivity, and then no call
        // is started.
        viewBinding.incAdditional.partnerCallTv.clicks{
            tripHistoryBooking?.let {
                (requireActivity() as? MainActivity)?.callPhone(it.owner.mobile_number)
            }

        }
        // Calls the driver number and does nothing if the booking or its driver is null.
        viewBinding.incAdditional.driverCallTv.clicks{
            tripHistoryBooking?.driver?.let {
                (requireActivity() as? MainActivity)?.callPhone(it.mobile)
            }

        }

        // Uses the call-center number from resources, so it works even before any booking has
        // loaded.
        viewBinding.callCenterRl.clicks{
            (requireActivity() as? MainActivity)?.callPhone(getString(
                R.string.cyteto_sathi_call_center_number
            ))
        }

        viewBinding.incDateTime.setReminderTv.clicks{
            tripHistoryBooking?.let {
                // For a start time shaped like "yyyy-MM-dd HH:mm:ss", replacing the space gives
                // "yyyy-MM-ddTHH:mm:ss" for the calendar event.
                var bookingStartTime = it.booking_start_time.replace(" ","T")
                // Characters 5 to 15 of that shape are "MM-dd HH:mm", so splitting on the space
                // gives the month-day part at index 0 and the time at index 1; a shorter string
                // makes substring throw.
                val dateTimeParts = it.booking_start_time.substring(5,16).split(" ")
                val time = requireActivity().readableTimeOnly(dateTimeParts[1])

                val title = "${dateTimeParts[0]} $time"
                val startCalendar: Calendar = Calendar.getInstance()

                startCalendar.add(Calendar.DAY_OF_WEEK_IN_MONTH, 0)

                // The calendar instance is the current time plus one minute, and it is passed with
                // the title and the booking start time to addCalendarEvent.
                startCalendar.add(Calendar.MINUTE, 1)
                addCalendarEvent(title, "", bookingStartTime, startCalendar)

            }
        }

        // The vehicle image and the vehicle title both open vehicle details with the vehicle id.
        viewBinding.incTopLayout.carAvatarCi.clicks{
            tripHistoryBooking?.vehicle?.let {
                val action = RentalTripDetailsFragmentDirections.actionRentalTripDetailsFragmentToRentalVehicleDetails(it.id)
                NavigationHelper.findNavController(this).navigate(action)
            }

        }

        viewBinding.incTopLayout.vehicleTitleTv.clicks{
            tripHistoryBooking?.vehicle?.let {
                val action = RentalTripDetailsFragmentDirections.actionRentalTripDetailsFragmentToRentalVehicleDetails(it.id)
                NavigationHelper.findNavController(this).navigate(action)
            }

        }
        fetchTripDetails()
    }

    /**
     * Runs the use case for the navigation trip id and observes its result with the view
     * lifecycle, so callbacks stop when the view is destroyed; progress goes to showProgressDialog
     * and failure returns false after showing the error UI.
     */
    private fun fetchTripDetails() {
        viewModel.tripDetailsApiUseCase.execute(navArgs.tripId)
            .observe(viewLifecycleOwner,observerNetworkResponse(
                progress = ::showProgressDialog,
                business = {
                    val data = it.data
                    tripHistoryBooking = data.booking
                    viewBinding.incTopLayout.apply {
                        // The status icon, message and color come straight from the response, and
                        // the color is resolved through the activity.
                        tripConfirmIconIv.setImageResource(it.data.status_icon)
                        tripConfirmMsgTv.text = data.status_message
                        tripConfirmMsgTv.setTextColor(requireActivity().resolveColors(data.status_color))
                        vehicleTitleTv.text = data.booking.vehicle.vehicle_name
                        loadImage(carAvatarCi,data.booking.vehicle.img_url)
                        vehicleNumberTv.text =
                            "${data.booking.vehicle.licensePlateNumber} [${data.booking.vehicle.vehicle_category_name}]"
                        vehicleModelTv.text =
                            data.booking.vehicle.vehicleCapacity.toString()
                    }
                    viewBinding.incPickDrop.apply {
                        pickAddressTv.text = data.booking.pickup_location
                        dropAddressTv.text = data.booking.drop_location
                    }
                    val bidAccepted = data.booking.bid_status == RentalBidStatus.ACCEPTED
                    viewBinding.incDateTime.apply {
                        // An accepted bid hides the call-center block and the reminder, and the
                        // reminder is also hidden once the booking status is END.
                        viewBinding.callCenterTitle.isVisible = !bidAccepted
                        viewBinding.callCenterRl.isVisible = !bidAccepted
                        viewBinding.dividerView.isVisible = !bidAccepted
                        setReminderTv.isVisible =
                            data.booking.booking_status != RentalStatus.END && !bidAccepted
                        bookingDateTimeTv.text = requireActivity().readableTime(
                            data.booking.booking_start_time
                        )
                    }
                    viewBinding.incAmount.apply {
                        // The fare and the amount layout are hidden once the booking status is
                        // END.
                        amountLayout.isVisible = data.booking.booking_status != RentalStatus.END
                        loginUserAmountTV.isVisible = data.booking.booking_status != RentalStatus.END
                        loginUserAmountTV.text =
                            getString(R.string.total_fare_currency_place_holder, "${data.booking.fare}")
                    }

                    //if owner information is available
                    val partnerAssigned = data.booking.owner.name.isNullOrEmpty().not()
                    viewBinding.incAdditional.partnerInfoGroup.isVisible = partnerAssigned
                    if(partnerAssigned) {
                        // Partner details are filled only when the owner name is non-empty;
                        // otherwise the group is hidden and its views keep their earlier contents.
                        viewBinding.incAdditional.apply {
                            loadImage(
                                partnerAvatarCI,
                                data.booking.owner.img_url,
                                currentName = data.booking.owner.name
                            )
                            partnerNameTv.text = data.booking.owner.name
                            partnerPhoneTv.text = data.booking.owner.mobile_number
                        }
                    }

                    // if vehicle is already assigned
                    val vehicleAssigned = partnerAssigned && data.booking.driver.name.isNullOrEmpty().not()
                    viewBinding.incAdditional.driverInfoGroup.isVisible = vehicleAssigned
                    viewBinding.incAdditional.driverNoAssignGroup.isVisible = vehicleAssigned.not()
                    if(vehicleAssigned){
                        // The driver is shown only when a partner is assigned and the driver name
                        // is non-empty; in every other case the not-assigned group is shown
                        // instead.
                        viewBinding.incAdditional.apply {
                            loadImage(
                                driverAvatarCi,
                                data.booking.driver.img_url,
                                currentName = data.booking.driver.name
                            )
                            driverNameTv.text = data.booking.driver.name
                            driverPhoneTv.text = data.booking.driver.mobile
                        }
                    }
                    // bidding received
                    viewBinding.incTopLayout.infoCL.isVisible = data.booking.bidding_price > 0
                },
                failure = {
                    errorUiHandler.showUiError(it.errorCode)
                    false
                }
            ))
    }

    private fun openBiddingList(){
        tripHistoryBooking?.let {
            val action = BiddingListAction(
                rentalBookingBiddingListApiEntity = RentalBookingBiddingListApiEntity(
                    id = 0,
                    booking_id = it.id,
                    partner_id = it.owner.id,
                    vehicle_id = it.vehicle.id,
                    bid_price = it.bidding_price,
                    discount = it.discount,
                    user_commission = it.user_commission,
                    cancelled_by = it.cancelled_by,
                    cancellation_cause = it.cancellation_cause,
                    partner = it.owner,
                    vehicle = it.vehicle
                )
            )
            NavigationHelper.findNavController(this).navigate(action)
        }

    }


}
