/*
 * Shows a rental trip request form for one selected vehicle and lets the user set the pickup, via
 * and drop places, the pickup and optional return date and time, a note and the payment type. The
 * request state is parsed lazily from a URL-encoded JSON navigation argument into requestArgs,
 * while the chosen dates and times live in four string fields. The date sheet leads to the time
 * picker, whose confirm handler writes those fields and calls populateViews. populateViews redraws
 * every field from that state and then calls updateNextButtonVisibility. Most user actions are
 * passed to RentalTripRequestAction or RentalTripRequestValueAction with a numeric code.
 */
package com.cyteto.trip_request

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import com.elvovel.textview.TextViewMedium
import com.cyteto.entity.navigation.rental.RentalTripRequestArgsEntity
import com.cyteto.entity.navigation.rental.rentalTripRequestLocationPickerArgs
import app.rental.databinding.RentalTripRequestBinding
import datetime.DateFormatter
import datetime.DateParser
import encoding.UrlEncoder
import app.rental.base.load
import extensions.setClick
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import navigation.NavigationHelper
import app.prefs.PreferenceStore
import app.rental.request.DateSelectionBottomSheet
import triprequest.RentalBaseFragment
import app.rental.request.RentalTripRequestFragmentArgs
import app.rental.request.RentalTripRequestAction
import app.rental.request.RentalTripRequestValueAction
import com.cyteto.entity.navigation.rental.RentalTripRequestLocationArgs

class RentalTripRequestFragment : RentalBaseFragment<RentalTripRequestBinding>() {
    @Inject
    lateinit var sharedPrefHelper: PreferenceStore

    @Inject
    lateinit var gson: Gson

    private val args: RentalTripRequestFragmentArgs by navArgs()
    val viewModel = navArgs<RentalTripRequestFragmentArgs>()

    /**
     * Decoded and parsed on first access, so gson must already be injected by then. The same
     * instance is changed in place (the note, and place data through the value action), and
     * openLocationPicker serializes it again to send it to the picker.
     */
    val requestArgs: RentalTripRequestArgsEntity by lazy {
        gson.fromJson(UrlEncoder.decode(args.rentalTripRequestEntity), RentalTripRequestArgsEntity::class.java)
    }

    @Inject
    lateinit var imageBaseUrl: String
    /**
     * The four fields hold two date-and-time pairs. The pickup date is stored in dropDate and the
     * pickup time in pickDate. The return date is stored in dropTime and the return time in
     * pickTime. showTimePicker writes them this way and populateViews reads them the same way, so
     * a change to the naming must update both methods together.
     */
    internal var pickDate: String = ""
    internal var pickTime: String = ""
    internal var dropDate: String = ""
    internal var dropTime: String = ""
    /**
     * Compared case-insensitively with "DIGITAL" in updatePaymentView. Any other value, including
     * this default, is shown as cash.
     */
    var paymentType = "CASH"

