// The text of a view, as the trip review reads its comment.
package views

import android.widget.TextView

object ViewTextUtils {
    @JvmStatic
    fun getText(view: TextView): String = view.text.toString()
}

fun TextView.textOf(): String = text.toString()
