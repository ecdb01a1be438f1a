/*
 * Collects the menu flow into a collector in mode 1, which scrolls the fragment's list.
 */
package app.misalix.ui2

import U8.MenuFlow
import com.cyteto.returntriphome.MisaLixHomeFragment

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun MenuFlow.collectHomeEvents(
    fragment: MisaLixHomeFragment,
) {
    this.collect(
        ReturnHomeEffectCollector(fragment, 1)
    )
}
