/*
 * Builds a FilterBottomSheetLoader from the effects flow and the bottom sheet, then passes it to
 * W_2.j along with the receiver.
 */
package app.misalix.ui2

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.returntriphome.MisaLixFilterBottomSheet
import app.bid.BidStateFlow

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun v_2.observeHomeEffects(
    uiEffects: BidStateFlow,
    fragment: MisaLixFilterBottomSheet,
) {
    W_2.j(this, FilterBottomSheetLoader(uiEffects, fragment))
}
