/*
 * load collects the repository's fetchTreatmentState flow into a ViewStateCollector for the view
 * model with mode 4. invoke runs load, and the second constructor drops its extra argument.
 */
package help

import app.ui.state.ViewStateCollector
import com.cyteto.help.HelpViewModel

class HelpVideoLoader(
    val viewModel: HelpViewModel
) : suspend () -> Unit {

    constructor(viewModel: HelpViewModel, continuation: Any?) : this(viewModel)

    override suspend fun invoke() = load()

    suspend fun load() {
        viewModel.repository.source.fetchTreatmentState().collect(ViewStateCollector(viewModel, 4))
    }
}
