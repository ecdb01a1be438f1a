package help

import app.ui.state.ViewStateCollector
import com.cyteto.help.HelpFragment
import app.common.flow.BidEventFlow

class HelpFragmentCollector(
    val flow: BidEventFlow,
    val fragment: HelpFragment
) {

    suspend fun collect() {
        flow.collect(ViewStateCollector(fragment, 3))
    }
}
