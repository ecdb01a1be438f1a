package app.coroutine

import app.apimapping.BidDetailsHeaderBinding
import app.params.Params

internal class AccountSearchLambda(
    private val repository: BidDetailsHeaderBinding,
    private val account: Params,
) {
    suspend operator fun invoke() =
        (repository.remoteApi as RemoteApi).search(
            account.input,
            "bn",
            "country:bd",
            account.apiKey
        )
}
