/*
 * Lets callers add and remove ValueConsumer listeners for configuration changes; this interface
 * holds no logic.
 */
package app.broadcast.compat;

import app.util.ValueConsumer;

public interface ConfigurationChangeRegistry {
    void addOnConfigurationChangedListener(ValueConsumer listener);
    void removeOnConfigurationChangedListener(ValueConsumer listener);
}
