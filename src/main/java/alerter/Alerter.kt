// Small stand-ins for the Alerter library's alert view, its holder and its removal action, as R8 merged
// Alerter.create / Alerter.isShowing into app.mapper2.ResponseMapper (the library is not served here).
package alerter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

class Alert(context: Context, val layoutId: Int) : FrameLayout(context)

class AlertManager {
    var alert: Alert? = null

    companion object {
        @JvmField
        var decorView: WeakReference<ViewGroup>? = null
    }
}

// Removes the faded-out alert from its parent.
class AlertDismissAction(private val alert: Alert, private val kind: Int) : Runnable {
    override fun run() {
        (alert.parent as? ViewGroup)?.removeView(alert)
    }
}
