// Small view setters the verify-OTP screen's helpers call.
package helper

import android.view.View
import android.widget.TextView

object ViewHelper {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
