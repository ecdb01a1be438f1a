/*
 * Fetches the partner's ratings from the view model's repository and collects each emission with
 * ActionLambda(viewModel, 15), suspending until that flow completes.
 */
package app.partnerprofile.ratings

import app.factory.ActionLambda
import com.cyteto.partnerprofile.RentalPartnerProfileViewModel

class LoadRatingsSuspendLambda(
    private val viewModel: RentalPartnerProfileViewModel,
    private val partnerId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val ratings = viewModel.repository.getPartnerRatings(partnerId)
        ratings.collect(ActionLambda(viewModel, 15))
    }
}
