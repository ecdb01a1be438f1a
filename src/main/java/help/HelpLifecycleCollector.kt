/*
 * Collects the fragment's flow only while the owner is at least started. whenStarted pauses the
 * block below started and cancels it on destroy.
 */
package help

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.cyteto.help.HelpFragment
import kotlinx.coroutines.flow.Flow

class HelpLifecycleCollector(
    val owner: LifecycleOwner,
    val flow: Flow<Any?>,
    val fragment: HelpFragment
) {

    suspend fun collect() {
        owner.whenStarted {
            HelpFragmentCollector(flow, fragment).collect()
        }
    }
}
