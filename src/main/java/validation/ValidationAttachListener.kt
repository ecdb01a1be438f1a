/*
 * When an edit text is attached, adds a ValidationTextWatcher to the edit text of the layout held
 * here, passing on the error text, country code and rule settings. Nothing is added while that
 * layout has no edit text.
 */
package validation

import com.elvovel.input.TextInputLayout
import textinput.EditTextAttachListener

class ValidationAttachListener(
    val layout: TextInputLayout,
    val errorText: String,
    val countryCode: CountryCode,
    val validationType: ErrorStateMode,
    val passwordMinLength: ErrorDisplayMode
) : EditTextAttachListener {

    override fun onEditTextAttached(layout: com.google.android.material.textfield.TextInputLayout) {
        this.layout.editText?.addTextChangedListener(
            ValidationTextWatcher(this.layout, errorText, countryCode, validationType, passwordMinLength)
        )
    }
}
