/*
 * Lets callers add and remove ValueConsumer listeners for trim-memory events; this interface holds
 * no logic.
 */
package app.broadcast.compat;

import app.util.ValueConsumer;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(ValueConsumer listener);
    void removeOnTrimMemoryListener(ValueConsumer listener);
}
