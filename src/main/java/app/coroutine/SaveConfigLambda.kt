package app.coroutine

import rentals.ConfigUpdate

class SaveConfigLambda(private val state: RentalRepository, private val config: ConfigUpdate) : suspend () -> Any? {
    override suspend fun invoke(): Any? = state.rentalApiService.saveConfig(config.id, config.key, config.value)
}
