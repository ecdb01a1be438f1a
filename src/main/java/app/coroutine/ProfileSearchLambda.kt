package app.coroutine

import app.apimapping.BidDetailsHeaderBinding

internal class ProfileSearchLambda(
    private val repository: BidDetailsHeaderBinding,
    private val profile: ProfileQuery,
) {
    suspend operator fun invoke() =
        (repository.remoteApi as RemoteApi).search(
            profile.input,
            "bn",
            "country:bd",
            profile.apiKey
        )
}
