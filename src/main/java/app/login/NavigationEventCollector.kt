/*
 * Sends each flow value to LoginUiEventHandler in mode 2, which falls into its navigation-event
 * branch.
 */
package app.login

import com.cyteto.login.LoginFragment
import kotlinx.coroutines.flow.Flow

class NavigationEventCollector(
    private val flow: Flow<Any?>,
    private val fragment: LoginFragment
) {
    suspend operator fun invoke() {
        flow.collect(LoginUiEventHandler(fragment, 2))
    }
}
