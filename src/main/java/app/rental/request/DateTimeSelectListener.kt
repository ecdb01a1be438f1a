/*
 * Handles the confirm click of a time picker for either the pick-up or the return field of the
 * rental request screen. It joins the already chosen date with the picked hour and minute,
 * validates the result and, if valid, stores it on the fragment and shows it in bold. The pick-up
 * time is checked against now plus 59 minutes. The return time is checked against the stored
 * pick-up date and time, so pick-up must be set first. Invalid choices only show an error and
 * leave the stored values unchanged.
 */
package app.rental.request

import android.graphics.Typeface
import android.view.View
import app.rental.databinding.RentalTripRequestBinding
import datetime.DateFormatter
import datetime.DateParser
import com.google.android.material.timepicker.MaterialTimePicker
import com.cyteto.trip_request.R
import com.cyteto.trip_request.RentalTripRequestFragment
import java.time.LocalDateTime
import java.time.ZoneId

internal class DateTimeSelectListener(private val date: String, private val timePicker: MaterialTimePicker, private val binding: RentalTripRequestBinding, private val view: Int, private val fragment: RentalTripRequestFragment) : View.OnClickListener {

    override fun onClick(view: View){
        var amPm: String
        // Zero-pads single digits so the string parses, e.g. hour 7 becomes "07" and 12 stays
        // "12".
        var hour:     String = timePicker.hour.let { if(it > 9) it.toString() else "0$it" }
        var min: String = timePicker.minute.let { if(it > 9) it.toString() else "0$it" }
        val selectedDateTime = DateParser.parse("$date $hour:$min:00")

        val dateFormatted: String = DateFormatter.format(selectedDateTime, "dd MMM yyyy")
        amPm = DateFormatter.format(selectedDateTime, "hh:mm a")

        // The view id passed in at construction, not the clicked view, selects the branch. An id
        // matching neither field only refreshes the next button.
        if (binding.pickTimeText.id == this.view) {
            val dateStr: String =
                DateFormatter.format(selectedDateTime, "dd MMM yyyy HH:mm")

            // The pick-up time has to be at least 59 minutes from now.
            val earliest = DateFormatter.newInstance()
            earliest.dateTime = LocalDateTime.now().atZone(ZoneId.systemDefault())
            // Moves earliest forward in place before it is compared.
            DateFormatter.adjustTime(earliest, 59)

            if (DateFormatter.isValid(
                    earliest,
                    dateStr
                )
            ) {
                // The pick-up date goes into dropDate and its time into pickDate. The return
                // branch reads the start back as "dropDate pickDate".
                fragment.dropDate = date
                fragment.pickDate =
                    RentalTripRequestFragment.formatTime(timePicker.hour, timePicker.minute)
                (fragment.binding as RentalTripRequestBinding).pickDateText.text = dateFormatted
                (fragment.binding as RentalTripRequestBinding).pickTimeText.text = amPm
                val typeface = Typeface.DEFAULT_BOLD
                (fragment.binding as RentalTripRequestBinding).pickDateText.setTypeface(typeface)
                (fragment.binding as RentalTripRequestBinding).pickTimeText.setTypeface(typeface)
                // After a new pick-up is accepted, the previously selected dates are cleared.
                fragment.clearSelectedDates()
            } else {
                fragment.showError(fragment.requireContext().getString(R.string.invalid_booking_time))
            }
            (fragment.binding as RentalTripRequestBinding).roundTrip.isClickable = fragment.pickDate.isNotEmpty()

        } else if (binding.dropTimeText.id == this.view) {
            val dateStr: String =
                DateFormatter.format(selectedDateTime, "dd MMM yyyy HH:mm")
            // The return must be valid relative to the stored start "dropDate pickDate", not
            // relative to now.
            if (DateFormatter.isValid(
                    DateParser.parse("${fragment.dropDate} ${fragment.pickDate}"),
                    dateStr
                )
            ) {
                // The return date is stored in dropTime and its time in pickTime.
                fragment.dropTime =
                    date
                fragment.pickTime =
                    RentalTripRequestFragment.formatTime(timePicker.hour, timePicker.minute)
                (fragment.binding as RentalTripRequestBinding).dropDateText.text = dateFormatted
                (fragment.binding as RentalTripRequestBinding).dropTimeText.text = amPm
                val typeface = Typeface.DEFAULT_BOLD
                (fragment.binding as RentalTripRequestBinding).dropDateText.setTypeface(typeface)
                (fragment.binding as RentalTripRequestBinding).dropTimeText.setTypeface(typeface)
            } else {
                fragment.showError(fragment.requireContext().getString(R.string.invalid_booking_time))
            }
        }
        // Runs after every click, whether the choice was accepted or rejected.
        fragment.updateNextButtonVisibility()
    }
}
