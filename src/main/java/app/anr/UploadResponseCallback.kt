/*
 * Handles the upload response for a batch of CrashReportEntry items by deleting each item's cache
 * file. Deletion happens only when the response has no error and its JSON has success set to true.
 * Kind 0 does nothing once AnrReportUploader is flagged and reports other throwables, while all
 * kinds ignore JSONException.
 */
package app.anr

import crash.CrashReporter
import network.ApiErrorEvent
import network.ResponseCallback
import org.json.JSONException
import reports.CrashReportEntry
import view.ViewStateHelper

class UploadResponseCallback(val kind: Int, val items: List<out CrashReportEntry>) : ResponseCallback {

	override fun onResponse(response: ApiErrorEvent) {
		when (kind) {
			0 -> if (CrashReporter.isReported(AnrReportUploader::class.java)) {
				return
			} else {
				try {
					if (response.error == null) {
						// getBoolean throws JSONException when the key is absent or not boolean,
						// which leaves the files in place.
						if (response.json?.getBoolean("success") == true) {
							items.forEach { entry ->
								ViewStateHelper.deleteCacheFile(entry.fileName)
							}
						}
					}
				} catch (ignored: JSONException) {
				} catch (ignored: Throwable) {
					CrashReporter.report(ignored, AnrReportUploader::class.java)
				}

			}

			else -> {
				try {
					if (response.error == null) {
						if (response.json?.getBoolean("success") == true) {
							items.forEach { entry ->
								ViewStateHelper.deleteCacheFile(entry.fileName)
							}
						}
					}
				} catch (ignored: JSONException) {
				}}
		}

	}
}
