package app.state.saved;

import androidx.lifecycle.v_2;

/**
 * Adds access to a StateRegistry on top of v_2.
 */
public interface SavedStateOwner extends v_2 {

    /**
     * @return The {@link StateRegistry} owned by this object.
     */
    StateRegistry getSavedStateRegistry();
}
