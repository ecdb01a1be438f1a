package help

import app.ui.state.ViewStateCollector
import com.cyteto.help.HelpViewModel

class HelpVideoLoader(
    val viewModel: HelpViewModel
) {

    suspend fun load() {
        viewModel.repository.source.fetch().collect(ViewStateCollector(viewModel, 4))
    }
}
