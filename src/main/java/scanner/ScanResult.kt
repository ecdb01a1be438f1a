package scanner

/** The result of a QR scan (zxing-android-embedded). */
typealias ScanResult = com.journeyapps.barcodescanner.ScanIntentResult
