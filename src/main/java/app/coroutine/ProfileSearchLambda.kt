/*
 * Wraps one remote place search, built from the profile's input and apiKey, as an object that a
 * coroutine calls like a function.
 */
package app.coroutine

import app.params.Params
import placesdata.PlacesRepository

internal class ProfileSearchLambda(
    private val repository: PlacesRepository,
    private val profile: Params,
) {
    /**
     * "bn" and "country:bd" are fixed arguments placed between the input and the apiKey.
     */
    suspend operator fun invoke() =
        repository.remoteApi.search(
            profile.input,
            "bn",
            "country:bd",
            profile.apiKey
        )
}
