/*
 * Gathers report files from the instrumentation directory, parses each one, keeps the valid
 * entries, orders them and sends up to the first five as a JSON array under "anr_reports". All of
 * this runs inside one try block, so any Throwable is passed to CrashReporter with this class and
 * does not reach the caller. The upload callback receives the whole sorted list, not only the part
 * that was sent.
 */
package app.anr;

import crash.CrashReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

import listutil.ListUtils;

import org.json.JSONArray;

import reportmodel.CrashReportEntry;

import reportparse.CrashReportParser;

import reportutil.CrashFileFilter;
import reportutil.IoUtils;

import view.ViewStateHelper;

public abstract class AnrReportUploader {
    public static final AtomicBoolean isUploading = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        // Once CrashReporter has recorded a failure for this class, later calls return at once and
        // nothing is sent.
        if (CrashReporter.isReported(AnrReportUploader.class)) {
            return;
        }
        try {
            if (IoUtils.isDisabled()) {
                return;
            }
            File instrumentDir = ViewStateHelper.getInstrumentDir();
            // A missing directory and a null result from listFiles, which File returns on an I/O
            // error, both become an empty array, so the loops below run zero times.
            File[] reportFiles = instrumentDir == null ? new File[0] : instrumentDir.listFiles(new CrashFileFilter(2));
            if (reportFiles == null) {
                reportFiles = new File[0];
            }
            ArrayList reports = new ArrayList(reportFiles.length);
            for (File file : reportFiles) {
                reports.add(CrashReportParser.parse(file));
            }
            ArrayList validReports = new ArrayList();
            for (Object report : reports) {
                if (((CrashReportEntry) report).isValid()) {
                    validReports.add(report);
                }
            }
            List sortedReports = ListUtils.sortedWith(validReports, new ReportOrdering(0));
            JSONArray reportArray = new JSONArray();
            // At most five reports are sent.
            Iterator iterator = RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
            // With 8 valid reports the range is 0 until 5, so indices 0 to 4 are put; with 3
            // reports it is 0 until 3.
            while (((IntProgressionIterator) iterator).r) {
                reportArray.put(sortedReports.get(((IntIterator) iterator).nextInt()));
            }
            ViewStateHelper.sendInstruments("anr_reports", reportArray, new UploadCallback(0, sortedReports));
        } catch (Throwable error) {
            CrashReporter.report(error, AnrReportUploader.class);
        }
    }
}
