/*
 * Waits until the owner is at least STARTED and then collects the flow into the state-rendering
 * collector (action 0). The lifecycle pauses collection when it drops below STARTED.
 */
package app.verifyotp.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.cyteto.verifyotp.VerifyOtpFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class OtpLifecycleCollectLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val fragment: VerifyOtpFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        lifecycleOwner.whenStarted { flow.collect(OtpEventCollector(fragment, 0)) }
    }
}
