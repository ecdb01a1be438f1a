/*
 * Shows a calendar in a bottom sheet and reports the picked day under a caller-supplied key.
 * setupCalendar bounds the selectable range and preselects the current date if one is given. The
 * calendar listener then hands the picked day to onDateSelected and dismisses the sheet.
 * sharedPref must be assigned before setupCalendar runs.
 */
package app.rental.request

import app.prefs.PreferenceStore
import app.rental.bidding.RentalActionHandler
import app.rental.databinding.DateSelectionBinding
import datetime.DateParser
import java.util.Calendar

class DateSelectionBottomSheet(
    val key: String,
    val date: String,
    val onDateSelected: RentalActionHandler,
) : ViewBindingFragment() {

    lateinit var sharedPref: PreferenceStore

    override fun createBinding() =
        DateSelectionBinding.inflate(layoutInflater, null, false)

    override fun setupCalendar() {
        val now = Calendar.getInstance()
        binding.calendarView.minDate = now.timeInMillis
        // The upper bound is today plus the stored "bookingTimeEventDay" days; with no stored
        // value the offset is -1 day.
        now.add(Calendar.DAY_OF_MONTH, sharedPref.prefs.getInt("bookingTimeEventDay", -1))
        binding.calendarView.maxDate = now.timeInMillis
        // An empty date leaves the calendar on its default day, today.
        if (date.isNotEmpty()) {
            val setDate = DateParser.parse(date).toMillis()
            binding.calendarView.setDate(setDate, true, true)
        }
        binding.calendarView.setOnDateChangeListener(DateChangeListener(this))
    }

}
