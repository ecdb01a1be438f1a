/*
 * Wraps a layout manager whose saved state OfferFragmentObserver restores onto the list.
 */
package app.offer.ui

import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

data class SaveRecyclerViewState(val layoutManager: RecyclerView.LayoutManager) : Serializable, SaveableState
