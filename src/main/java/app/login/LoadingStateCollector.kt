/*
 * Sends each value of the shared flow to LoginUiEventHandler in mode 1, the loading branch.
 */
package app.login

import com.cyteto.login.LoginFragment
import kotlinx.coroutines.flow.SharedFlow

class LoadingStateCollector(
    private val flow: SharedFlow<Any?>,
    private val fragment: LoginFragment
) {
    suspend operator fun invoke() {
        flow.collect(LoginUiEventHandler(fragment, 1))
    }
}
