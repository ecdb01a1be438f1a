/*
 * Wraps a source object and an integer kind into a no-argument function whose result depends on
 * that kind. invoke() branches on kind, and each branch does one of four things. It returns the
 * source cast to a fragment type, calls a nested provider or an arguments lambda, returns a
 * fragment's arguments bundle, or (for kind 14) builds a navigation controller for a
 * NavHostFragment. The source is cast with as, so its runtime type must match what the kind
 * expects or a ClassCastException is thrown. Providers can wrap other providers, so one call may
 * pass through a chain before it returns.
 */
package help

import app.intercity.checkout.ProviderLambda
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cyteto.home.HomeFragment
import com.cyteto.insurancepolicy.InsurancePolicyBottomSheet
import com.cyteto.login.LoginFragment
import com.cyteto.splash.SplashFragment
import com.cyteto.transactionhistory.InterCityTransactionHistoryFragment
import com.cyteto.trip_request.RentalPaymentMethodSelectBottomSheet
import com.cyteto.trip_request.RentalTripRequestFragment
import util.UrlLauncher
import navigation.BackStackEntryState
import navigation.DeepLink
import navigation.GraphInflater
import navigation.HostNavigationController
import navigation.NavigationController
import navigators.DialogScreenNavigator
import navigators.FragmentScreenNavigator
import app.rental.tripdetails.ConfirmedFragmentArgumentsLambda
import app.rental.tripdetails.CompletedFragmentArgumentsLambda
import trip.FragmentArgumentsProvider
import vehicle.FragmentArgumentsProvider as VehicleArgumentsProvider
import booking.FragmentArgumentsProvider as BookingArgumentsProvider
import app.rental.bid.ReturnBidArgumentsLambda
import fonts.FontFileUtils
import app.rental.request.RentalVehicleChoiceFragment2
import kotlin.collections.ArrayDeque

/**
 * The source is held untyped, and its expected type is chosen by kind. Any kind outside 0 to 21
 * falls to the last branch, which expects a CompletedFragmentArgumentsLambda.
 */
