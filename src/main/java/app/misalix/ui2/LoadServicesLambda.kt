package app.misalix.ui2

import com.cyteto.returntriphome.MisaLixHomeViewModel

class LoadServicesLambda(private val viewModel: MisaLixHomeViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        // Services are only fetched while none are held yet
        if (viewModel.cachedRequests.isEmpty()) {
            // Suspends until the services flow completes; each emission goes to the home
            // collector.
            viewModel.apiService.repository.getAvailableServices()
                .collect(MisaLixHomeCollector(viewModel, 1))
        }
    }
}
