package app.mapper

import clock.ClockSource
import transform.ResultMapper
import factory.InstanceFactory
import logging.Logger2
import container.DependencyContainer
import shape.LinePainter
import styles.StyleAttrIds
import util.Checks
import util.FontHolder

import android.content.Context
import android.graphics.Rect

import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f3
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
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

class DispatchingMapper(@JvmField val kind: Int) : ResultMapper, ClockSource, InstanceFactory, Logger2 {

    override fun map(input: Any?): Any? = when (kind) {

        // input = PromoListApiResponse
        // output = List<PromoApiEntity>
        21 -> {
            val response = input as PromoListApiResponse
            response.applied_promocodes?.map {
                PromoApiEntity(
                    id = it.id ?: -1,
                    active = it.active ?: 0,
                    isActive = it.active == 1,
                    promoCode = PromoCodeDetails(
                        id = it.promocode.id ?: -1,
                        promocode = it.promocode.promocode ?: "",
                        service_type = it.promocode.service_type ?: "",
                        discount = it.promocode.discount ?: 0,
                        discount_type = it.promocode.discount_type ?: "",
                        upto = it.promocode.upto ?: -1,
                        expiration_date = it.promocode.expiration_date ?: "",
                        description = it.promocode.description ?: "",
                    )
                )
            } ?: listOf()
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
            response.active_promocode.let {
                PromoApiEntity(
                    id = it?.id ?: -1,
                    active = it?.active ?: -1,
                    isActive = it?.active == 1,
                    promoCode = PromoCodeDetails(
                        id = it?.promocode?.id ?: -1,
                        promocode = it?.promocode?.promocode ?: "",
                        service_type = it?.promocode?.service_type ?: "",
                        discount = it?.promocode?.discount ?: 0,
                        discount_type = it?.promocode?.discount_type ?: "",
                        upto = it?.promocode?.upto ?: -1,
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
            RentalPaymentMethodApiEntity(
                mutableListOf(
                    RentalPaymentMethodListItemApiEntity(
                        id = 1,
                        icon = 2131165596,
                        name = "bKash payment",
                        offer = response.offers?.BKASH ?: ""
                    ),
                    RentalPaymentMethodListItemApiEntity(
                        id = 2,
                        icon = 2131165599,
                        name = "Nagad payment",
                        offer = response.offers?.NAGAD ?: ""
                    ),
                    RentalPaymentMethodListItemApiEntity(
                        id = 3,
                        icon = 2131165600,
                        name = "Other payments",
                        offer = response.offers?.SSL_COMMERZ ?: ""
                    )
                )
            )
        }

        // input = RentalVerifyBookingApiResponse
        // output = RentalVerifyBookingApiEntity
        25 -> {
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
            input as MisaLixBookingReviewSubmitApiResponse
            MisaLixBookingReviewSubmitApiEntity(
                message = input.message ?: ""
            )
        }
    }

    override fun getComponents(container: DependencyContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    // Reads the measurement flag selected by kind.
    override fun readConfigValue(): Any? {
        return when (kind) {
            3 -> {
                U2_2.q.get()
                W2_2.a.a() as Long
            }

            4 -> {
                b4_2.q.get()
                d4_2.g.a() as Boolean
            }

            5 -> {
                l3_2.q.get()
                n3_2.a.a() as Boolean
            }

            6 -> {
                f3.q.get()
                h3_2.a.a() as Boolean
            }

            7 -> {
                t4_2.q.get()
                u4_2.a.a() as Boolean
            }

            8 -> {
                U2_2.q.get()
                W2_2.N.a() as Long
            }

            9 -> {
                U2_2.q.get()
                W2_2.w.a() as Long
            }

            10 -> {
                U2_2.q.get()
                W2_2.X.a() as Long
            }

            11 -> {
                a3_2.q.get()
                c3_2.d.a() as Boolean
            }

            12 -> {
                U2_2.q.get()
                (W2_2.d.a() as Long).toInt()
            }

            13 -> {
                U2_2.q.get()
                W2_2.G.a() as String?
            }

            14 -> {
                U2_2.q.get()
                W2_2.H.a() as Long
            }

            15 -> {
                s3_2.q.get()
                u3_2.a.a() as Boolean
            }

            16 -> {
                m3_2.q.get()
                o3_2.a.a() as Boolean
            }

            else -> {
                i4_2.q.get()
                k4_2.e.a() as Boolean
            }
        }
    }

    override fun newEmptyList(): Any? {
        return mutableListOf<Any?>()
    }

    fun applyOffset(
        length: Float,
        center: Float,
        interpolation: Float,
        path: LinePainter
    ) {
        path.lineTo(length, 0.0f)
    }

    companion object {
        @JvmField
        var sharedInstance: DispatchingMapper? = null

        // Reads the style attributes, then returns a mapper of kind 28.
        @JvmStatic
        fun fromStyleResource(context: Context, styleResId: Int): DispatchingMapper {
            Checks.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            val a = context.obtainStyledAttributes(styleResId, StyleAttrIds.calendarItem)
            val insetLeft = a.getDimensionPixelOffset(0, 0)
            val insetTop = a.getDimensionPixelOffset(2, 0)
            val insetRight = a.getDimensionPixelOffset(1, 0)
            val insetBottom = a.getDimensionPixelOffset(3, 0)
            val rect = Rect(insetLeft, insetTop, insetRight, insetBottom)
            FontHolder.readColorStateList(context, a, 4)
            FontHolder.readColorStateList(context, a, 9)
            FontHolder.readColorStateList(context, a, 7)
            a.getDimensionPixelSize(8, 0)
            ShapeStyle.builder(context, a.getResourceId(5, 0), a.getResourceId(6, 0), SizeValue(0)).build()
            a.recycle()
            val mapper = DispatchingMapper(28)
            Checks.checkValue(rect.left)
            Checks.checkValue(rect.top)
            Checks.checkValue(rect.right)
            Checks.checkValue(rect.bottom)
            return mapper
        }
    }
}
