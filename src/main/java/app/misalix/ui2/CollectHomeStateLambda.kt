/*
 * Collects the state flow, cast to BidStateHolder, in mode 0, so each emitted UI state is rendered
 * on the home fragment.
 */
package app.misalix.ui2

import app.bid.BidStateFlow
import U8.BidStateHolder
import com.cyteto.returntriphome.MisaLixHomeFragment

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun BidStateFlow.collectHomeState(
    fragment: MisaLixHomeFragment,
) {
    (this as BidStateHolder).collect(
        ReturnHomeEffectCollector(fragment, 0)
    )
}