class DependencyProvider(
    val source: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Nothing is cached, so each call repeats its branch's work; for kind 14 that means a new
     * controller every time.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (source as ProviderLambda).invoke()
            1 -> source as SplashFragment
            // Kinds 2, 4, 6, 8 and 19 delegate, so the result is whatever the inner provider's own
            // kind yields.
            2 -> (source as DependencyProvider).invoke()
            3 -> source as HomeFragment
            4 -> (source as DependencyProvider).invoke()
            5 -> source as InterCityTransactionHistoryFragment
            6 -> (source as DependencyProvider).invoke()
            7 -> source as InsurancePolicyBottomSheet
            8 -> (source as DependencyProvider).invoke()
            9 -> {
                val controller = source as NavigationController
                // A new inflater is built from the controller's context and navigator provider on
                // each call.
                GraphInflater(controller.context, controller.navigatorProvider)
            }
            // The source is the deep-link string; the other two arguments are passed as null.
            10 -> DeepLink(source as String, null, null)
            11 -> {
                val fragment = source as RentalPaymentMethodSelectBottomSheet
                // The arguments bundle is returned as is, and a fragment with no bundle throws
                // instead of yielding null; kind 12 follows the same rule.
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            12 -> {
                val fragment = source as RentalTripRequestFragment
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            // Passes a fixed numeric id to entry on the object that FontFileUtils.of returns for
            // this fragment.
            13 -> FontFileUtils.of(source as RentalVehicleChoiceFragment2).entry(2131231923)
            14 -> {
                // Builds the host's navigation controller and restores its saved state
                val fragment = source as NavHostFragment
                // Stops here if the fragment is not attached, since every later step needs a
                // context.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller: NavigationController = HostNavigationController(context)
                // Moves the controller's lifecycle observer from any earlier owner to this
                // fragment, so it follows only the fragment's lifecycle. The ?. on previousOwner
                // covers a controller that has no owner yet.
                if (fragment != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(observer)
                }
                val viewModelStore = fragment.viewModelStore
                // The view model from the fragment's store can only be swapped in while the back
                // queue is empty. Once a graph has put entries there, a different store makes this
                // throw.
                if (controller.viewModel != UrlLauncher.controllerViewModel(viewModelStore)) {
                    if (controller.backQueue.isNotEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.viewModel = UrlLauncher.controllerViewModel(viewModelStore)
                }
                val navigatorProvider = controller.navigatorProvider
                // Adds a dialog navigator and a fragment navigator, both on the child fragment
                // manager, so destinations of either kind can appear inside this host.
                navigatorProvider.add(DialogScreenNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val navigatorContext = fragment.requireContext()
                val childFragmentManager = fragment.childFragmentManager
                val fragmentId = fragment.id
                // Without an id of its own the fragment falls back to the default container
                val containerId = if (fragmentId == 0 || fragmentId == -1) 2131231592 else fragmentId
                navigatorProvider.add(FragmentScreenNavigator(navigatorContext, childFragmentManager, containerId))
                // consumeRestoredStateForKey also removes the bundle from the registry, so
                // restored state is read once and is null on a first start.
                val savedState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                var argumentsGraphId = 0
                if (savedState != null) {
                    // The class loader is set before any parcelables are read, so back stack
                    // entries unmarshal with the app's classes.
                    savedState.classLoader = context.classLoader
                    controller.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.backStackStates
                    // Old saved stacks are cleared so that only the restored ones remain.
                    backStackStates.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two lists are parallel. For example, destIds [10, 20] with ids ["a",
                    // "b"] map 10 to "a" and 20 to "b". backStackIds needs at least as many items
                    // as destIds or indexing throws, and if either list is missing no pairs are
                    // restored.
                    if (destIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in destIds) {
                            controller.backStackMap[destId] = backStackIds[index]
                            index++
                        }
                    }
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        // Each saved stack is stored under its own key built from the state id,
                        // and ids with no array there are skipped. Entries are cast to
                        // BackStackEntryState and appended in order, so the deque keeps the saved
                        // order.
                        for (stateId in stateIds) {
                            val states = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$stateId")
                            if (states != null) {
                                val deque = ArrayDeque<BackStackEntryState>(states.size)
                                for (parcelable in states) {
                                    deque.addLast(parcelable as BackStackEntryState)
                                }
                                backStackStates[stateId] = deque
                            }
                        }
                    }
                    // A missing key reads as false.
                    controller.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Registered after the restore, so the next save writes the controller's current
                // state under the same key read above.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    controller.saveState()
                }
                val graphState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A graph id saved earlier replaces the fragment's current graphId.
                    fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    // graphId is read when the save happens, so its latest value is what gets
                    // saved.
                    Bundle().apply { putInt("android-support-nav:fragment:graphId", fragment.graphId) }
                }
                val graphId = fragment.graphId
                val navInflater = controller.navInflater
                var startDestinationArgs: Bundle? = null
                // A non-zero graphId wins and is set with no start arguments. Only when it is 0
                // are the fragment arguments read, and if their graph id is also 0 the controller
                // is returned with no graph.
                if (graphId != 0) {
                    controller.setGraph(navInflater.value.inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        argumentsGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (argumentsGraphId != 0) {
                        controller.setGraph(navInflater.value.inflate(argumentsGraphId), startDestinationArgs)
                    }
                }
                controller
            }
            15 -> (source as VehicleArgumentsProvider).invoke()
            16 -> (source as BookingArgumentsProvider).invoke()
            17 -> (source as ReturnBidArgumentsLambda).invoke()
            18 -> source as LoginFragment
            19 -> (source as DependencyProvider).invoke()
            20 -> (source as FragmentArgumentsProvider).invoke()
            21 -> (source as ConfirmedFragmentArgumentsLambda).invoke()
            else -> (source as CompletedFragmentArgumentsLambda).invoke()
        }
    }
}
