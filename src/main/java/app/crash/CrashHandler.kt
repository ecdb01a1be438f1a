/*
 * Acts as an uncaught exception handler. It scans the crash and each nested cause for a frame that
 * ViewStateHelper.isFacebookFrame accepts. On the first hit it logs and saves one report, then
 * always forwards the crash to the wrapped default handler, if there is one.
 */
package app.crash

import analysis.CrashLogger
import report.CrashReportParser
import shield.CrashShieldType
import view.ViewStateHelper

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        var instance: CrashHandler? = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var cause: Throwable? = e
        var result: Throwable? = null

        // Walk the cause chain and report at most once when a matching frame is found
        outer@ while (cause != null && cause !== result) {
            for (element in cause.stackTrace) {
                if (ViewStateHelper.isFacebookFrame(element)) {
                    CrashLogger.log(e)
                    CrashReportParser.parse(e, CrashShieldType.CrashReport).save()
                    break@outer
                }
            }
            // Remembering the previous link ends the walk when a cause points back to itself
            // instead of looping.
            result = cause
            cause = cause.cause
        }
        defaultHandler?.uncaughtException(t, e)
    }
}
