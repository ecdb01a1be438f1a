/*
 * Converts API response objects into entity objects, picking the conversion by the kind fixed at
 * construction, and returns a per-kind default from readFlag. Both map and readFlag read the same
 * kind, so one instance serves one response type and one default. The other members sit outside
 * that path: a line path builder, a stack trace trimmer, constant progress values, and log and
 * keyframe members that return fixed results, do nothing or throw.
 */
package app.mapping

import mapper.ResultMapper





import android.graphics.Path

import com.cyteto.apiresponse.common.PromotionApiResponse
import com.cyteto.apiresponse.intercity.InterCityDeletePaymentMethodApiResponse
import com.cyteto.apiresponse.rental.RentalAllRatingsApiResponse
import com.cyteto.apiresponse.rental.map.PlaceAutoCompleteApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixCancelBiddingApiResponse
import com.cyteto.entity.common.PromotionApiEntity
import com.cyteto.entity.common.PromotionItemApiEntity
import com.cyteto.entity.intercity.InterCityDeletePaymentMethodApiEntity
import com.cyteto.entity.rental.RentalAllRatingsApiEntity
import com.cyteto.entity.rental.RentalAllRatingsItemApiEntity
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import com.cyteto.entity.rental_return.MisaLixCancelBiddingApiEntity

import com.airbnb.lottie.value.Keyframe




import java.util.concurrent.ConcurrentSkipListMap

class MultiModeMapper(val kind: Int) : ResultMapper<Any?, Any?> {

    companion object {
        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            // The path starts at the first point and has a single straight segment to the second.
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }
    }

    fun getEndProgress() = 1f

    fun closeLog() {}

    fun isCachedValueEnabled(progress: Float): Boolean = throw IllegalStateException("not implemented")

    fun getStartProgress() = 0f

    fun getCurrentKeyframe(): Keyframe<Any?> = throw IllegalStateException("not implemented")

    fun isValueChanged(progress: Float) = false

    fun getLogText(): String? = null

    // Keeps the first and last 512 frames of a stack trace longer than 1024 frames.
    fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?>? {
        // For 1500 frames the result holds indices 0 to 511, then 988 to 1499, 1024 entries in
        // all. Arrays of 1024 or fewer frames come back as the same array, not a copy.
        return if (elements.size <= 1024) elements else elements.let {
            val newArray = arrayOfNulls<StackTraceElement>(1024)
            System.arraycopy(elements, 0, newArray, 0, 512)
            System.arraycopy(elements, elements.size - 512, newArray, 512, 512)
            newArray

        }
    }

    fun writeLog(message: String?, timestamp: Long) {}

    fun isEmpty() = true

    /**
     * The input is cast to the response type for kind, so a mismatched input throws
     * ClassCastException. Any kind other than 21 to 24 takes the last branch.
     */
    override fun map(input: Any?): Any? {
        return when (kind) {
            21 -> (input as PromotionApiResponse).let { response ->
                PromotionApiEntity(response.offers.map {
                    // Each null field becomes -1 for numbers or an empty string for text.
                    PromotionItemApiEntity(
                        it.id ?: -1,
                        it.title ?: "",
                        it.description ?: "",
                        it.background_color ?: "",
                        it.landing ?: "",
                        it.sequence ?: -1
                    )
                })
            }

            22 -> (input as InterCityDeletePaymentMethodApiResponse).let {
                InterCityDeletePaymentMethodApiEntity(
                    it.message ?: ""
                )
            }

            23 -> (input as RentalAllRatingsApiResponse).let {
                // Null rating items are dropped, and a null ratings list becomes an empty list. A
                // missing user gives id -1 and an empty name and image.
                RentalAllRatingsApiEntity(
                    it.code ?: -1,
                    it.status ?: "",
                    it.message ?: "",
                    it.ratings?.filterNotNull()?.map { item ->
                        RentalAllRatingsItemApiEntity(
                            item.rating ?: 0,
                            item.review ?: "",
                            item.user?.id ?: -1,
                            item.user?.first_name ?: "",
                            item.user?.image ?: "",
                            item.completed_at ?: "",
                        )
                    } ?: listOf()
                )
            }

            // Unlike the other branches this returns a list, one entity per prediction, with both
            // coordinates 0.0 and the source set to api.
            24 -> (input as PlaceAutoCompleteApiResponse).let { response ->
                response.predictions.map {
                    PlaceAutoCompleteEntity(
                        it.description,
                        it.place_id,
                        it.structured_formatting.secondary_text,
                        0.0,
                        0.0,
                        "api"
                    )
                }
            }

            else -> (input as MisaLixCancelBiddingApiResponse).let {
                MisaLixCancelBiddingApiEntity(
                    it.message ?: ""
                )
            }
        }
    }

    /**
     * Each call returns a new empty sorted map. With natural ordering its keys must be non-null
     * and mutually comparable.
     */
    fun construct(): Any = ConcurrentSkipListMap<Any?, Any?>()


    // Reads the measurement flag value selected by kind.
    fun readFlag(): Any? {
        // Kinds 3 to 16 return false, 0, 0L or null. Every other kind, including the mapping kinds
        // 21 to 24, returns the Int 0.
        return when (kind) {
            3 -> false
            4 -> false
            5 -> false
            6 -> false
            7 -> 0
            8 -> 0L
            9 -> 0L
            10 -> 0
            11 -> 0L
            12 -> false
            13 -> null
            14 -> null
            15 -> false
            16 -> false
            else -> 0
        }
    }

}
