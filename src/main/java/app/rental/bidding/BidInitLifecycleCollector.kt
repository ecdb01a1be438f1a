/*
 * Casts the event flow to y_2, then passes W_2.j the lifecycle owner and a block that collects
 * that flow into BiddingFragmentCollector in mode 0 for the fragment.
 */
package app.rental.bidding

import U8.a
import U8.q_2
import U8.y_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.biding.RentalBiddingFragment

suspend fun BidInitLifecycleCollector(lifecycleOwner: v_2, bidEventFlow: q_2<*>, fragment: RentalBiddingFragment) {
    W_2.j(lifecycleOwner, { (bidEventFlow as y_2).a(BiddingFragmentCollector(fragment, 0)) })
}
