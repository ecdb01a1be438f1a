package app.mapping

import mapper.ResultMapper

import clock.ClockSource

import logging.Logger2

import trimming.TraceTrimmer

import android.graphics.Path

import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.x3
import com.google.android.gms.internal.measurement.z3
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

import keyframe.KeyframePair

import provider.IntProvider

import animation.KeyframeSource

import java.util.concurrent.ConcurrentSkipListMap

class MultiModeMapper(val kind: Int) : ResultMapper, ClockSource, Logger2, TraceTrimmer, KeyframeSource, IntProvider {

    companion object {
        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }
    }

    override fun getEndProgress() = 1f

    override fun closeLog() {}

    override fun isCachedValueEnabled(progress: Float) = throw IllegalStateException("not implemented")

    override fun getStartProgress() = 0f

    override fun getCurrentKeyframe(): KeyframePair = throw IllegalStateException("not implemented")

    override fun isValueChanged(progress: Float) = false

    override fun getLogText(): String? = null

    // Keeps the first and last 512 frames of a stack trace longer than 1024 frames.
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?>? {
        return if (elements.size <= 1024) elements else elements.let {
            val newArray = arrayOfNulls<StackTraceElement>(1024)
            System.arraycopy(elements, 0, newArray, 0, 512)
            System.arraycopy(elements, elements.size - 512, newArray, 512, 512)
            newArray

        }
    }

    override fun writeLog(message: String?, timestamp: Long) {}

    override fun isEmpty() = true

    override fun mapResponse(input: Any?): Any? {
        return when (kind) {
            21 -> (input as PromotionApiResponse).let { response ->
                PromotionApiEntity(response.offers.map {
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
                RentalAllRatingsApiEntity(
                    it.code ?: -1,
                    it.status ?: "",
                    it.message ?: "",
                    it.ratings?.map { item ->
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

    override fun construct(): Any = ConcurrentSkipListMap<Any?, Any?>()


    // Reads the measurement flag value selected by kind.
    override fun readFlag(): Any? {
        return when (kind) {
            3 -> b4_2.q.get().run { d4_2.h.a() as Boolean }
            4 -> b4_2.q.get().run { d4_2.k.a() as Boolean }
            5 -> J3_2.q.get().run { L3_2.b.a() as Boolean }
            6 -> T2_2.q.get().run { V2_2.a.a() as Boolean }
            7 -> U2_2.q.get().run { (W2_2.S.a() as Long).toInt() }
            8 -> U2_2.q.get().run { W2_2.b.a() as Long }
            9 -> U2_2.q.get().run { W2_2.O.a() as Long }
            10 -> U2_2.q.get().run { (W2_2.r.a() as Long).toInt() }
            11 -> U2_2.q.get().run { W2_2.e.a() as Long }
            12 -> x3.q.get().run { z3.a.a() as Boolean }
            13 -> U2_2.q.get().run { W2_2.A.a() as String? }
            14 -> U2_2.q.get().run { W2_2.f.a() as String? }
            15 -> Q3_2.q.get().run { S3_2.a.a() as Boolean }
            16 -> i4_2.q.get().run { k4_2.d.a() as Boolean }
            else -> U2_2.q.get().run { (W2_2.Z.a() as Long).toInt() }
        }
    }

}
