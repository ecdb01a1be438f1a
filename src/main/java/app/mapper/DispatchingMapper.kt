/*
 * Converts network response objects into app entity objects, with the conversion picked by an
 * integer kind fixed at construction. The map function casts its untyped input to the response
 * type that kind expects and builds the matching entity, filling missing fields with defaults such
 * as -1, 0 or "". The same kind also picks a default value in readConfigValue. A companion factory
 * reads calendar item style attributes, checks the insets and returns an instance of kind 28. The
 * only per-instance state is kind, and the companion holds one mutable shared slot.
 */
package app.mapper

import mapper.ResultMapper
import com.google.android.material.shape.ShapePath as LinePainter
import com.google.android.material.R
import androidx.core.util.Preconditions
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel

import android.content.Context
import android.graphics.Rect

import com.cyteto.apiresponse.common.ActivePromoCode
import com.cyteto.apiresponse.common.ActivePromoCodeApiResponse
import com.cyteto.apiresponse.common.AppliedPromoCodeApiResponse
import com.cyteto.apiresponse.common.PromoCode
import com.cyteto.apiresponse.common.PromoListApiResponse
import com.cyteto.apiresponse.credential.VerifyOtpApiResponse
import com.cyteto.apiresponse.rental.RentalPaymentMethodApiResponse
import com.cyteto.apiresponse.rental.RentalPaymentMethodOfferApiResponse
import com.cyteto.apiresponse.rental.RentalVerifyBookingApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBookingReviewSubmitApiResponse
import com.cyteto.entity.common.PromoApiEntity
import com.cyteto.entity.common.PromoCodeDetails
import com.cyteto.entity.credential.VerifyOtpApiEntity
import com.cyteto.entity.rental.RentalPaymentMethodApiEntity
import com.cyteto.entity.rental.RentalPaymentMethodListItemApiEntity
import com.cyteto.entity.rental.RentalVerifyBookingApiEntity
import com.cyteto.entity.rental_return.MisaLixBookingReviewSubmitApiEntity

/**
 * kind never changes after construction, so every call to map or readConfigValue on one instance
 * takes the same branch.
 */
class DispatchingMapper(@JvmField val kind: Int) : ResultMapper<Any?, Any?> {

    /**
     * Each branch casts input to one response type, so a caller must pass the type that matches
     * kind; any other type makes the cast throw. For example, kind 22 with a response whose
     * message is null and token "abc" gives an entity with message "" and token "abc".
     */
    override fun map(input: Any?): Any? = when (kind) {

        // input = PromoListApiResponse
        // output = List<PromoApiEntity>
        21 -> {
            // A null input makes this cast throw too, because the target type is non-null.
            val response = input as PromoListApiResponse
            // A null applied_promocodes gives an empty list rather than null. For each element, a
            // null active becomes 0, and isActive is true only when active is exactly 1.
            response.applied_promocodes?.map {
                PromoApiEntity(
                    id = it.id ?: -1,
                    active = it.active ?: 0,
                    isActive = it.active == 1,
                    promoCodeDetails = PromoCodeDetails(
                        id = it.promocode.id ?: -1,
                        promoCode = it.promocode.promocode ?: "",
                        service_type = it.promocode.service_type ?: "",
                        discount = it.promocode.discount ?: 0,
                        discount_type = it.promocode.discount_type ?: "",
                        validUntil = it.promocode.upto ?: -1,
                        expiration_date = it.promocode.expiration_date ?: "",
                        description = it.promocode.description ?: "",
                    )
                )
            } ?: listOf<PromoApiEntity>()
        }

        // input = VerifyOtpApiResponse
        // output = VerifyOtpApiEntity
        22 -> {
            val response = input as VerifyOtpApiResponse
            VerifyOtpApiEntity(
                message = response.message ?: "",
                token = response.token ?: ""
            )
        }

        // input = ActivePromoCodeApiResponse
        // output = PromoApiEntity
        23 -> {
            val response = input as ActivePromoCodeApiResponse
            // let is called without a safe call, so the block always runs. A null active_promocode
            // still yields an entity, with id -1, active -1 (not 0 as in kind 21), isActive false
            // and empty or -1 detail fields.
            response.active_promocode.let {
                PromoApiEntity(
                    id = it?.id ?: -1,
                    active = it?.active ?: -1,
                    isActive = it?.active == 1,
                    promoCodeDetails = PromoCodeDetails(
                        id = it?.promocode?.id ?: -1,
                        promoCode = it?.promocode?.promocode ?: "",
                        service_type = it?.promocode?.service_type ?: "",
                        discount = it?.promocode?.discount ?: 0,
                        discount_type = it?.promocode?.discount_type ?: "",
                        validUntil = it?.promocode?.upto ?: -1,
                        expiration_date = it?.promocode?.expiration_date ?: "",
                        description = it?.promocode?.description ?: "",
                    )
                )
            }
        }

        // input = RentalPaymentMethodApiResponse
        // output = RentalPaymentMethodApiEntity
        // icon values are drawable resource ids
        24 -> {
            val response = input as RentalPaymentMethodApiResponse
            // The list always holds three items with ids 1, 2 and 3 in that order. Names and logos
            // are fixed, and only each discountOff comes from the response, becoming "" when
            // offers or that field is null.
            RentalPaymentMethodApiEntity(
                mutableListOf(
                    RentalPaymentMethodListItemApiEntity(
                        id = 1,
                        logo = 2131165596,
                        name = "bKash payment",
                        discountOff = response.offers?.BKASH ?: ""
                    ),
                    RentalPaymentMethodListItemApiEntity(
                        id = 2,
                        logo = 2131165599,
                        name = "Nagad payment",
                        discountOff = response.offers?.NAGAD ?: ""
                    ),
                    RentalPaymentMethodListItemApiEntity(
                        id = 3,
                        logo = 2131165600,
                        name = "Other payments",
                        discountOff = response.offers?.SSL_COMMERZ ?: ""
                    )
                )
            )
        }

        // input = RentalVerifyBookingApiResponse
        // output = RentalVerifyBookingApiEntity
        25 -> {
            // After this cast, input is smart-cast to the response type, and code, status and
            // message are copied as they are, with no defaults.
            input as RentalVerifyBookingApiResponse
            RentalVerifyBookingApiEntity(
                code = input.code,
                status = input.status,
                message = input.message
            )
        }

        // input = MisaLixBookingReviewSubmitApiResponse
        // output = MisaLixBookingReviewSubmitApiEntity
        else -> {
            // Every kind other than 21 to 25, including 28 from fromStyleResource, takes this
            // branch.
            input as MisaLixBookingReviewSubmitApiResponse
            MisaLixBookingReviewSubmitApiEntity(
                message = input.message ?: ""
            )
        }
    }

