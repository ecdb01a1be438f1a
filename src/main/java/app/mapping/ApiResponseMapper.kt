/*
 * Converts nullable API response objects into entity objects, choosing the conversion by the
 * integer code given at construction. The mapper implements ResultMapper. Its map method switches
 * on that code, casts the input to the matching response type, and builds the entity with a
 * default for every missing field. It then casts the result to the output type. Nothing checks
 * beforehand that the code and the input type agree. Every code other than 20 to 24 falls to the
 * trip-history conversion.
 */
package app.mapping

import mapper.ResultMapper

import com.cyteto.apiresponse.common.ActivatePromoApiResponse
import com.cyteto.apiresponse.common.TicketGetRewardPointApiResponse
import com.cyteto.apiresponse.intercity.InterCityOfferAndPaymentInfoApiResponse
import com.cyteto.apiresponse.rental.RentalApproximatePriceApiResponse
import com.cyteto.apiresponse.rental.RentalRatingsApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixTripHistoryApiResponse
import com.cyteto.entity.common.ActivePromoApiEntity
import com.cyteto.entity.common.TicketGetRewardPointApiEntity
import com.cyteto.entity.intercity.InterCityOfferAndPaymentInfoApiEntity
import com.cyteto.entity.intercity.InterCityQRLastUsedPaymentMethod
import com.cyteto.entity.intercity.InterCityQRPaymentOffer
import com.cyteto.entity.rental.RentalApproximatePriceApiEntity
import com.cyteto.entity.rental.RentalRatingsApiEntity
import com.cyteto.entity.rental.RentalRatingsItemApiEntity
import com.cyteto.entity.rental.RentalRatingsPartnerApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryBookingListApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryPartnerApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryServiceTypeApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryVehicleApiEntity

/**
 * The type code is fixed for each instance, so one mapper handles only one response kind; use a
 * separate instance for each code.
 */
