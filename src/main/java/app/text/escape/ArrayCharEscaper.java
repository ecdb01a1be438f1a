/*
 * Escapes text by looking up each char in a table of replacement char arrays indexed by char
 * value. The constructor turns the Character-to-String map into that table through generateArray
 * and records the range minChar..maxChar. escape scans until it meets a char that has a
 * replacement or lies outside the range. From there it copies into a per-thread buffer, writing
 * replacements for mapped chars and other chars unchanged. A string that needs nothing comes back
 * as the same instance.
 */
package app.text.escape;

import j$.util.Objects;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * An escaper that uses an array to quickly look up replacement characters for a given
 * char value.
 */
public final class ArrayCharEscaper extends Escaper {

    public final char[][] replacementChars;
    public final int replacementLength;
    public final char minChar;
    public final char maxChar;

    public ArrayCharEscaper(
            EscaperBuilder builder, HashMap replacements, char safeMax) {
        Object emptyChars = EmptyCharArrays.EMPTY_CHARS;

        // Create the arrays and populate them with the replacement characters
        this.replacementChars =
                this.generateArray(replacements);

        // Chars at or above this length have no table entry, so an empty map gives length 0 and no
        // char is replaced.
        this.replacementLength = this.replacementChars.length;

        int safeMin = 0;
        if (safeMax < '\0') {
            safeMax = '\0';
            safeMin = 65535;
        }
        // minChar ends as 0 here, so only maxChar narrows the fast-path range.
        this.minChar = (char) safeMin;
        this.maxChar = safeMax;
    }

    /**
     * Converts the replacement Strings to a char array indexed by the character they replace.
     */
    private char[][] generateArray(
            HashMap map) {
        // getClass() throws NullPointerException on a null map before any other work.
        map.getClass();
        if (map.isEmpty()) {
            return EmptyCharArrays.EMPTY_CHARS;
        } else {
            // The table is sized max key + 1. Keys '&' and '<' (38 and 60) give 61 slots, of which
            // only 38 and 60 are non-null.
            char[][] array =
                    new char[((Character) Collections.max(map.keySet())).charValue() +
                            1][];

            for (Character c : (Set<Character>) map.keySet()) {
                array[c.charValue()] = ((String) map.get(c)).toCharArray();
            }

            return array;
        }
    }


    /**
     * Escapes the given Java String and returns the escaped result, or the string itself when
     * nothing needs escaping.
     */
    @Override
    public final String escape(String s) {
        Objects.requireNonNull(s);

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // A char stays on the fast path only when it has no table entry and lies in
            // minChar..maxChar. The first other char starts the copy loop at that index.
            if ((c >= this.replacementLength || this.replacementChars[c] == (char[]) null)
                    && c <= this.maxChar
                    && c >= this.minChar) {
                continue;
            }

            // Copy into a per-thread buffer, substituting each mapped character
            int end = s.length();
            // The 1024-char per-thread buffer avoids allocation for most strings. A grown buffer
            // is only local and is not stored back, so the thread keeps its original one.
            char[] dest = (char[]) ThreadLocalHolder.charBuffer.get();
            Objects.requireNonNull(dest);
            int destSize = dest.length;
            int unescapedStart = 0;
            int destIndex = 0;
            // i continues from the char that broke the fast loop, and unescapedStart marks the
            // start of the run not yet copied.
            for (; i < end; i++) {
                char current = s.charAt(i);
                char[] replacement;
                if (current >= this.replacementLength || (replacement = this.replacementChars[current]) == null) {
                    replacement = null;
                }
                if (replacement != null) {
                    int replacementSize = replacement.length;
                    int charsSkipped = i - unescapedStart;
                    // Example with '<' mapped to "&lt;" and s = "a<b": at i = 1, charsSkipped is
                    // 1, sizeNeeded 1 and required 5. "a" and then "&lt;" are copied, leaving
                    // destIndex 5 and unescapedStart 2.
                    int sizeNeeded = destIndex + charsSkipped;
                    int required = sizeNeeded + replacementSize;
                    if (destSize < required) {
                        // Adds twice the chars still to scan as headroom. A negative size means
                        // the int overflowed.
                        destSize = (end - i) * 2 + required;
                        if (destSize < 0) {
                            throw new AssertionError("Cannot increase internal buffer any further");
                        }
                        char[] grown = new char[destSize];
                        if (destIndex > 0) {
                            System.arraycopy(dest, 0, grown, 0, destIndex);
                        }
                        dest = grown;
                    }
                    if (charsSkipped > 0) {
                        s.getChars(unescapedStart, i, dest, destIndex);
                        destIndex = sizeNeeded;
                    }
                    if (replacementSize > 0) {
                        System.arraycopy(replacement, 0, dest, destIndex, replacementSize);
                        destIndex += replacementSize;
                    }
                    // Moving past the replaced char keeps it out of the next copied run.
                    unescapedStart = i + 1;
                }
            }
            // Copies the tail after the last replacement. In the example charsLeft is 1 and
            // finalSize is 6, giving "a&lt;b".
            int charsLeft = end - unescapedStart;
            if (charsLeft > 0) {
                int finalSize = charsLeft + destIndex;
                if (destSize < finalSize) {
                    if (finalSize < 0) {
                        throw new AssertionError("Cannot increase internal buffer any further");
                    }
                    char[] grown = new char[finalSize];
                    if (destIndex > 0) {
                        System.arraycopy(dest, 0, grown, 0, destIndex);
                    }
                    dest = grown;
                }
                s.getChars(unescapedStart, end, dest, destIndex);
                destIndex = finalSize;
            }
            return new String(dest, 0, destIndex);
        }

        return s;
    }

}