    /**
     * Returns null for every container and every kind.
     */
    fun getComponents(container: Any?): Any? {
        return null
    }

    // Reads the measurement flag selected by kind.
    fun readConfigValue(): Any? {
        // The result type depends on kind. Kinds 3, 8, 9, 10 and 14 give Long 0, kind 12 gives Int
        // 0, kind 13 gives null, and every other kind gives false. A caller casting kind 12's
        // result to Long would therefore fail.
        return when (kind) {
            3 -> {
                0L
            }

            4 -> {
                false
            }

            5 -> {
                false
            }

            6 -> {
                false
            }

            7 -> {
                false
            }

            8 -> {
                0L
            }

            9 -> {
                0L
            }

            10 -> {
                0L
            }

            11 -> {
                false
            }

            12 -> {
                0
            }

            13 -> {
                null
            }

            14 -> {
                0L
            }

            15 -> {
                false
            }

            16 -> {
                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Each call builds a new list, so callers never share one.
     */
    fun newEmptyList(): Any? {
        return mutableListOf<Any?>()
    }

    fun applyOffset(
        length: Float,
        center: Float,
        interpolation: Float,
        path: LinePainter
    ) {
        // Adds a line from the path's current point to (length, 0). center and interpolation do
        // not change the result.
        path.lineTo(length, 0.0f)
    }

    companion object {
        /**
         * Starts as null, and nothing in this class assigns it, so readers must check for null.
         */
        @JvmField
        var sharedInstance: DispatchingMapper? = null

        // Reads the style attributes, then returns a mapper of kind 28.
        @JvmStatic
        fun fromStyleResource(context: Context, styleResId: Int): DispatchingMapper {
            // A zero style id throws IllegalArgumentException before any attribute is read.
            Preconditions.checkArgument(
                styleResId != 0,
                "Cannot create a CalendarItemStyle with a styleResId of 0"
            )
            // The index arguments below refer to positions within this attribute set, and each
            // read returns its given default when the style lacks that attribute.
            val a = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem)
            val insetLeft = a.getDimensionPixelOffset(0, 0)
            val insetTop = a.getDimensionPixelOffset(2, 0)
            val insetRight = a.getDimensionPixelOffset(1, 0)
            val insetBottom = a.getDimensionPixelOffset(3, 0)
            // The four insets are stored as the Rect's left, top, right and bottom. For insets 4,
            // 8, 4, 8 this gives Rect(4, 8, 4, 8).
            val rect = Rect(insetLeft, insetTop, insetRight, insetBottom)
            MaterialResources.getColorStateList(context, a, 4)
            MaterialResources.getColorStateList(context, a, 9)
            MaterialResources.getColorStateList(context, a, 7)
            a.getDimensionPixelSize(8, 0)
            ShapeAppearanceModel.builder(context, a.getResourceId(5, 0), a.getResourceId(6, 0)).build()
            // Every read from a happens above this line, because the typed array must not be used
            // after it is recycled.
            a.recycle()
            val mapper = DispatchingMapper(28)
            // These checks run after the mapper is built, so a negative inset such as a left of -2
            // throws IllegalArgumentException and no mapper is returned.
            Preconditions.checkArgumentNonnegative(rect.left)
            Preconditions.checkArgumentNonnegative(rect.top)
            Preconditions.checkArgumentNonnegative(rect.right)
            Preconditions.checkArgumentNonnegative(rect.bottom)
            return mapper
        }
    }
}
