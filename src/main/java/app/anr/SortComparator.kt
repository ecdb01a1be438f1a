/*
 * Compares elements of a type chosen by kind. Kinds 0 and 1 order CrashReportEntry by timestamp
 * and kind 2 orders CrashReportRecord by timestamp, all with the later timestamp first. Kind 3
 * orders byte arrays, 4 orders files newest-modified first, 5 orders ReloadCoroutine by ascending
 * sortKey, 6 orders files by descending name, and any other kind orders files by ascending name
 * prefix. Both arguments are cast, so the wrong element type throws ClassCastException.
 */
package app.anr

import crash.CrashReporter
import files.FileNames
import records.CrashReportRecord
import reload.ReloadCoroutine
import reports.CrashReportEntry
import java.io.File

class SortComparator(val kind: Int) : Comparator<Any> {
	override fun compare(
		o1: Any, o2: Any,
	): Int {
		when (kind) {
			0 ->
				(o1 as CrashReportEntry).let { item1 ->
					val item2 = o2 as CrashReportEntry
					// Kind 0 treats the pair as equal once AnrReportUploader is flagged, and a
					// caught throwable falls through to the final return 0.
					if (CrashReporter.isReported(AnrReportUploader::class.java)) {
						return 0
					} else {
						try {
							// A null timestamp on o1 returns -1; a null only on o2 returns 1.
							val time = item1.timestamp ?: return -1
							return item2.timestamp?.compareTo(time) ?: 1
						} catch (ignored: Throwable) {
							CrashReporter.report(ignored, AnrReportUploader::class.java)
						}
					}

				}

			1 -> {
				(o1 as CrashReportEntry).let { item1 ->
					val item2 = o2 as CrashReportEntry
					val time = item1.timestamp ?: return -1
					return item2.timestamp?.compareTo(time) ?: 1
				}
			}

			2 -> {
				(o1 as CrashReportRecord).let { report1 ->
					val report2 = o2 as CrashReportRecord
					val timestamp1 = report1.timestamp ?: return -1
					return report2.timestamp?.compareTo(timestamp1) ?: 1
				}
			}

			3 -> ((o1 as ByteArray).let { bytes1 ->
				val bytes2 = o2 as ByteArray
				// Length decides first, then the first differing signed byte: [1,2] vs [1,2,3]
				// gives -1; [1,5] vs [1,3] gives 2.
				if (bytes1.size != bytes2.size) return bytes1.size - bytes2.size
				bytes1.indices.forEach { i ->
					if (bytes1[i] != bytes2[i]) return bytes1[i] - bytes2[i]
				}
				return 0
			})

			4 -> return (o1 as File).let { file1 ->
				val file2 = o2 as File
				file2.lastModified().compareTo(file1.lastModified())
			}


			5 -> return (o1 as ReloadCoroutine).let { item1 ->
				val item2 = o2 as ReloadCoroutine
				item1.sortKey.compareTo(item2.sortKey)
			}

			6 -> return (o1 as File).let { file1 ->
				val file2 = o2 as File
				file2.name.compareTo(file1.name)
			}

			else -> return (o1 as File).let { file1 ->
				val file2 = o2 as File
				// substring throws StringIndexOutOfBoundsException when a name is shorter than
				// FileNames.prefixLength.
				file1.name.substring(0, FileNames.prefixLength).compareTo(file2.name.substring(0, FileNames.prefixLength))
			}
		}
		return 0
	}

}