class ApiResponseMapper <input, output>(private val type : Int): ResultMapper<input,output>{
    /**
     * The cast to output is unchecked because of type erasure, so a wrong output type parameter
     * only fails where the caller uses the result. A wrong input type fails at the input cast with
     * a ClassCastException.
     */
    override fun map(input: input): output {
        return when(type){
            20 -> {
                (input as ActivatePromoApiResponse).run {
                    // A null message becomes an empty string, so the entity never holds null here.
                    ActivePromoApiEntity(message ?: "")
                } as output
            }
            21 -> {
                (input as TicketGetRewardPointApiResponse).run {
                    // The data goes through a string template, so a value of 150 becomes "150" and
                    // a null becomes the text "null" rather than an empty string.
                    TicketGetRewardPointApiEntity(rewardsPoint = "${input.data}")
                } as output
            }
            22 -> {
                (input as InterCityOfferAndPaymentInfoApiResponse).run {
                    // A missing code defaults to -1, while a missing last-used payment method id
                    // defaults to -2. The last-used method object is always built, even when the
                    // response has none. The saved methods list always ends with an extra entry
                    // with id -1 and method "SSL". Two saved methods from the server therefore
                    // give three entries, and none gives exactly one.
                    InterCityOfferAndPaymentInfoApiEntity(
                        code = code ?: -1,
                        message = message ?: "",
                        status = status ?: "",
                        current_time = current_time ?: "",
                        last_used_payment_method = InterCityQRLastUsedPaymentMethod(
                            payment_method_id = last_used_payment_method?.payment_method_id ?: -2,
                            payment_method = last_used_payment_method?.payment_method ?: "",
                            // Only wallet methods keep their number; any other known method is shown generically
                            wallet_no = when (last_used_payment_method?.payment_method) {
                                "BKASH","NAGAD" -> {
                                    // A wallet method with no number still yields an empty string,
                                    // not null.
                                    last_used_payment_method?.wallet_no ?: ""
                                }
                                // A missing method gives an empty wallet number. Any other name,
                                // for example "CARD", falls to the else branch and gets the fixed
                                // text instead of its own number.
                                null -> {
                                    ""
                                }else -> {
                                "Other payment methods"
                                }
                            }
                        ),
                        payment_offers = payment_offers.map { item ->
                            InterCityQRPaymentOffer(
                                description = item.description ?: "",
                                title = item.title ?: ""
                            )
                        },
                        saved_payment_methods = saved_payment_methods.map { item ->
                            com.cyteto.entity.intercity.SavedPaymentMethod(
                                id = item.id ?: 0,
                                method = item.method ?: "",
                                user_id = item.user_id ?: 0,
                                wallet_no = item.wallet_no ?: "",
                            )
                        }.plus(
                            element = com.cyteto.entity.intercity.SavedPaymentMethod(
                                id = -1,
                                method = "SSL",
                                user_id = -1,
                                wallet_no = "Other payment methods",
                            )
                        )
                    )
                } as output
            }
            23 -> {
                (input as RentalApproximatePriceApiResponse).run {
                    // Null bounds become 0, so a real zero amount cannot be told apart from a
                    // missing one.
                    RentalApproximatePriceApiEntity(
                        minimumAmount = min_amount ?: 0,
                        maximumAmount = max_amount ?: 0
                    )
                } as output
            }
            24 -> {
                (input as RentalRatingsApiResponse).run {
                    // A null ratings list becomes an empty list. A null merchant still yields a
                    // partner entity with id -1, rating 0.0 and blank strings, so consumers always
                    // receive a non-null partner.
                    RentalRatingsApiEntity(
                        code = code ?: -1,
                        status = status ?: "",
                        message = message ?: "",
                        ratings = ratings?.map {
                            // Each rating item is filled separately: a missing user id becomes -1,
                            // a missing score 0, and missing texts empty strings.
                            RentalRatingsItemApiEntity(
                                rating = it.rating ?: 0,
                                review = it.review ?: "",
                                user_id = it.user_id ?: -1,
                                user_name = it.user_name ?: "",
                                user_avatar = it.user_avatar ?: "",
                                completed_at = it.completed_at ?: ""
                            )
                        } ?: emptyList(),
                        partner = RentalRatingsPartnerApiEntity(
                            id = merchant?.id ?: -1,
                            name = merchant?.name ?: "",
                            gender = merchant?.gender ?: "",
                            address = merchant?.address ?: "",
                            rating = merchant?.rating ?: 0.0,
                            booking_count = merchant?.booking_count ?: 0,
                            avatar = merchant?.avatar ?: "",
                            approved_at = merchant?.approved_at ?: "",
                            created_at = merchant?.created_at ?: ""
                        )
                    )
                } as output
            }
            else -> {
                (input as MisaLixTripHistoryApiResponse).run {
                    // Each booking always gets service type, vehicle and partner objects, with id
                    // -1 when the nested object is missing. For photos, the text [{"url": "a"},
                    // {"url": "b"}] loses whitespace, brackets, quotes, braces and "url:" to
                    // become a,b, then splits into the list a, b. The text [] becomes an empty
                    // string, and its single empty piece is dropped, giving an empty list. Null
                    // photos give a list holding one empty string.
                    MisaLixTripHistoryApiEntity(
                        bookings = bookings.map {  item ->
                    MisaLixTripHistoryBookingListApiEntity(
                        id = item.id ?: -1,
                        trip_date_time = item.trip_date_time ?: "",
                        status = item.status ?: "",
                        user_pick_address = item.user_pick_address ?: "",
                        user_drop_address = item.user_drop_address ?: "",
                        sub_total_amount = item.sub_total_amount ?: 0,
                        user_rating = item.user_rating ?: 0,
                        service_type = MisaLixTripHistoryServiceTypeApiEntity(
                            id = item.service_type?.id ?: -1,
                            name = item.service_type?.name ?: "",
                            description = item.service_type?.description ?: "",
                            logo = item.service_type?.logo ?: ""
                        ),
                        vehicle = MisaLixTripHistoryVehicleApiEntity(
                            id = item.vehicle?.id ?: -1,
                            registration_number = item.vehicle?.registration_number ?: "",
                            model = item.vehicle?.model ?: "",
                            // photos come as a JSON-like string; strip brackets, quotes, whitespace and keys to get the URLs
                            photos = item.vehicle?.photos?.replace(Regex("\\s"), "")
                                ?.replace("]","")
                                ?.replace("[","")
                                ?.replace("\"","")
                                ?.replace("}","")
                                ?.replace("{","")
                                ?.replace("url:","")
                                ?.split(",")
                                ?.dropLastWhile { it.isEmpty() }
                                ?.toTypedArray()
                                ?.toList() ?: listOf("")
                        ),
                        partner = MisaLixTripHistoryPartnerApiEntity(
                            id = item.partner?.id ?: -1,
                            name = item.partner?.name ?: ""
                        )
                    )
                }
            )
                } as output
            }
        }
    }
}
