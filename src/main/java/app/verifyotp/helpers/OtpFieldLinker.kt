// Links the four one-digit OTP fields: a typed digit moves on to the next field, deleting in an empty field moves
// back to the previous one; and shows the number the OTP was sent to.
package app.verifyotp.helpers

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

object OtpFieldLinker {
    @JvmStatic
    fun link(from: EditText, to: EditText) {
        from.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 1) to.requestFocus()
            }
        })
    }

    @JvmStatic
    fun linkBack(from: EditText, to: EditText) {
        from.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && from.text.isEmpty()) {
                to.requestFocus()
            }
            false
        }
    }

    @JvmStatic
    fun bindPhone(view: TextView, phoneNumber: String) {
        view.text = phoneNumber
    }
}
