/*
 * Supplies, as a no-argument function object, either a ViewModel factory for one of many screens
 * or a side effect on a trip presenter, depending on an integer fixed at construction. The
 * fragment constructor stores the fragment and a lazy store owner, and invoke reads the lazy value
 * only when it is called, not when the object is built. The presenter constructor fixes variant 9,
 * which pushes stored settings into the presenter and returns Unit. Because receiver and argument
 * are typed Any, each branch casts them, so variant, receiver type and argument type must be
 * supplied in matching combinations.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import com.cyteto.bid.MisaLixBidSubmissionFragment
import com.cyteto.help.HelpFragment
import com.cyteto.home.HomeFragment
import com.cyteto.insurancepolicy.InsurancePolicyBottomSheet
import com.cyteto.login.LoginFragment
import com.cyteto.reward_point_history.RewardPointHistoryFragment
import com.cyteto.rewards.RewardsFragment
import com.cyteto.rewardsleaderboard.RewardsLeaderboardFragment
import com.cyteto.seeallreview.RentalSeeAllReviewFragment
import com.cyteto.splash.SplashFragment
import com.cyteto.transactionhistory.InterCityTransactionHistoryFragment
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import com.cyteto.trip_review.RentalWelneLiaFragment
import com.cyteto.tripdetails.RentalCompletedTripDetailsFragment
import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment
import com.cyteto.tripdetails.RentalInProgressTripDetailsFragment

import kotlin.jvm.internal.Lambda

import trip.ScreenSettings
import trip.TripPresenter
import util.ActivityUtils
import util.LazyHolder
import vehiclechoice.RentalVehicleChoiceFragment

/**
 * Shared lambda body; [variant] selects which fragment or presenter the call is for.
 * Most variants resolve the ViewModel factory of the lazily produced store owner,
 * falling back to the fragment's own default factory.
 */
class ViewModelFactoryLambda : Lambda<Any?>, Function0<Any?> {

    /**
     * Selects the branch in invoke: 0 to 8 and 11 to 16 each name one fragment class, 9 is the
     * presenter update, 10 builds from the activity, and any other value falls to the in-progress
     * trip details case.
     */
    @JvmField
    val variant: Int

    /**
     * The fragment or presenter that the chosen branch casts to; a type that does not match
     * variant makes invoke throw ClassCastException.
     */
    @JvmField
    val receiver: Any

    /**
     * Holds what the branch reads: a Lazy of a ViewModelStoreOwner for factory variants, a
     * LazyHolder for variant 10, and ScreenSettings for variant 9.
     */
    @JvmField
    val argument: Any

    /**
     * Used for every variant except 9; the caller must pair the variant with the fragment class
     * its branch casts to.
     */
    constructor(fragment: Fragment, lazy: Lazy<*>, variant: Int) : super(0) {
        this.variant = variant
        this.receiver = fragment
        this.argument = lazy
    }

    /**
     * Fixes variant 9 so invoke forwards settings to presenter.update.
     */
    constructor(presenter: TripPresenter, settings: ScreenSettings, marker: Boolean) : super(0) {
        this.variant = 9
        this.receiver = presenter
        this.argument = settings
    }

    /**
     * Returns a ViewModelProvider factory for factory variants, the ActivityUtils.create result
     * for 10, and Unit for 9, so callers get a value of type Any? in every case.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Reading value initialises the lazy on first access; the cast throws if it yields
                // something that is not a ViewModelStoreOwner.
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                // The as? cast gives null when the owner does not provide a default factory, which
                // sends control to the fallback.
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                // Example: with variant 0 and an owner lacking HasDefaultViewModelProviderFactory,
                // the result is the RewardPointHistoryFragment's own default factory; otherwise
                // the owner's factory wins.
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RewardPointHistoryFragment).defaultViewModelProviderFactory
            }
            // Same owner-first resolution as variant 0, falling back to RewardsFragment.
            1 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RewardsFragment).defaultViewModelProviderFactory
            }
            // Same resolution, falling back to RewardsLeaderboardFragment.
            2 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RewardsLeaderboardFragment).defaultViewModelProviderFactory
            }
            3 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RentalSeeAllReviewFragment).defaultViewModelProviderFactory
            }
            // Same resolution, falling back to HelpFragment.
            4 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as HelpFragment).defaultViewModelProviderFactory
            }
            5 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as SplashFragment).defaultViewModelProviderFactory
            }
            6 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as HomeFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as InterCityTransactionHistoryFragment).defaultViewModelProviderFactory
            }
            // Same resolution, falling back to the InsurancePolicyBottomSheet, which must
            // therefore expose a default factory like the fragments.
            8 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as InsurancePolicyBottomSheet).defaultViewModelProviderFactory
            }
            // Runs only a side effect; Unit is returned to fit the function's Any? result.
            9 -> {
                val settings = argument as ScreenSettings
                (receiver as TripPresenter).update(settings)
                return Unit
            }
            10 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this branch must be invoked while it is attached.
                val activity: FragmentActivity = (receiver as RentalVehicleChoiceFragment).requireActivity()
                // Reads the settings from the LazyHolder at call time and passes only their source
                // together with the activity.
                return ActivityUtils.create(activity, ((argument as LazyHolder).value as ScreenSettings).source)
            }
            // Same owner-first resolution, falling back to RentalTripRequestReviewFragment.
            11 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RentalTripRequestReviewFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RentalWelneLiaFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as MisaLixBidSubmissionFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as LoginFragment).defaultViewModelProviderFactory
            }
            // Same resolution, falling back to the completed trip details fragment.
            15 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RentalCompletedTripDetailsFragment).defaultViewModelProviderFactory
            }
            // Same resolution, falling back to the confirmed trip details fragment.
            16 -> {
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RentalConfirmedTripDetailsFragment).defaultViewModelProviderFactory
            }
            else -> {
                // Catch-all: variant 17 and any other unlisted value, including negatives, take
                // this branch and cast receiver to the in-progress trip details fragment, throwing
                // if it is another class.
                val value = (argument as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory
                    ?: (receiver as RentalInProgressTripDetailsFragment).defaultViewModelProviderFactory
            }
        }
    }
}
