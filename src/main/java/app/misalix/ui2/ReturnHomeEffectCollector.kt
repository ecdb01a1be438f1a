/*
 * Applies values from the home flows to MisaLixHomeFragment. With mode 0, each ReturnHomeUiState
 * becomes a loading, visibility, trip-list, empty or error display. With mode 1, the recycler view
 * moves to the item in a scroll event. Most branches read fragment.binding with a non-null
 * assertion, so values must arrive only while the view binding exists.
 */
package app.misalix.ui2

import android.view.View
import com.elvovel.textview.TextViewMedium
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.returntriphome.MisaLixHomeFragment
import f7.FragmentMisaLixHomeBinding
import y8.ListUtils

// Mode 0 renders the UI state, any other mode scrolls the list.
internal class ReturnHomeEffectCollector(
    private val fragment: MisaLixHomeFragment,
    private val mode: Int,
) : U8.g_2<Any?> {
    override suspend fun b(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws for any value that is not a ReturnHomeUiState, so mode 0 must
                // collect only the state flow.
                val state = value as ReturnHomeUiState
                when (state) {
                    is ReturnHomeLoadingState -> {
                        val binding = fragment.binding!! as FragmentMisaLixHomeBinding
                        ConstraintLayout.r(binding.stateLayout, state.isLoading)
                    }
                    is ReturnHomeVisibilityState -> {
                        val binding = fragment.binding!! as FragmentMisaLixHomeBinding
                        binding.contentView.visibility = if (!state.isVisible) View.GONE else View.VISIBLE
                    }
                    is ReturnHomeTripsState -> {
                        fragment.tripAdapter.submitList(ListUtils.toList(state.trips))
                    }
                    is ReturnHomeEmptyState -> {
                        val binding = fragment.binding!! as FragmentMisaLixHomeBinding
                        val title = fragment.getString(2131886365)
                        val buttonText = fragment.getString(2131886150)
                        // The empty and error states use the same button text resource, but their
                        // actions differ: ReturnHomeAction mode 3 here and mode 4 for errors.
                        ConstraintLayout.n(binding.stateLayout, title, buttonText, ReturnHomeAction(fragment, 3))
                    }
                    is ReturnHomeErrorState -> {
                        val binding = fragment.binding!! as FragmentMisaLixHomeBinding
                        val title = fragment.getString(2131886375)
                        val message = state.message
                        val buttonText = fragment.getString(2131886150)
                        // The error state also hides the toolbar action button, and no branch in
                        // this class makes it visible again.
                        ConstraintLayout.q(binding.stateLayout, title, message, buttonText, ReturnHomeAction(fragment, 4), 4021)
                        val currentBinding = fragment.binding!! as FragmentMisaLixHomeBinding
                        (currentBinding.toolbarLayout.actionButton as TextViewMedium).visibility = View.GONE
                    }
                }
            }
            else -> {
                // Null events are ignored. A non-null event scrolls to its item's index, and
                // nothing happens if the recycler view has no layout manager.
                val event = value as ReturnHomeScrollEvent?
                if (event != null) {
                    val binding = fragment.binding!! as FragmentMisaLixHomeBinding
                    binding.recyclerView.layoutManager?.f0(event.item.index())
                }
            }
        }
    }
}
