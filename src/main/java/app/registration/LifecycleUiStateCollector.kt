/*
 * Passes a kind 1 RegistrationEventHandler for the fragment to the flow inside a call on the
 * lifecycle owner, so loading changes and registration or profile API errors update the fragment's
 * state layout.
 */
package app.registration

import U8.a
import U8.q_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.registration.RegistrationFragment

class LifecycleUiStateCollector(
    private val lifecycleOwner: v_2,
    private val flow: q_2<Any?>,
    private val fragment: RegistrationFragment,
) {
    suspend fun collect() {
        W_2.j(lifecycleOwner) {
            flow.a(
                RegistrationEventHandler(
                    fragment,
                    1
                )
            )
        }
    }
}
