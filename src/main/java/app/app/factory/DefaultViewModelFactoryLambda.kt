/*
 * Acts as one zero-argument lambda type shared by many screens, where the integer id chosen at
 * construction selects what invoke produces. Most ids return a ViewModelProvider.Factory: the
 * default factory of a ViewModelStoreOwner pulled from a Lazy, or the target fragment's own
 * default factory when that owner offers none. Ids 4 and 28, and every id outside 0 to 28, instead
 * pass the target's hosting activity and a ScreenSettings source to ActivityUtils.createFactory.
 * Id 27 returns a File path for a preferences data store. The target and dependency fields are
 * untyped, so each branch casts them, and a wrong pairing of id, target and dependency fails only
 * when invoke runs.
 */
package app.factory

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.cyteto.bid_details.MisaLixBidDetailsFragment
import com.cyteto.bid_details.MisaLixCancelBidBottomSheet
import com.cyteto.biding.RentalBiddingFragment
import com.cyteto.biding.RentalBookingDetailsBottomSheet
import com.cyteto.biding.RentalCancelTripBottomSheet
import com.cyteto.choose_places.BellaRiaPickerFragment
import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment
import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import com.cyteto.managepayment.ManagePaymentFragment
import com.cyteto.menu.MenuFragment
import com.cyteto.notification.NotificationFragment
import com.cyteto.offer.OfferFragment
import com.cyteto.partnerprofile.RentalPartnerProfileFragment
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment
import com.cyteto.profile.ProfileUpdateFragment
import com.cyteto.promocode.PromoCodeFragment
import com.cyteto.registration.RegistrationFragment
import com.cyteto.rental_home.QuaveRexFragment
import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsFragment
import com.cyteto.returntriphome.MisaLixFilterBottomSheet
import com.cyteto.returntriphome.MisaLixHomeFragment
import com.cyteto.vehicle_choice.RentalVehicleChoiceFragment
import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import com.cyteto.verifyotp.VerifyOtpFragment
import datastore.DataStoreName
import util.LazyHolder
import app.hilt.fragments.MisaLixTripHistoryFragment
import settings.ScreenSettings
import triphistory.RentalTripHistoryFragment
import util.ActivityUtils
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Shared lazy producer: depending on [id] it resolves the default view model factory
 * of a screen, a factory bound to the hosting activity, or a preferences data store file.
 */
class DefaultViewModelFactoryLambda(
    @JvmField val id: Int,
    @JvmField val target: Any?,
    @JvmField val dependency: Any?
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Returns Any, so the caller must cast the result to the factory or File it expects. Nothing
     * is cached here: each call reads the Lazy or holder again and, in the activity branches,
     * calls ActivityUtils.createFactory again.
     */
    override fun invoke(): Any {
        // The id must match the kinds of target and dependency passed in. A wrong dependency
        // throws ClassCastException at once. In the owner-based branches a wrong target is caught
        // only when the fallback is reached, because the elvis operator skips the target cast
        // whenever the owner supplies a factory.
        return when (id) {
            // This owner-first pattern is repeated by ids 0 to 26, except 4. The owner's factory
            // takes precedence, and the target fragment's own default factory is used only when
            // the owner does not implement HasDefaultViewModelProviderFactory.
            0 -> {
                // Reading value forces the Lazy to initialize, so the owner is resolved when the
                // factory is requested, not when this lambda is built. The cast requires that
                // value to be a ViewModelStoreOwner.
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixBidDetailsFragment).defaultViewModelProviderFactory
            }
            1 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixCancelBidBottomSheet).defaultViewModelProviderFactory
            }
            2 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as ManagePaymentFragment).defaultViewModelProviderFactory
            }
            3 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalBiddingFragment).defaultViewModelProviderFactory
            }
            // Unlike the owner-based ids, this branch consults no ViewModelStoreOwner and always
            // hands the hosting activity to ActivityUtils.createFactory. Its dependency is a
            // LazyHolder, not a Kotlin Lazy.
            4 -> {
                // requireActivity throws IllegalStateException when the sheet is not attached, so
                // this lambda must only be invoked while the fragment is attached to an activity.
                val activity: FragmentActivity = (target as RentalBookingDetailsBottomSheet).requireActivity()
                // The ScreenSettings value is read from the holder on every call, and only its
                // source is forwarded along with the activity.
                ActivityUtils.createFactory(activity, ((dependency as LazyHolder).value as ScreenSettings).source)
            }
            5 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalCancelTripBottomSheet).defaultViewModelProviderFactory
            }
            6 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MenuFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalTripHistoryFragment).defaultViewModelProviderFactory
            }
            // Ids 7 and 8 both fall back to a trip history fragment, but the two classes come from
            // different packages and cannot be swapped as targets.
            8 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixTripHistoryFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as NotificationFragment).defaultViewModelProviderFactory
            }
            10 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as BellaRiaPickerFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as OfferFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalVehicleChoiceFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalPartnerProfileFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalVehicleDetailsFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixCompletedTripDetailsFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixReviewBottomSheet).defaultViewModelProviderFactory
            }
            17 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixConfirmedTripDetailsFragment).defaultViewModelProviderFactory
            }
            18 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as InterCityPaymentCheckoutFragment).defaultViewModelProviderFactory
            }
            19 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as VerifyOtpFragment).defaultViewModelProviderFactory
            }
            20 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RentalPaymentDetailsFragment).defaultViewModelProviderFactory
            }
            21 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixLocationPickerFragment).defaultViewModelProviderFactory
            }
            22 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as ProfileUpdateFragment).defaultViewModelProviderFactory
            }
            23 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as PromoCodeFragment).defaultViewModelProviderFactory
            }
            24 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as RegistrationFragment).defaultViewModelProviderFactory
            }
            25 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as QuaveRexFragment).defaultViewModelProviderFactory
            }
            // This is the last owner-first branch. Id 26 falls back to the return-trip vehicle
            // details fragment, which is a different class from the rental vehicle details
            // fragment used by id 14.
            26 -> {
                val owner = (dependency as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (target as MisaLixVehicleDetailsFragment).defaultViewModelProviderFactory
            }
            // Id 27 returns a File instead of a factory. Its target must be a Context and its
            // dependency a DataStoreName.
            27 -> {
                val context = target as Context
                val name = (dependency as DataStoreName).name
                // Example: a DataStoreName whose name is settings gives settings.preferences_pb,
                // and the next line places it at datastore/settings.preferences_pb under the files
                // directory.
                val fileName = name + ".preferences_pb"
                // Using applicationContext means an Activity, Fragment-host or application context
                // passed as target all resolve to the same path. Constructing the File creates
                // neither the datastore folder nor the file on disk.
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
            // Id 28 works like id 4 but for the filter bottom sheet, so the same rule applies: the
            // sheet must be attached when invoke runs.
            28 -> {
                val activity: FragmentActivity = (target as MisaLixFilterBottomSheet).requireActivity()
                ActivityUtils.createFactory(activity, ((dependency as LazyHolder).value as ScreenSettings).source)
            }
            else -> {
                // This is the fallback for every id other than 0 to 28, including negative ones.
                // The target is treated as the home fragment, so an unrecognized id paired with
                // any other target type throws ClassCastException here.
                val activity: FragmentActivity = (target as MisaLixHomeFragment).requireActivity()
                // As in ids 4 and 28, the holder's ScreenSettings source is forwarded with the
                // activity, and the holder must contain a ScreenSettings or the cast fails.
                ActivityUtils.createFactory(activity, ((dependency as LazyHolder).value as ScreenSettings).source)
            }
        }
    }
}
