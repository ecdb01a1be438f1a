/*
 * Declares the reward-point endpoints as Retrofit suspend calls that return the raw Response, so
 * each caller checks success itself.
 */
package app.rental.api

import com.cyteto.apiresponse.common.PointHistoryApiResponse
import com.cyteto.apiresponse.common.RewardsLeaderboardApiResponse
import com.cyteto.apiresponse.common.TicketGetRewardPointApiResponse
import com.cyteto.apiresponse.common.TicketPnrSubmitApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response

interface RewardsApiService {

        @GET("v1/get-total-point")
         suspend fun getTotalPoint(): Response<TicketGetRewardPointApiResponse>

        /**
         * FormUrlEncoded sends the PNR as a form field in the request body rather than in the URL.
         */
        @POST("v1/submit-pnr")
        @FormUrlEncoded
         suspend fun submitPnr(@Field("pnr") pnr: String): Response<TicketPnrSubmitApiResponse>

        /**
         * Here the page goes in the query string, so page 3 requests v1/point-history?page=3.
         */
        @GET("v1/point-history")
         suspend fun getPointHistory(@Query("page") page: Int): Response<PointHistoryApiResponse>

        @GET("v1/leaderboard")
         suspend fun getLeaderboard(
            @Query("type") type: String
        ): Response<RewardsLeaderboardApiResponse>
}
