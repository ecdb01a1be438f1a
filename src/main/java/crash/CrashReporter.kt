/*
 * Keeps a weak set of objects passed to report while enabled is true, and sends a CrashShield
 * report only when FeatureChecker also allows it.
 */
package crash

import instrument.CrashShieldType
import logging.CrashLogger
import report.CrashReportParser
import sdk.FeatureChecker
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val reportedObjects =
        Collections.newSetFromMap<Any>(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun report(throwable: Throwable?, o: Any) {
        if (!enabled) return

        // The object is recorded before the feature check, so isReported can be true even though
        // no report was sent. Entries drop out once the object is garbage collected.
        reportedObjects.add(o)

        if (FeatureChecker.isEnabled()) {
            CrashLogger.log(throwable)
            CrashReportParser.parse(throwable, CrashShieldType.CrashShield).send()
        }
    }

    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }
}
