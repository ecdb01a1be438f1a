/*
 * Runs a NotificationStateCollector for the given fragment against the repository, cast to y_2 and
 * passed through a, inside the block given to j on the lifecycle owner.
 */
package app.notification.ui

import U8.a
import U8.q_2
import U8.y_2
import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.notification.NotificationFragment

class ObserveNotificationsLambda(
    private val lifecycleOwner: v_2,
    private val repository: q_2<*>,
    private val fragment: NotificationFragment
) {
    suspend operator fun invoke() {
        lifecycleOwner.j {
            (repository as y_2).a(NotificationStateCollector(fragment))
        }
    }
}
