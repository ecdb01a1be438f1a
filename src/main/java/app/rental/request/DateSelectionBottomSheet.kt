/*
 * Shows a calendar sheet limited to dates from now through a stored number of days ahead,
 * preselecting any passed date and sending changes to DateChangeListener.
 */
package app.rental.request

import android.os.Bundle
import app.prefs.PreferenceStore
import app.rental.bidding.RentalActionHandler
import app.rental.databinding.DateSelectionBinding
import datetime.DateParser
import java.util.Calendar

class DateSelectionBottomSheet(
    val key: String = "",
    val date: String = "",
    val onDateSelected: RentalActionHandler = RentalActionHandler { _, _ -> },
) : ViewBindingFragment() {

    // Must be assigned before setupCalendar runs, because reading an unset lateinit property
    // throws.
    lateinit var sharedPref: PreferenceStore

    // The system restores the sheet without what its caller handed it: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun createBinding() =
        DateSelectionBinding.inflate(layoutInflater, null, false)

    override fun setupCalendar() {
        val now = Calendar.getInstance()
        binding.calendarView.minDate = now.timeInMillis
        // The upper bound is now plus the stored day count, so a stored 7 allows one week ahead.
        now.add(Calendar.DAY_OF_MONTH, sharedPref.prefs.getInt("bookingTimeEventDay", -1))
        binding.calendarView.maxDate = now.timeInMillis
        // An empty date keeps the calendar's default selection; otherwise the parsed date is
        // shown, animated and centered.
        if (date.isNotEmpty()) {
            val setDate = DateParser.parse(date).toMillis()
            binding.calendarView.setDate(setDate, true, true)
        }
        binding.calendarView.setOnDateChangeListener(DateChangeListener(this))
    }

}
