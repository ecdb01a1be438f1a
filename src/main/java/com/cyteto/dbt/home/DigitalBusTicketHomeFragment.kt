/*
 * Runs the bus ticket search form, where the user picks origin, destination, bus type, date and
 * passenger count on separate screens. Each picker hands its choice back through the current back
 * stack entry's saved state, and this fragment observes those keys to fill the form's text views.
 * All form controls share one click handler that drops clicks within one second of the last
 * accepted one, then routes by the clicked view. The search button checks every field before
 * navigating to seat selection. On start, the "source" argument can forward straight to history or
 * booking seat count, after which the arguments are cleared.
 */
package com.cyteto.dbt.home

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import navigation.NavigationHelper
import com.cyteto.jatriuser.R
import extensions.debounceClick
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import busticket.BaseBindingFragment
import busticket.DigitalBusTicketHomeFragmentArgs
import busticket.ToBookingSeatCountAction
import busticket.ToBusTypeSelectionAction
import busticket.ToDateSelectionAction
import busticket.ToLocationSelectionAction
import busticket.ToSeatNumberSelectionAction
import busticket.ToSeatSelectionAction
import databinding.DigitalBusTicketHomeBinding

class DigitalBusTicketHomeFragment : BaseBindingFragment<DigitalBusTicketHomeBinding>() {

    /**
     * Seat count as text, set by the "seatSelection" observer and passed to both the seat count
     * picker and the seat search; it stays empty until a count is chosen.
     */
    var numberOfSeats : String =""
    /**
     * Raw bus type name from "busTypeSelection"; busTypeTv shows the formatted form, but this raw
     * value is what the search sends.
     */
    var busTypeCondition : String =""
    /**
     * Starts one second in the past so the first click passes the interval check: at 10000 ms this
     * holds 9000, and a click at 10000 gives (10000 - 9000) / 1000 = 1.
     */
    var lastClickTime = Calendar.getInstance().time.time - 1000

