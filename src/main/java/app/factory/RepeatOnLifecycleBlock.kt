/*
 * Wraps a TaskScheduler, built from the view model and the fragment with a null middle argument,
 * as a suspending CoroutineScope block and passes it, along with the lifecycle owner, to W_2.j.
 */
package app.factory

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import app.bid.BidStateFlow
import com.cyteto.bid_details.MisaLixBidDetailsFragment
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleBlock(
    private val lifecycleOwner: v_2,
    private val viewModel: BidStateFlow,
    private val fragment: MisaLixBidDetailsFragment
) {
    suspend fun run() {
        val block  : suspend CoroutineScope.() -> Unit = TaskScheduler(
            viewModel,
            null,
            fragment
        )
        W_2.j(lifecycleOwner, block)
    }
}
