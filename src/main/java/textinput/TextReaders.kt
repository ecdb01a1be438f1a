// What the form screens read from their fields: the trimmed text (a date field shows its date as "dd MMM, yyyy").
package textinput

import android.widget.TextView

fun readText(view: TextView): String = view.text.toString().trim()

fun readName(view: TextView): String = readText(view)

fun readDate(view: TextView): String = readText(view)
