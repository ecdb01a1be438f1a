/*
 * Carries a RecyclerView layout manager whose scroll state is saved later.
 */
package app.home.promo

import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

data class SaveRecyclerViewState(val layoutManager: RecyclerView.LayoutManager) : Serializable
