package app.rental.request

import android.widget.CalendarView

/**
 * Passes the picked day as yyyy-MM-dd to the sheet's handler, then closes the sheet.
 */

class DateChangeListener(private val owner: DateSelectionBottomSheet) :
    CalendarView.OnDateChangeListener {

    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        owner.let {
            // CalendarView months are zero-based, hence month + 1: month 0, day 5 gives "-01-05".
            it.onDateSelected.invoke(
                it.key,
                String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
            )
            // The sheet closes only after the handler has run.
            it.dismissSheet()
        }
    }

}
