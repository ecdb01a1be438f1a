/*
 * Lets the user pick a travel date on a calendar limited to today through the end of the booking
 * window, whose length in days is read from shared preferences. If a date is passed in through the
 * navigation arguments, the calendar opens on it. Tapping a day stores it as a "yyyy-MM-dd" string
 * under "dateSelection" in the previous screen's saved state and pops back to that screen.
 */
package com.cyteto.dbt.home

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ic.SharedPrefs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import u9.BaseFragment
import u9.DigitalBusTicketDateState
import z9.DigitalBusTicketDateChooseBinding

@AndroidEntryPoint
class DigitalBusTicketDateChooseFragment : BaseFragment<DigitalBusTicketDateChooseBinding>(){

    companion object {
        const val DEFAULT_INDEX  = 0
    }

    @Inject
    lateinit var sharedPrefHelper: SharedPrefs

    private val viewModel by navArgs<DigitalBusTicketDateState>()

    override fun setUpCalendar(savedInstanceState: Bundle?) {
        val today = Calendar.getInstance()
        // Past days cannot be picked because the lower bound is the current moment.
        binding.calendarView.minDate = today.timeInMillis

        // Last selectable day: today plus the allowed booking window, counting today as the first day
        val maxDateCal = Calendar.getInstance()
        // Calendar is lenient here, so a day past the month's end rolls over: on 30 January with a
        // 5-day window, day 30 + 5 - 1 = 34 becomes 3 February.
        maxDateCal.set(
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH) + sharedPrefHelper.getInt("digitalTicketBookingTimeUpToDays") - 1
        )
        binding.calendarView.maxDate = maxDateCal.timeInMillis

        // The incoming date is read as "dd MMM yyyy" (for example "05 Mar 2024"), which differs
        // from the "yyyy-MM-dd" format written back below.
        if (viewModel.selectedDate.isNotEmpty()) {
            SimpleDateFormat("dd MMM yyyy", Locale.US)
                .parse(viewModel.selectedDate)
                ?.let {
                    binding.calendarView.setDate(it.time, true, true)
                }
        }

        binding.calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val cal = Calendar.getInstance().apply {
                set(year, month, dayOfMonth, DEFAULT_INDEX, DEFAULT_INDEX)
            }
            // The screen below reads "dateSelection" from its own saved state, so the value has to
            // be set before popping back.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "dateSelection",
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
            )
            findNavController().popBackStack()
        }
    }

    override fun inflateBinding() = DigitalBusTicketDateChooseBinding.inflate(layoutInflater)

}
