package app.state.saved;

import android.os.Bundle;

/**
 * Implementations hand over their state as one Bundle when asked.
 */
public interface SavedStateProvider {
    /**
     * @return a Bundle with the saved state.
     */
    Bundle getSavedStateBundle();
}
