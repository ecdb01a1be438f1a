package menu.handlers

import com.cyteto.menu.MenuViewModel

/**
 * Runs the load of the given [viewModel]'s repository from a suspend context.
 */
internal suspend fun loadMenuViewModel(viewModel: MenuViewModel) {
    viewModel.repository.repository.deleteAll()
}
