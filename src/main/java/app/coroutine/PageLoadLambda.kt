/*
 * Suspendable call that sends updatePaymentType to the rental API with pageIndex and returns the
 * Retrofit Response as it is, without checking for success.
 */
package app.coroutine

import com.cyteto.apiresponse.rental.RentalUpdatePaymentTypeApiResponse
import retrofit2.Response

class PageLoadLambda(private val state: RentalRepository, private val pageIndex: Int) : suspend () -> Any? {
    override suspend operator fun invoke(): Response<RentalUpdatePaymentTypeApiResponse> {
        return state.rentalApiService.updatePaymentType(pageIndex)
    }
}
