/*
 * Starts LoadingStateCollector for the shared flow inside the block passed to lifecycleOwner's j,
 * tying loading-state collection to that call.
 */
package app.login

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.login.LoginFragment
import kotlinx.coroutines.flow.SharedFlow

class LoadingStateLauncher(
    private val lifecycleOwner: v_2,
    private val flow: SharedFlow<Any?>,
    private val fragment: LoginFragment
) {
    suspend operator fun invoke() {
        lifecycleOwner.j {
            LoadingStateCollector(flow, fragment)()
        }
    }
}
