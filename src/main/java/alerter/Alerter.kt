// Alerter's merged alert classes (R8 merged Alerter.create / Alerter.isShowing into app.mapper2.ResponseMapper):
// the alert view and its holder are the library stand-in's (stubs/com/tapadoo/alerter), the removal action is the app's.
package alerter

import android.view.ViewGroup

typealias Alert = com.tapadoo.alerter.Alert

typealias AlertManager = com.tapadoo.alerter.Alerter

// Removes the faded-out alert from its parent.
class AlertDismissAction(private val alert: Alert, private val kind: Int) : Runnable {
    override fun run() {
        (alert.parent as? ViewGroup)?.removeView(alert)
    }
}
