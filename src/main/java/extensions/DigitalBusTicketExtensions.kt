// The bus ticket home screen's checks and texts, and the clicks of its screens.
package extensions

import android.view.View
import android.widget.TextView

fun View.debounceClick(action: () -> Unit) = setSafeOnClickListener { action() }

fun View.clicks(action: () -> Unit) = setSafeOnClickListener { action() }

/** Whether a newly chosen location is the one already on the other side of the route. */
fun isSameLocationWithDropOffPoint(current: String, chosen: String?): Boolean = current.isNotEmpty() && current == chosen

/** Shows [errorView] when the choice [text] is empty: true when it is. */
fun validate(view: TextView, text: String, errorView: View): Boolean {
    errorView.visibility = if (text.isBlank()) View.VISIBLE else View.GONE
    return text.isBlank()
}

fun formatBusType(name: String?): String = name.orEmpty()