    override fun setupViews() {

        binding.includedToolbar.tvTitle.setText(getString(R.string.trip_details_rental))
        binding.includedToolbar.tvAction.visibility = View.VISIBLE
        binding.includedToolbar.tvAction.text = getString(R.string.edit)

        populateViews()

        binding.ibMenu.setClick { openTripList() }
        binding.includedToolbar.ivBack.setClick { onNavigateBackPressed() }
        // Each click runs a RentalTripRequestAction built for this fragment with a numeric code.
        // The code decides which action runs, so the numbers must stay in step with that class.
        binding.tvPickupTime.setClick {
            RentalTripRequestAction(this, 14)()
        }
        binding.tvDropTime.setClick {
            RentalTripRequestAction(this, 1)()
        }
        binding.nextBtn.setClick {
            requestTrip()
        }
        binding.includedRentalTimeSelection.tvPickLocation.setClick {
            openLocationPicker(0)
        }
        binding.includedRentalTimeSelection.tvViaLocation.setClick {
            openLocationPicker(2)
        }

        binding.includedRentalTimeSelection.tvDropLocation.setClick {
            openLocationPicker(3)
        }

        binding.tvPickDate.setClick {
            RentalTripRequestAction(this, 6)()
        }
        binding.tvDropDate.setClick {
            RentalTripRequestAction(this, 7)()
        }

        binding.includedRentalTimeSelection.ivAddVia.setClick {
            openLocationPicker(2)
        }
        binding.includedRentalTimeSelection.ivRemoveVia.setClick {
            RentalTripRequestAction(this, 11)()
        }

        // Turning round trip on only re-checks the next button. Turning it off also wipes any
        // return date and time already chosen.
        binding.swRoundTrip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) updateNextButtonVisibility() else clearSelectedDates()
        }

        // Keeps the note in requestArgs, so it survives the redraw, which sets the edit text again
        // from requestArgs.additionalNote.
        binding.edtAdditionalInfo.doAfterTextChanged {
            requestArgs.additionalNote = it?.toString().orEmpty()
        }

        binding.btnPaymentSelection.setClick {
            selectPaymentType()
        }

        // A location chosen in the picker comes back under the key "customModel" and is passed on
        // with value-action code 1. The handler is tied to viewLifecycleOwner, so it stops when
        // the view is destroyed.
        NavigationHelper.getNavigationResult<RentalTripRequestLocationArgs>(this, "customModel")?.observe(viewLifecycleOwner) {
            RentalTripRequestValueAction(this, 1)(it)
        }

        // Stores the returned payment type before redrawing the button, so that later calls to
        // populateViews keep it.
        NavigationHelper.getNavigationResult<String>(this, "paymentType")?.observe(viewLifecycleOwner) {
            paymentType = it
            updatePaymentView(binding.btnPaymentSelection, it)
        }
    }

    override fun inflateBinding(): RentalTripRequestBinding {
        return RentalTripRequestBinding.inflate(layoutInflater)
    }

    fun updateNextButtonVisibility() {
        // The return date and time are only required for a round trip
        val nextContainerVisible =
            !(binding.swRoundTrip.isChecked && (dropTime + pickTime).isEmpty())
        // Example: both addresses set, a pickup date chosen, round trip on and no return values.
        // Here (dropTime + pickTime) is "", so nextContainerVisible is false and the button stays
        // hidden. With round trip off, the return values are not needed at all.
        val isLocationSelected =
            requestArgs.tripRequestPlaceInfo.pickLocationAddress.isNotEmpty() &&
                requestArgs.tripRequestPlaceInfo.dropLocationAddress.isNotEmpty() &&
                (dropDate + pickDate).isNotEmpty() && nextContainerVisible
        binding.nextBtn.visibility = if (isLocationSelected) View.VISIBLE else View.GONE
    }

    /**
     * Clears only the return pair (dropTime, pickTime) and its two views. The pickup values are
     * kept.
     */
    fun clearSelectedDates() {
        dropTime = ""
        pickTime = ""

        binding.tvDropDate.setText("")
        binding.tvDropTime.setText("")

        val defaultTypeface = Typeface.DEFAULT
        binding.tvDropDate.typeface = defaultTypeface
        binding.tvDropTime.typeface = defaultTypeface
        updateNextButtonVisibility()
    }

    /**
     * type is placed into the route string as given (0 pickup, 2 via, 3 drop at the call sites).
     * The picker also gets the current place info as URL-encoded JSON.
     */
    fun openLocationPicker(type: Int) {
        val args =
            gson.toJson(
                requestArgs.tripRequestPlaceInfo.rentalTripRequestLocationPickerArgs(
                ),
            )
        val uri =
            getString(
                R.string.route_rental_request_location_picker,
                UrlEncoder.encode(args),
                type,
            ).toUri()
        NavigationHelper.openUri(this, uri, null, false)
    }

    /**
     * The right-hand status icon depends only on the stored digitalPaymentStatus flag, not on
     * which payment type is shown. When the flag is false the resource id 0 leaves that slot
     * empty.
     */
    fun updatePaymentView(
        anchor: TextViewMedium,
        paymentType: String,
    ) {
        if (paymentType.equals("DIGITAL", true)) {
            anchor.text = getString(R.string.pay_digitally)
            anchor.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_payment_method_option,
                0,
                if (!sharedPrefHelper.prefs.getBoolean("digitalPaymentStatus", false)) {
                    0
                } else {
                    R.drawable.ic_status_approved
                },
                0,
            )
        } else {
            anchor.text = getString(R.string.pay_with_cash)
            anchor.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_payment_cash,
                0,
                if (!sharedPrefHelper.prefs.getBoolean("digitalPaymentStatus", false)) {
                    0
                } else {
                    R.drawable.ic_status_approved
                },
                0,
            )
        }
    }

    /**
     * A "dateSelection" key starts the sheet from the stored pickup date; any other key starts it
     * from the stored return date. The sheet's result key then chooses whether the time picker
     * targets the pickup or the return time view.
     */
    fun showDateChooser(dateAppend: String) {
        DateSelectionBottomSheet(
            dateAppend,
            if (dateAppend == "dateSelection") dropDate else dropTime,
        ) { key, selectedDate ->
            showTimePicker(binding, if (key == "dateSelection") binding.tvPickupTime.id else binding.tvDropTime.id, selectedDate as String)
        }.show(childFragmentManager, "DateChooserBottomSheet")
    }

    /**
     * viewId only decides which pair is being edited: it is compared with tvPickupTime's id, and
     * any other id is treated as the return time. dateAppend is the date chosen in the sheet. It
     * is joined with the stored time for the picker's start value and is stored as the date on
     * confirm.
     */
    fun showTimePicker(
        binding: RentalTripRequestBinding,
        viewId: Int,
        dateAppend: String,
    ) {
        // Both titles use the same select_pickup_time string. Only the pickup title adds the
        // flight note on a second line.
        val title =
            if (binding.tvPickupTime.id == viewId) {
                "${
                    requireContext().getString(R.string.select_pickup_time)
                }\n(${requireContext().getString(R.string.if_it_is_for_flight_always_select_3_hours_ahead)})"
            } else {
                requireContext().getString(R.string.select_pickup_time)
            }

        // For pickup this is the stored pickup time, and for return the stored return time. When
        // it is set, the picker opens at that time on the chosen date.
        val minDateTimeText =
            if (binding.tvPickupTime.id == viewId) {
                pickDate
            } else {
                pickTime
            }

        val c = Calendar.getInstance()
        // With no stored time, the start value comes from the current local time in the system
        // zone. Only the hour and minute of the result reach the picker.
        val dateMinimum =
            if (minDateTimeText.isNotEmpty()) {
                Date.from(
                    DateParser
                        .parse("$dateAppend $minDateTimeText")
                        .zonedDateTime
                        .toInstant(),
                )
            } else {
                val now =
                    DateFormatter
                        .create()
                        .apply {
                            zonedDateTime =
                                LocalDateTime
                                    .now()
                                    .atZone(
                                        ZoneId.systemDefault(),
                                    )
                        }
                now.plus(days = 1)
                Date.from(now.zonedDateTime.toInstant())
            }
        c.time = dateMinimum
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val min = c.get(Calendar.MINUTE) % 60

        val positiveText = requireContext().getString(R.string.ok)
        val timePicker =
            MaterialTimePicker
                .Builder()
                .setMinute(min)
                .setHour(hour)
                .setTitleText(title)
                .setPositiveButtonText(positiveText)
                .build()

        timePicker.show(childFragmentManager, RentalTripRequestFragment::class.java.name)

        // On confirm the chosen date and the time as "HH:mm:00" are saved into the pair for the
        // edited view. The whole form is then redrawn, which also re-checks the next button and
        // round-trip switch.
        timePicker.addOnPositiveButtonClickListener {
            val selectedTime = formatTime(timePicker.hour, timePicker.minute)
            if (binding.tvPickupTime.id == viewId) {
                dropDate = dateAppend
                pickDate = selectedTime
            } else {
                dropTime = dateAppend
                pickTime = selectedTime
            }
            populateViews()
        }
    }

    private fun applyTitleStyle(lbl: TextView) {
        lbl.textSize = 16f
        lbl.setTypeface(binding.includedRentalTimeSelection.tvPickLocation.typeface, Typeface.BOLD)
    }

    private fun applySubtitleStyle(lbl: TextView) {
        lbl.textSize = 13f
        lbl.setTextColor(
            requireContext().getColor(
                R.color.colorTextSecondary,
            ),
        )
    }

    /**
     * Rebuilds every visible field from requestArgs and the four date and time strings. It is safe
     * to call again after any change. The label and value styles below are applied only when an
     * address is set, and they are never reset when it is empty.
     */
    fun populateViews() {
        binding.tvBusType.text = requestArgs.selectedVehicleInfo.vehicleName

        val coacSeatCapacity =
            getString(
                R.string.available_seats,
                requestArgs.selectedVehicleInfo.vehicleSeatCapacity,
            )
        binding.tvCoachAvailableSeat.text = coacSeatCapacity

        binding.ivVehicle.load(
            imageBaseUrl + requestArgs.selectedVehicleInfo.vehicleLogo,
            placeholder = R.drawable.ic_empty_state,
        )

        binding.includedRentalTimeSelection.tvPickLocation.text =
            requestArgs.tripRequestPlaceInfo.pickLocationAddress
        binding.includedRentalTimeSelection.tvDropLocation.text =
            requestArgs.tripRequestPlaceInfo.dropLocationAddress
        binding.includedRentalTimeSelection.tvViaLocation.text =
            requestArgs.tripRequestPlaceInfo.viaLocationAddress

        // The via group and its remove icon show only when a via address exists. The add icon
        // shows only when it does not.
        binding.includedRentalTimeSelection.groupVia.visibility =
            if (requestArgs.tripRequestPlaceInfo.viaLocationAddress.isNotEmpty()) View.VISIBLE else View.GONE
        binding.includedRentalTimeSelection.ivRemoveVia.visibility =
            if (requestArgs.tripRequestPlaceInfo.viaLocationAddress.isNotEmpty()) View.VISIBLE else View.GONE
        binding.includedRentalTimeSelection.ivAddVia.visibility =
            if (requestArgs.tripRequestPlaceInfo.viaLocationAddress.isEmpty()) View.VISIBLE else View.GONE

        binding.edtAdditionalInfo.setText(requestArgs.additionalNote)

        // The round-trip switch can be tapped only after a pickup time has been confirmed.
        val rtIsEnable =
            pickDate.isNotEmpty()

        binding.swRoundTrip.isClickable = rtIsEnable

        if (requestArgs.tripRequestPlaceInfo.pickLocationAddress.isNotEmpty()) {
            applySubtitleStyle(binding.includedRentalTimeSelection.tvPickLabel)
            applyTitleStyle(binding.includedRentalTimeSelection.tvPickLocation)
        }

        if (requestArgs.tripRequestPlaceInfo.dropLocationAddress.isNotEmpty()) {
            applySubtitleStyle(binding.includedRentalTimeSelection.tvDropLabel)
            applyTitleStyle(binding.includedRentalTimeSelection.tvDropLocation)
        }

        if (requestArgs.tripRequestPlaceInfo.viaLocationAddress.isNotEmpty()) {
            applySubtitleStyle(binding.includedRentalTimeSelection.tvViaLabel)
            applyTitleStyle(binding.includedRentalTimeSelection.tvViaLocation)
        }

        // update rental pick date
        if ((dropDate + " " + pickDate).trim().isNotEmpty()) {
            // Parses "date time", for example "date 09:30:00", and prints the result as "dd MMM
            // yyyy" and "hh:mm a". If only one of the two strings is set, the parser gets a
            // partial value.
            val dropZdt =
                DateParser
                    .parse(dropDate + " " + pickDate)

            binding.tvPickDate.text =
                dropZdt
                    .format(
                        "dd MMM yyyy",
                    )
            binding.tvPickupTime.text =
                dropZdt
                    .format(
                        "hh:mm a",
                    )

            val boldTypeface = Typeface.DEFAULT_BOLD
            binding.tvPickDate.typeface = boldTypeface
            binding.tvPickupTime.typeface = boldTypeface
        }

        // update rental drop date
        if ((dropTime + " " + pickTime).trim().isNotEmpty()) {
            // Uses the same parse and format as the pickup pair, applied to the return date
            // (dropTime) and return time (pickTime).
            val pickZdt =
                DateParser
                    .parse(dropTime + " " + pickTime)
            binding.tvDropDate.text =
                pickZdt
                    .format(
                        "dd MMM yyyy",
                    )
            binding.tvDropTime.text =
                pickZdt
                    .format(
                        "hh:mm a",
                    )

            val boldTypeface = Typeface.DEFAULT_BOLD
            binding.tvDropDate.typeface = boldTypeface
            binding.tvDropTime.typeface = boldTypeface
        } else {
            val defaultTypeface = Typeface.DEFAULT
            binding.tvDropDate.typeface = defaultTypeface
            binding.tvDropTime.typeface = defaultTypeface
        }
        updateNextButtonVisibility()

        updatePaymentView(binding.btnPaymentSelection, paymentType)

        // Changing the payment type is only possible while the stored digitalPaymentStatus flag is
        // true. Otherwise the button is neither clickable nor enabled.
        binding.btnPaymentSelection
            .setClickable(
                sharedPrefHelper.prefs.getBoolean("digitalPaymentStatus", false),
            )

        binding.btnPaymentSelection
            .setEnabled(
                sharedPrefHelper.prefs.getBoolean("digitalPaymentStatus", false),
            )
    }

    // the toolbar menu: change the vehicle type
    fun openTripList() = RentalTripRequestAction(this, 9)()

    /**
     * Action code 2 submits the request. Code 12 opens payment type selection, and the result
     * comes back under "paymentType".
     */
    fun requestTrip() = RentalTripRequestAction(this, 2)()

    fun selectPaymentType() = RentalTripRequestAction(this, 12)()

    fun showError(message: String) = showSnackbar(message)

    companion object {
        // Zero-pads hour and minute to two digits and always adds ":00" seconds. Example: (7, 5)
        // gives "07:05:00" and (14, 30) gives "14:30:00". This is the time format that
        // populateViews hands to DateParser.
        fun formatTime(
            hour: Int,
            minute: Int,
        ): String {
            val hmin = if (hour <= 9) "0$hour" else hour.toString()
            val min = if (minute <= 9) "0$minute" else minute.toString()
            return "$hmin:$min:00"
        }
    }
}
