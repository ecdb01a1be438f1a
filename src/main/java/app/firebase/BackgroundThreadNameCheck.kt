/*
 * Wraps zero-argument actions chosen by kind: kinds 0 and 1 pass the current thread name and a
 * fixed prefix to isForegroundSpinnerProgressDialog, while any other kind flushes the receiver as
 * a TaskQueue.
 */
package app.firebase

import tasks.TaskQueue
import text.isForegroundSpinnerProgressDialog

// kind picks which bound reference this instance stands for
class BackgroundThreadNameCheck(val kind: Int, private val receiver: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> isForegroundSpinnerProgressDialog(Thread.currentThread().name, "Firebase Background Thread #")
            1 -> isForegroundSpinnerProgressDialog(Thread.currentThread().name, "Firebase Blocking Thread #")
            2 -> (receiver as TaskQueue).flush()
            else -> (receiver as TaskQueue).flush()
        }
    }
}
