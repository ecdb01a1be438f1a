/*
 * Reports an application-not-responding state for this process, once per distinct main-thread
 * stack. reportAnr scans the activity manager's error-state list for condition-2 entries with this
 * process's uid, turns the main thread's stack frames into a JSON array string, and compares it
 * with lastStack to skip repeats. Failures are passed to CrashReporter.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import checks.CheckTask
import crash.CrashReporter
import crashlog.CrashReportParser
import org.json.JSONArray
import view.ViewStateHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
	@JvmField
	val myUid = android.os.Process.myUid()

	@JvmField
	val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

	@JvmField
	var lastStack = ""

	@JvmField
	val checkTask = CheckTask(2)

	@JvmStatic
	fun reportAnr(activityManager: ActivityManager) {
		// Returns at once when CrashReporter.isReported is true for this class.
		if (CrashReporter.isReported(AnrReporter::class.java)) {
			return
		}
		try {
			val processesInError = activityManager.processesInErrorState
			if (processesInError != null) {
				processesInError.forEach { error ->
					if (error.condition == 2) {
						// ANR
						if (error.uid == myUid) {
							val mainLooper = Looper.getMainLooper()
							val mainThread = mainLooper.thread
							val stackTraceElements = mainThread.stackTrace
							val stringArray = JSONArray()
							stackTraceElements.forEach { element ->
								stringArray.put(element.toString())
							}
							val stringArrayString = stringArray.toString()
							// A report is built only when the stack differs from lastStack and
							// ViewStateHelper.isFacebookClickThread accepts the main thread.
							if (stringArrayString.equals(lastStack) || !ViewStateHelper.isFacebookClickThread(mainThread)) {
							} else {
								lastStack = stringArrayString
								CrashReportParser.createAnrReport(error.shortMsg, stringArrayString).process()
							}
						}
					}
				}
			}

		} catch (ignored: Throwable) {
			CrashReporter.report(ignored, AnrReporter::class.java)
		}
	}

}
