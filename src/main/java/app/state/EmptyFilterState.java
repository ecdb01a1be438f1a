/*
 * Singleton filter state with no properties set, which can stand wherever an EventTrackable empty
 * filter is expected.
 */
package app.state;

import java.util.Arrays;

import eventtracking.EventTrackable;
import events.BidEvent;

public final class EmptyFilterState implements EventTrackable {
    public static final EmptyFilterState INSTANCE = new EmptyFilterState();

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Another EmptyFilterState falls through to the
        // BidEvent.areEqual calls, which are only ever given null pairs.
        if (this == other) {
            return true;
        } else if (!(other instanceof EmptyFilterState)) {
            return false;
        } else {
            // Every compared property is unset in this state
            return BidEvent.areEqual(null, null)
                    && BidEvent.areEqual(null, null)
                    && BidEvent.areEqual(null, null)
                    && BidEvent.areEqual(null, null)
                    && BidEvent.areEqual(null, null);
        }
    }

    @Override
    public int hashCode() {
        // Hashes a fixed nine-value array, so every call returns the same hash code.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
