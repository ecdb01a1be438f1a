/*
 * Collects a flow and hands each value to a ViewStateCollector bound to the help fragment with
 * mode 3. collect suspends until the flow ends or is cancelled.
 */
package help

import app.ui.state.ViewStateCollector
import com.cyteto.help.HelpFragment
import kotlinx.coroutines.flow.Flow

class HelpFragmentCollector(
    val flow: Flow<Any?>,
    val fragment: HelpFragment
) {

    suspend fun collect() {
        flow.collect(ViewStateCollector(fragment, 3))
    }
}
