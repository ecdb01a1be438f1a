/*
 * Runs rentalLoadCoroutine for the fragment inside the block passed to the lifecycle's j.
 */
package app.quaverex

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import app.bid.BidStateFlow
import com.cyteto.rental_home.QuaveRexFragment

suspend fun rentalCollectCoroutine(
    lifecycle: v_2,
    source: BidStateFlow,
    fragment: QuaveRexFragment,
) {
    lifecycle.j {
        rentalLoadCoroutine(source, fragment)
    }
}
