/*
 * Decodes an Aztec symbol from an image by running the detector, decoding what it located,
 * reporting the corner points to an optional callback, and packing text, raw bytes, points and any
 * extra metadata into a result. Detection runs first with flag false and runs again with flag true
 * only if no decoder result came out of the first try. Any throwable goes through rethrow, which
 * throws it unchanged so the method does not have to declare it.
 */
package app.barcode.aztec;

import L4.c_2;
import L4.e_2;
import L4.i_2;
import L4.k_2;
import L4.m_2;
import L4.n_2;
import L4.o_2;
import L4.p_2;

import com.google.android.gms.internal.measurement.H1_2;

import java.util.ArrayList;
import java.util.EnumMap;

public final class AztecReader implements k_2 {
    @Override // L4.k_2
    public final m_2 a(H1_2 image, EnumMap hints) {
        try {
            O4.b_2 detector = new O4.b_2(image.e());
            O3.a decoderResult = null;
            o_2[] points = null;
            e_2 formatError;
            i_2 notFoundError;
            // The first attempt records whether the failure was not-found or format instead of
            // throwing, so that the second attempt can still run.
            try {
                DetectorResult detectorResult = detector.a(false);
                points = detectorResult.points;
                decoderResult = new N4.a().a(detectorResult);
                formatError = null;
                notFoundError = null;
            } catch (i_2 notFound) {
                notFoundError = notFound;
                formatError = null;
            } catch (e_2 format) {
                formatError = format;
                notFoundError = null;
            }
            // Second detection attempt with the flag set; the first failure wins if both fail
            if (decoderResult == null) {
                try {
                    DetectorResult detectorResult = detector.a(true);
                    points = detectorResult.points;
                    decoderResult = new N4.a().a(detectorResult);
                } catch (i_2 | e_2 failure) {
                    if (notFoundError != null) {
                        throw notFoundError;
                    }
                    if (formatError != null) {
                        throw formatError;
                    }
                    throw failure;
                }
            }
            // Points reach the callback only after decoding has succeeded. If hints is null or has
            // no callback entry, no points are reported.
            if (hints != null) {
                p_2 callback = (p_2) hints.get(c_2.NEED_RESULT_POINT_CALLBACK);
                if (callback != null) {
                    for (o_2 point : points) {
                        callback.a(point);
                    }
                }
            }
            L4.a format = L4.a.AZTEC;
            System.currentTimeMillis();
            byte[] rawBytes = (byte[]) decoderResult.d;
            String text = decoderResult.a;
            m_2 result = new m_2(text, rawBytes, points, format, 0);
            ArrayList byteSegments = (ArrayList) decoderResult.e;
            // Byte segments and the error-correction level go into the result only when the
            // decoder supplied them, so a result may have neither.
            if (byteSegments != null) {
                result.b(n_2.BYTE_SEGMENTS, byteSegments);
            }
            String errorCorrectionLevel = (String) decoderResult.f;
            if (errorCorrectionLevel != null) {
                result.b(n_2.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing, because this reader has no fields to clear between calls.
     */
    @Override // L4.k_2
    public final void b() {
    }

    // Rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
