// The date-of-birth picker of the form screens: hands the picked date on as "yyyy-MM-dd" (no date after today);
// [mode] is the caller's picker mode, which changes nothing here.
package util

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Locale

object AlertDialogHelper {
    @JvmStatic
    fun show(context: Context, mode: Int, onDatePicked: (String) -> Unit) {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            onDatePicked(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = today.timeInMillis
        dialog.show()
    }
}
