/*
 * Passes W_2.j a block on the receiver that collects the menu events through collectHomeEvents,
 * which scrolls the home list.
 */
package app.misalix.ui2

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.returntriphome.MisaLixHomeFragment
import U8.MenuFlow

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun v_2.observeHomeEvents(
    events: MenuFlow,
    fragment: MisaLixHomeFragment,
) {
    W_2.j(this) {
        events.collectHomeEvents(fragment)
    }
}
