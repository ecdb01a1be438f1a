package menu.handlers

import com.cyteto.menu.MenuViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the load of the given [viewModel]'s repository from a suspend context.
 */
internal suspend fun loadMenuViewModel(viewModel: MenuViewModel) {
    // This empties the inner repository; nothing is loaded here.
    viewModel.repository.repository.deleteAll()
}

// ActionDispatcher kind 4: the logout's cleanup as a coroutine block (the continuation argument R8 left is unused)
class MenuViewModelLoadCoroutine(private val viewModel: MenuViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the view model is used; no state is kept between invocations.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadMenuViewModel(viewModel)
}
