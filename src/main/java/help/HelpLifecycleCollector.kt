package help

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.cyteto.help.HelpFragment
import app.common.flow.BidEventFlow

class HelpLifecycleCollector(
    val owner: LifecycleOwner,
    val flow: BidEventFlow,
    val fragment: HelpFragment
) {

    suspend fun collect() {
        owner.whenStarted {
            HelpFragmentCollector(flow, fragment).collect()
        }
    }
}
