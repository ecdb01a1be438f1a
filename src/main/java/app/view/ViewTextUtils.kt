// The text of a view, as the trip request reads its fields.
package app.view

import android.widget.TextView

object ViewTextUtils {
    @JvmStatic
    fun readText(view: TextView): String = view.text.toString()

    @JvmStatic
    fun readInput(view: TextView): String = view.text.toString()
}
