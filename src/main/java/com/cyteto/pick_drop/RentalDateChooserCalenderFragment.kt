/*
 * Dialog for picking a rental date on a calendar limited to the span from now to a stored number
 * of days ahead. The binding is inflated as DialogRentalCalenderBinding and setupCalendar casts to
 * that type, so both must change together. The calendar's bounds, initial date and change listener
 * come from the nav args and shared preferences.
 */
package com.cyteto.pick_drop

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogRentalCalenderBinding
import prefs.SharedPrefs
import rental.BaseBindingDialogFragment
import rental.CalendarDateChangeListener
import rental.RentalDateChooserArgs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class RentalDateChooserCalenderFragment : BaseBindingDialogFragment() {

    // Args
    private val args by navArgs<RentalDateChooserArgs>()

    @Inject
    lateinit var sharedPref: SharedPrefs

    override fun inflateBinding(): ViewBinding =
        DialogRentalCalenderBinding.inflate(layoutInflater)

    /**
     * The stored day count times 86,400,000 gives the upper bound; for example, 7 days adds
     * 604,800,000 ms to now.
     */
    override fun setupCalendar(bundle: Bundle?) {
        (binding as DialogRentalCalenderBinding).calendarView.minDate = Calendar.getInstance().timeInMillis
        (binding as DialogRentalCalenderBinding).calendarView.maxDate = (Calendar.getInstance().timeInMillis
                + (sharedPref.getNumber("bookingTimeEventDay") *24*60*60*1000))
        if (args.dDate.isNotEmpty()) {
            val simpleDateFormat =
                SimpleDateFormat("dd MMM yyyy", Locale.US).parse(args.dDate)
            if (simpleDateFormat != null) {
                (binding as DialogRentalCalenderBinding).calendarView.setDate(
                    simpleDateFormat.time, true, true
                )
            }
        }
        // Any titleSource other than "dateSelection", including an empty one, selects the
        // return-date key.
        val dateSelectionParameter =
            if (args.titleSource != "dateSelection") "returnDateSelection" else "dateSelection"
        (binding as DialogRentalCalenderBinding).calendarView.setOnDateChangeListener(
            CalendarDateChangeListener(
                this,
                dateSelectionParameter
            )
        )
    }
}
