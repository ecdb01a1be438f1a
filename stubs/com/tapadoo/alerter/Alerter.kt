// Stand-in for the Alerter library (com.tapadoo.alerter:alerter, not served here): a coloured text banner laid over the
// top of the activity's window for a while. Only what the app calls: create, isShowing, the builder setters and show.
package com.tapadoo.alerter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference

// The banner view; layoutId is the library layout it would inflate
class Alert(context: Context, val layoutId: Int) : FrameLayout(context) {
    val text = TextView(context).also { addView(it, LayoutParams(-1, -2)) }
    var duration = 3000L
}

class Alerter {
    var alert: Alert? = null

    fun setText(text: CharSequence) = apply { alert?.text?.text = text }

    fun setBackgroundColorInt(color: Int) = apply { alert?.setBackgroundColor(color) }

    fun setDismissable(dismissable: Boolean) = apply { if (dismissable) alert?.setOnClickListener { remove(it as Alert) } }

    fun setDuration(milliseconds: Long) = apply { alert?.duration = milliseconds }

    fun show(): Alert? {
        val banner = alert ?: return null
        val root = decorView?.get() ?: return null
        root.addView(banner, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        banner.postDelayed({ remove(banner) }, banner.duration)
        return banner
    }

    companion object {
        @JvmField
        var decorView: WeakReference<ViewGroup>? = null

        @JvmStatic
        fun create(activity: Activity): Alerter {
            val alerter = Alerter()
            val root = activity.window?.decorView as? ViewGroup ?: return alerter
            decorView = WeakReference(root)
            alerter.alert = Alert(root.context, 0)
            return alerter
        }

        @JvmStatic
        val isShowing: Boolean
            get() {
                val root = decorView?.get() ?: return false
                return (0 until root.childCount).any { root.getChildAt(it) is Alert }
            }

        private fun remove(alert: Alert) {
            (alert.parent as? ViewGroup)?.removeView(alert)
        }
    }
}
