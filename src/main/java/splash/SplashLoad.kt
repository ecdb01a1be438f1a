// Loads the signed-in user's profile for the splash screen; its results go to ViewStateCollector kind 5.
package splash

import app.ui.state.ViewStateCollector
import com.cyteto.splash.SplashViewModel

class SplashLoad(private val viewModel: SplashViewModel, continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.api.repository.getProfile().collect(ViewStateCollector(viewModel, 5))
}
