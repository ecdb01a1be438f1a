// Text helpers of the intercity screens: a wallet number with its middle hidden.
package app.jalrinia

import app.text.maskMiddle

object TextFormatUtils {
    fun maskMiddle(value: String): String = value.maskMiddle()
}
