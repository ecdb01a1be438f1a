// The review's place rows: a small secondary label above a bold value.
package textstyle

import android.graphics.Typeface
import android.widget.TextView

fun TextView.setLabelStyle() {
    textSize = 13f
    setTypeface(typeface, Typeface.NORMAL)
}

fun TextView.setValueStyle() {
    textSize = 16f
    setTypeface(typeface, Typeface.BOLD)
}
