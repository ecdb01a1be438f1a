/*
 * Gives each thread its own lazily made object, chosen by the kind fixed when the ThreadLocal is
 * built: a 1024-char buffer, a prefixed StringBuilder, a Path, a PathMeasure, a float[4] or an
 * HTTP date formatter. An unlisted kind yields a boxed 0L.
 */
package app.text.escape;

import android.graphics.Path;
import android.graphics.PathMeasure;

import http.HttpSupport;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ThreadLocalFactory extends ThreadLocal {


    public ThreadLocalFactory(int i) {
        this.kind = i;
    }

    public final int kind;

    @Override
    public final Object initialValue() {

        switch (kind) {
            case 0:
                return new char[1024];

            case 1:
                return new StringBuilder("Picasso-");

            case 4:

                return new Path();

            case 6:
                return new float[4];

            case 2:
                // SimpleDateFormat is not thread-safe, hence one per thread. Non-lenient parsing
                // rejects out-of-range fields.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setLenient(false);
                format.setTimeZone(HttpSupport.TIME_ZONE);

                return format;

            case 3:
                return new PathMeasure();

            case 5:
                return new Path();

            default:
                return 0L;
        }

    }

}
