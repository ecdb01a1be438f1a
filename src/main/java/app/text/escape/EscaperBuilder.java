package app.text.escape;

import java.util.HashMap;

/**
 * Builder for simple, fast escapers.
 */
public final class EscaperBuilder {
    /**
     * Raw map: ArrayCharEscaper casts keys to Character and values to String.
     */
    public final HashMap replacements = new HashMap();
    public final char sentinelChar = '\uffff';
}
