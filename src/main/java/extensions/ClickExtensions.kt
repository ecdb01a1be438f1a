// Click listeners that ignore repeated taps (within one second), under the names the screens use; and the list setup under its extension name.
package extensions

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import typeface.FontHolder

class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(view)
    }
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) = setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) = setSafeOnClickListener(onSafeClick)

fun View.onSafeClick(onSafeClick: (View) -> Unit) = setSafeOnClickListener(onSafeClick)

fun View.setOnClick(action: () -> Unit) = setSafeOnClickListener { action() }

fun View.setClick(action: () -> Unit) = setSafeOnClickListener { action() }

fun View.setClickAction(action: () -> Unit) = setSafeOnClickListener { action() }

fun View.debouncedClick(action: () -> Unit) = setSafeOnClickListener { action() }

infix fun View.throttlingClick(action: () -> Unit) = setSafeOnClickListener { action() }

fun View.setOnDebouncedClick(action: () -> Unit) = setSafeOnClickListener { action() }

fun View.setDebouncedClick(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.setDebouncedClickListener(listener: (View) -> Unit) = setSafeOnClickListener(listener)

fun Context.applyFontHolder(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    FontHolder.setupRecyclerView(this, recyclerView, adapter)

fun View.onClick(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.click(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.bindClick(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.setClickListener(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.onSingleClick(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.onClickSafe(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.setOnClickAction(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.setCustomisedProtectedClickListener(action: (View) -> Unit) = setSafeOnClickListener(action)

fun View.applyClickWithThrottle(action: (View) -> Unit) = setSafeOnClickListener(action)

// A click bound to a decompiled callback (the return-trip offer row's call button)
fun View.setClickListener(action: app.notification.ui.CallbackInvoker) = setOnClickListener { action() }
