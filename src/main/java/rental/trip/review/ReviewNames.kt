// The review helpers' names for a view's text and Gson's fromJson (class first).
package rental.trip.review

import android.widget.TextView
import com.google.gson.Gson

fun TextView.textOf(): String = text.toString()

fun Gson.b(type: Class<*>, json: String): Any? = fromJson(json, type)
