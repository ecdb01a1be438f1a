package app.coroutine

import rentals.SettingsQuery

class FetchSettingsLambda(private val state: RentalRepository, private val settings: SettingsQuery) : suspend () -> Any? {
    override suspend fun invoke() = state.rentalApiService.fetchSettings(settings.id, settings.query)
}
