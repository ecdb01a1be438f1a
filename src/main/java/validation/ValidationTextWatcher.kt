/*
 * Validates the field after each edit and sets or clears the layout's error text. The rule follows
 * validationType: an empty check, a phone length check, an email pattern check or a password
 * length check. The first two TextWatcher callbacks do nothing, and all the work happens in
 * afterTextChanged. For every rule except the empty check, an empty field leaves any earlier error
 * in place.
 */
package validation

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.elvovel.input.TextInputLayout
import kotlin.NoWhenBranchMatchedException

class ValidationTextWatcher(
    val layout: TextInputLayout,
    val errorText: String,
    val countryCode: CountryCode,
    val validationType: ErrorStateMode,
    val passwordMinLength: ErrorDisplayMode
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return

        when (validationType) {
            ErrorStateMode.EmptyCheck -> {
                if (editable.isEmpty()) layout.setErrorText(errorText)
                else layout.setErrorText(null)
            }

            ErrorStateMode.Phone -> {
                // Checked only for BD, and the length counts every character. So 9 characters set
                // the error and 10 or more clear it; other country codes change nothing.
                if (editable.isNotEmpty() && countryCode == CountryCode.BD) {
                    if (editable.length < 10) layout.setErrorText(errorText)
                    else layout.setErrorText(null)
                }
            }

            ErrorStateMode.Email -> {
                if (editable.isNotEmpty()) {
                    if (editable.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {
                        layout.setErrorText(errorText)
                    } else {
                        layout.setErrorText(null)
                    }
                }
            }

            ErrorStateMode.Password -> {
                if (editable.isNotEmpty()) {
                    // Minimum password length by the position of the configured mode
                    val minLength = when (passwordMinLength.ordinal) {
                        0 -> 5
                        1 -> 6
                        2 -> 8
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With the mode at ordinal 1, minLength is 6, so "abcde" sets the error and
                    // "abcdef" clears it. Ordinals above 2 throw.
                    if (editable.length < minLength) layout.setErrorText(errorText)
                    else layout.setErrorText(null)
                }
            }
        }
    }
}
