/*
 * Hosts the bottom-navigation screens and wires them to a NavController. Dependency injection is
 * set up by hand: a lazily created ActivityComponentManager supplies the component, which injects
 * this activity once its context becomes available. The view-model factory and the saved-state
 * holder come from the same manager. initViews asks for notification permission, connects the
 * bottom bar and fab to navigation and may request an in-app review. onResume checks for an
 * immediate app update each time, and onDestinationChanged shows the bottom bar and fab only on
 * four top-level destinations.
 */
package com.cyteto.jatriuser.host

import androidx.activity.result.contract.ActivityResultContracts
import app.host.handlers.NavigationCallbacks
import dagger.hilt.android.internal.managers.ActivityComponentManager
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import appupdate.AppUpdateListener
import app.base.BaseActivity
import extensions.setOnClick
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.cyteto.jatriuser.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import host.HostInjector as MainActivityInjector
import hostbinding.ActivityMainBinding
import java.util.Locale
import app.prefs.PreferenceStore
import dagger.hilt.android.internal.managers.SavedStateHandleHolder as c_2

class MainActivity : BaseActivity<ActivityMainBinding>(), NavController.OnDestinationChangedListener,
    GeneratedComponentManager<Any> {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    var viewModelHolder: c_2? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var componentInjected = false

    init {
        // Fires when the context becomes available during creation, before onCreate's body; the
        // flag limits injection to a single call.
        addOnContextAvailableListener {
            if (!componentInjected) {
                componentInjected = true
                (generatedComponent() as MainActivityInjector).injectMainActivity(this)
            }
        }
    }

    /**
     * Result launchers are registered as field initializers because registration must happen
     * before the activity reaches STARTED.
     */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        NavigationCallbacks(this, 1).onActivityResult(it)
    }

    /**
     * The update flow's result is not read here.
     */
    val appUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    // The intercity QR scanner (zxing); its result opens the checkout (NavigationCallbacks kind 0)
    val scanLauncher = registerForActivityResult(com.journeyapps.barcodescanner.ScanContract()) {
        NavigationCallbacks(this, 0).onActivityResult(it)
    }

    lateinit var navController: NavHostController
    var appUpdateListener: AppUpdateListener? = null

    lateinit var sharedPrefHelper: PreferenceStore

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attaches creation extras to the retained saved-state holder
        if (application is GeneratedComponentManager<*>) {
            // An invalid holder gets this activity's default creation extras, so view models
            // created later can use them.
            val holder = componentManager().savedStateHandleHolder
            viewModelHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the holder after super.onDestroy().
        viewModelHolder?.clear()
    }

    override fun initViews() {
        // Changes the process default locale, so later default-locale formatting uses English.
        Locale.setDefault(Locale.ENGLISH)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
        binding.bottomNavigationView.background = null
        // The menu item at index 2 cannot be selected; the fab below navigates to nav_cyteto.
        binding.bottomNavigationView.menu.getItem(2).setEnabled(false)
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.landing_container) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)
        navController.addOnDestinationChangedListener(this)
        // Replaces the selection listener set by setupWithNavController; returning
        // onNavDestinationSelected's result marks the item selected only when navigation
        // succeeded.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
        binding.fab.setOnClick {
            navController.navigate(R.id.nav_cyteto)
        }
        // On the first launch the flag is still false, so no review is requested and the next
        // block sets it. From the second launch on it is true, and a review is requested each time
        // initViews runs.
        if (sharedPrefHelper.prefs.getBoolean("isFirstTimeAppOpen", false)) {
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Launched only when the request succeeded; a failed request does nothing.
                    manager.launchReviewFlow(this, task.result)
                }
            }
        }
        if (!sharedPrefHelper.prefs.getBoolean("isFirstTimeAppOpen", false)) {
            sharedPrefHelper.saveBoolean("isFirstTimeAppOpen", true)
        }
    }

    override fun createBinding(): ViewBinding =
        ActivityMainBinding.inflate(layoutInflater)

    fun checkForAppUpdate() {

        // A new manager and a new AppUpdateListener are made on every call, which means on every
        // onResume.
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        val task = appUpdateManager.appUpdateInfo

        appUpdateListener = AppUpdateListener(appUpdateManager,
            this@MainActivity)

        task.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    appUpdateLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkForAppUpdate()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Starts from the hidden, zero-margin layout, which the when below may override.
        binding.bottomAppBar.visibility = View.INVISIBLE
        binding.fab.visibility = View.INVISIBLE
        // Fresh MATCH_PARENT params are built on each call, so any other settings the container's
        // previous params had are replaced.
        val params = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        binding.landingContainer.layoutParams = params
        when (destination.id) {
            R.id.nav_cyteto, R.id.nav_menu, R.id.nav_history, R.id.nav_message -> {
                binding.bottomAppBar.visibility = View.VISIBLE
                binding.fab.visibility = View.VISIBLE
                // The bottom margin equals the bar's height, so a 168 px bar gives a 168 px margin
                // that keeps the container above it. Before the bar is laid out, its height is 0.
                params.setMargins(0, 0, 0, binding.bottomAppBar.height)
                binding.landingContainer.layoutParams = params
            }
            else -> {
                binding.bottomAppBar.visibility = View.INVISIBLE
                binding.fab.visibility = View.INVISIBLE
                params.setMargins(0, 0, 0, 0)
                binding.landingContainer.layoutParams = params
            }
        }
    }

    fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory with the activity factory from DefaultViewModelFactories,
        // which is then used to create view models.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory
        )
    }

}
