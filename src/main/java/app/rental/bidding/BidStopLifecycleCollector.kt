/*
 * Passes W_2.j the lifecycle owner and a block that sends the event source's values to
 * BiddingFragmentCollector in mode 2 for the fragment.
 */
package app.rental.bidding

import U8.a
import U8.d_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.biding.RentalBiddingFragment

suspend fun BidStopLifecycleCollector(lifecycleOwner: v_2, bidEventSource: d_2<*>, fragment: RentalBiddingFragment) {
    W_2.j(lifecycleOwner, { bidEventSource.a(BiddingFragmentCollector(fragment, 2)) })
}