    override fun createBinding(): DigitalBusTicketHomeBinding = DigitalBusTicketHomeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {

        // Every control uses the same handler and shares lastClickTime, so an accepted click on
        // one control blocks clicks on any other control for a second.
        onDebouncedClick(binding.toolbarInc.topBarBackIV)
        onDebouncedClick(binding.toolbarInc.ticketHistoryTV)
        onDebouncedClick(binding.fromLocationCl)
        onDebouncedClick(binding.toLocationCl)
        onDebouncedClick(binding.busTypeCl)
        onDebouncedClick(binding.passengerCl)
        onDebouncedClick(binding.dateCl)
        onDebouncedClick(binding.searchTicketBtn)

        // The picker stores a CityProvinceData under this key, and the cast fails if another type
        // is stored there. A city that isSameLocationWithDropOffPoint matches against the current
        // destination clears the origin and shows a toast instead.
        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("fromLocationSelection")?.observe(viewLifecycleOwner) {
            if (it != null) {
                val cityData: CityProvinceData = it as CityProvinceData
                if (extensions.isSameLocationWithDropOffPoint(binding.toLocationTv.text.toString(),cityData.name)){
                    binding.fromLocationTV.text = ""
                    Toast.makeText(requireContext(), LocationSelectionErrorMsg.DIFFERENT_LOCATION_ERROR_MSG, Toast.LENGTH_LONG).show()
                }
                else{
                    binding.fromLocationTV.text = cityData.name
                }

            }
        }

        // Mirror of the origin observer: the chosen destination is checked against the current
        // origin.
        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("toLocationSelection")?.observe(viewLifecycleOwner) {
            if (it != null) {
                val cityData: CityProvinceData = it as CityProvinceData
               if (extensions.isSameLocationWithDropOffPoint(binding.fromLocationTV.text.toString(),cityData.name)){
                   binding.toLocationTv.text = ""
                   Toast.makeText(requireContext(), LocationSelectionErrorMsg.DIFFERENT_LOCATION_ERROR_MSG, Toast.LENGTH_LONG).show()
               }
                else{
                    binding.toLocationTv.text = cityData.name
                }
            }
        }

        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("busTypeSelection")?.observe(viewLifecycleOwner) {
            if (it!=null){
                val busTypeData = it as BusTypeListResponse
                binding.busTypeTv.text = extensions.formatBusType(busTypeData.name)
                // The name is forced non-null here, so a null name throws after busTypeTv is
                // already set.
                busTypeCondition = busTypeData.name!!
            }
        }

        // The picker returns "yyyy-MM-dd" text, shown as "dd MMM yyyy" via formatDate. The search
        // step parses dateTv with the "dd MMM yyyy" pattern, so the shown text must keep that form
        // or the search sends an empty date.
        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("dateSelection")?.observe(viewLifecycleOwner) {
            if (it != null) {
                val currentDate = it as String

                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateMonthYearFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                val i = dateMonthYearFormat.format((inputFormat.parse(currentDate))!!)
                binding.dateTv.text = AuthenticationErrorMsg.formatDate(i)
            }
        }

        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("seatSelection")
            ?.observe(viewLifecycleOwner) {
                if (it != null) {

                    // The value arrives as Any; only a value equal to 1 takes the singular, so 1
                    // shows "1 Person" and 3 shows "3 Persons".
                    binding.personTv.text = "$it ${if(it == 1) "Person" else "Persons" }"
                    numberOfSeats = it.toString()
                }
            }

        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("isRequestSubmitted")
            ?.observe(viewLifecycleOwner) {
                if(it != null){
                    // Removing the key first keeps the stored value from firing this observer
                    // again and re-opening history when this fragment's view is observed anew.
                    NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle?.remove<Any>("isRequestSubmitted")
                    NavigationHelper.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_digitalBusTicketHomeFragment_to_digitalBusTicketHistoryHomeFragment))
                }
            }


        // "ticketHistory" opens history, "dtPendingPayment" and "dtBookingDetails" open seat count
        // booking with the seatCount argument, and "dtHomePage" or any other value stays on the
        // form.
        val source = DigitalBusTicketHomeFragmentArgs.fromBundle(requireArguments()).source
        when (source) {
            "ticketHistory" -> {
                NavigationHelper.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_digitalBusTicketHomeFragment_to_digitalBusTicketHistoryHomeFragment))
            }
            "dtPendingPayment","dtBookingDetails" -> {
                NavigationHelper.findNavController(this).navigate(
                    ToBookingSeatCountAction(DigitalBusTicketHomeFragmentArgs.fromBundle(requireArguments()).seatCount)
                )
            }
            "dtHomePage" -> {
            }
        }

        // Clearing keeps the same forward from repeating with these values when initView runs
        // again.
        requireArguments().clear() // clean up arguments
    }

    /**
     * Adds a one-second window of its own on top of debounceClick, then dispatches on which view
     * was clicked.
     */
    fun onDebouncedClick(view: View) {
        view.debounceClick {
            val nowTime = Calendar.getInstance().time.time
            // Integer division, so 999 ms gives 0 and the click is dropped, while 1000 ms gives 1
            // and it passes.
            val secondsInterval = (nowTime - lastClickTime) / 1000
            // ignore clicks within one second of the previous one
            if (secondsInterval >= 1) {
                // Only accepted clicks move the timestamp, so dropped clicks don't extend the
                // window.
                lastClickTime = nowTime

                when {

                    // Finishes the whole activity rather than popping this fragment.
                    view == binding.toolbarInc.topBarBackIV -> requireActivity().finish()

                    (view == binding.fromLocationCl || view == binding.toLocationCl) -> {

                        // The destination needs an origin first: with an empty origin the error
                        // label is shown and no navigation happens.
                        if (view == binding.toLocationCl) {
                            if (binding.fromLocationTV.text.isEmpty()) {
                                binding.fromLocationErrorMsg.visibility = View.VISIBLE
                                return@debounceClick
                            }
                        }
                        // Passes which end is being picked, that end's current value and, for the
                        // destination only, the origin (empty text for the origin pick).
                        NavigationHelper.findNavController(this).navigate(
                            ToLocationSelectionAction(
                                if (view == binding.fromLocationCl) "fromLocation" else "toLocation",
                                if (view == binding.fromLocationCl) binding.fromLocationTV.text.toString() else binding.toLocationTv.text.toString(),
                                if(view == binding.toLocationCl) binding.fromLocationTV.text.toString() else ""
                            )
                        )
                    }

                    view == binding.busTypeCl -> {
                        NavigationHelper.findNavController(this).navigate(
                            ToBusTypeSelectionAction(binding.busTypeTv.text.toString())
                        )
                    }

                    view == binding.dateCl -> {
                        // Navigation runs only when validate returns false, so the date picker
                        // opens only once the origin passes.
                        if(!extensions.validate(binding.fromLocationTV,binding.fromLocationTV.text.toString(),binding.fromLocationErrorMsg)){
                            NavigationHelper.findNavController(this).navigate(
                                ToDateSelectionAction(
                                    binding.dateTv.text.toString()
                                )
                            )
                        }
                    }

                    view == binding.passengerCl -> {
                        NavigationHelper.findNavController(this).navigate(
                            ToSeatNumberSelectionAction(
                                numberOfSeats
                            )
                        )
                    }

                    view == binding.searchTicketBtn -> {
                        // && stops at the first field that validate flags, so the fields after it
                        // are not checked, and their error labels are not updated on that click.
                        if(!extensions.validate(binding.fromLocationTV,binding.fromLocationTV.text.toString(),binding.fromLocationErrorMsg)
                            && !extensions.validate(binding.toLocationTv,binding.toLocationTv.text.toString(),binding.toLocationErrorMsg)
                            && !extensions.validate(binding.busTypeTv,binding.busTypeTv.text.toString(),binding.busTypeErrorMsg)
                            && !extensions.validate(binding.dateTv,binding.dateTv.text.toString(),binding.dateErrorMsg)
                            && !extensions.validate(binding.personTv,binding.personTv.text.toString(),binding.seatErrorMsg)
                        ){
                            NavigationHelper.findNavController(this).navigate(
                                ToSeatSelectionAction(
                                    binding.fromLocationTV.text.toString(),
                                    binding.toLocationTv.text.toString(),
                                    run {
                                        // Reverses the "dateSelection" conversion back to
                                        // "yyyy-MM-dd"; on a ParseException the search goes ahead
                                        // with an empty date string.
                                        val inputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                                        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        try {
                                            val date = inputFormat.parse(binding.dateTv.text.toString())
                                            outputFormat.format(date!!)
                                        } catch (e: ParseException) {
                                            e.printStackTrace()
                                            ""
                                        }
                                    },
                                    busTypeCondition,
                                    numberOfSeats
                                )
                            )
                        }
                    }

                    view == binding.toolbarInc.ticketHistoryTV -> {
                        NavigationHelper.findNavController(this).navigate(
                            ActionOnlyNavDirections(R.id.action_digitalBusTicketHomeFragment_to_digitalBusTicketHistoryHomeFragment)
                        )
                    }
                }
            }
        }
    }

    companion object{
        const val DEFAULT_FLAG = 0
    }
}
