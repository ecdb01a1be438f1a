/*
 * Wraps one remote place search as an object that a coroutine calls like a function.
 */
package app.coroutine

import placesdata.PlacesRepository
import app.params.Params

internal class AccountSearchLambda(
    private val repository: PlacesRepository,
    private val account: Params,
) {
    /**
     * Passes the account's input and apiKey, with "bn" and "country:bd" fixed between them.
     */
    suspend operator fun invoke() =
        repository.remoteApi.search(
            account.input,
            "bn",
            "country:bd",
            account.apiKey
        )
}
