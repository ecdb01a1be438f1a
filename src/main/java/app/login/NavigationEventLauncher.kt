/*
 * Starts NavigationEventCollector for the flow inside the block passed to lifecycleOwner's j,
 * tying navigation-event collection to that call.
 */
package app.login

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.login.LoginFragment
import kotlinx.coroutines.flow.Flow

class NavigationEventLauncher(
    private val lifecycleOwner: v_2,
    private val flow: Flow<Any?>,
    private val fragment: LoginFragment
) {
    suspend operator fun invoke() {
        lifecycleOwner.j {
            NavigationEventCollector(flow, fragment)()
        }
    }
}
