package app.misalix.ui2

import androidx.recyclerview.widget.RecyclerView.LayoutManager as l0_2
import java.io.Serializable

/**
 * Marker state carrying the list's layout manager to keep its scroll state.
 */
data class SavingRecyclerViewState(val layoutManager: l0_2) :
    Serializable, ReturnHomeMarkerState
