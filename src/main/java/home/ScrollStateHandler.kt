// Keeps the promotion list's position in the home view model's saved state (HomeFragment restores it on resume).
package home

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.home.promo.SaveRecyclerViewState

class ScrollStateHandler(private val savedStateHandle: SavedStateHandle) : (SaveRecyclerViewState) -> Unit {
    override fun invoke(state: SaveRecyclerViewState) {
        savedStateHandle[Parcelable::class.java.name] = state.layoutManager.onSaveInstanceState()
    }
}
