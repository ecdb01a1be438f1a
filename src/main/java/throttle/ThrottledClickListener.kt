// A click listener that lets one click through per [intervalMs].
package throttle

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(private val intervalMs: Long, private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < intervalMs) return
        lastClick = now
        action(view)
    }
}
