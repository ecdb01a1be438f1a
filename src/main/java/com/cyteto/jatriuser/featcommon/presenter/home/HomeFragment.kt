/*
 * Runs the home screen: a navigation drawer and a startup screen name in the arguments both route
 * to other destinations, a pair of radio buttons switches the app language by saving it and
 * requesting that language's resources through Play split install, and back presses either close
 * the drawer or need a second press before the activity finishes. The split install manager and
 * listener are created in onViewCreated, registered in setAppLanguage and unregistered in onPause.
 * The drawer header is bound in onViewCreated and filled with profile data from SharedPrefs in
 * each onResume.
 */
package com.cyteto.jatriuser.featcommon.presenter.home

import home.BaseFragment
import home.CheckedChangeListener
import home.HomeClickListener
import home.LanguageSplitListener
import home.LogoutCancelListener
import home.LogoutConfirmListener
import home.PermissionCallback
import home.PermissionDismissListener
import home.ScreenArgs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem

import androidx.activity.addCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import cards.CardClickListener
import cards.CardLongClickListener

import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.FragmentHomeBinding
import com.cyteto.jatriuser.databinding.NavHeaderBinding
import com.cyteto.jatriuser.featcommon.presenter.notification.NotificationVM
import com.cyteto.jatriuser.util.autoCleared
import com.cyteto.jatriuser.util.showAlertDialog

import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import faq.FaqClickListener

import java.util.Locale

import javax.inject.Inject

import prefs.SharedPrefs

import services.ServiceClickListener

import tasks.FragmentAction
import tasks.FragmentTask

@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding>(), NavigationView.OnNavigationItemSelectedListener {

    @Inject
    lateinit var sharedPref: SharedPrefs

    /**
     * Set true on a back press while the drawer is closed; while it stays true, the next back
     * press finishes the activity instead of showing the toast again.
     */
    private var backPressedOnce = false

    /**
     * Both are assigned in onViewCreated; setAppLanguage and onPause read them, so they need that
     * assignment to have happened first.
     */
    private lateinit var splitInstallManager: SplitInstallManager
    private lateinit var listener: SplitInstallStateUpdatedListener

    /**
     * Binds the drawer's header view; it is assigned in onViewCreated and read in onResume to show
     * the user's name, phone and photo.
     */
    var navHeaderBinding: NavHeaderBinding by autoCleared()

    /**
     * A null factory producer makes createViewModelLazy use the fragment's default view model
     * factory, while the store comes from HomeViewModelStoreProvider.
     */
    val notificationVm: NotificationVM by createViewModelLazy(
        NotificationVM::class,
        HomeViewModelStoreProvider { this },
        null
    )

    override fun inflateBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Closes the drawer first and then acts on the item, so the drawer never stays open over the
     * next screen or the logout dialog.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(binding) {
            drawerLayout.closeDrawer(GravityCompat.START)

            when (item.itemId) {
                R.id.navProfile -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment))
                }
                R.id.navHelp -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_helpFragment))
                }
                R.id.navAbout -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutUsFragment))
                }
                // Logout only asks for confirmation here; what happens on yes or no is up to
                // LogoutConfirmListener and LogoutCancelListener.
                R.id.navLogout -> {
                    requireActivity().showAlertDialog(
                        getString(R.string.yes),
                        getString(R.string.no),
                        null,
                        getString(R.string.logout_message),
                        true,
                        LogoutConfirmListener(this@HomeFragment),
                        LogoutCancelListener
                    )
                }
            }
            // Returns true for every id, including ones that match no branch.
            return true
        }
    }

    override fun onViewCreated(savedInstanceBundle: Bundle?) {
        binding.topAppBar.apply {
            setNavigationIcon(R.drawable.ic_menu)
            title = title

            setNavigationOnClickListener {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        // Index 0 is the first header view of the NavigationView, which holds the profile name,
        // phone and image views.
        navHeaderBinding = NavHeaderBinding.bind(binding.navView.getHeaderView(0))

        binding.navView.setNavigationItemSelectedListener(this)

        // Split install manager used to install language resources on demand.
        splitInstallManager = SplitInstallManagerFactory.create(requireContext())
        listener = LanguageSplitListener(this)

        // Falls back to "en" when nothing is saved yet; any other stored code, e.g. "bn", checks
        // the second radio button.
        val currentLanguageCode = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("appLanguage", "en")

        if (currentLanguageCode == "en") {
            binding.extendedView.enRB.isChecked = true
        } else {
            binding.extendedView.bnRB.isChecked = true
        }

        // The listener is attached only after the initial button is checked, so restoring the
        // saved language does not fire a language change on startup.
        binding.extendedView.languageRG.setOnCheckedChangeListener(CheckedChangeListener(this))

        // navigate to the screen passed in the arguments
        val arg = ScreenArgs.fromBundle(requireArguments())

        // Unknown or absent screen names navigate nowhere; the bundle is cleared right after so
        // this fragment does not route the same request again.
        when (arg.screenName) {
            "profileScreen" -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment))
            }
            "offerScreen" -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_offerFragment))
            }
            "promoCodeScreen" -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_promoCodeFragment))
            }
        }

        // removing screen name
        requireArguments().clear()

        // Each service tile gets its own listener class built with this fragment and a number;
        // what the tap does is decided inside those classes.
        binding.extendedView.ticketingServiceLL.setOnClickListener(
            HomeClickListener(
                this, 0
            )
        )

        binding.extendedView.rentalServiceLL.setOnClickListener(
            CardClickListener(
                this, 4
            )
        )

        binding.extendedView.notificationLL.setOnClickListener(
            CardLongClickListener(
                this, 4
            )
        )

        binding.extendedView.offerLL.setOnClickListener(
            ServiceClickListener(
                this, 3
            )
        )

        binding.extendedView.promoCodeLL.setOnClickListener(
            FaqClickListener(
                this, 2
            )
        )

        // for notification permission
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

        // The dialog is offered each time the view is set up while notifications stay disabled for
        // the app.
        if (!areNotificationsEnabled) {
            requireActivity().showAlertDialog(
                    getString(R.string.settings),
                    getString(R.string.cancel),
                    getString(R.string.notification_permission_missing),
                    getString(R.string.notification_permission_message),
                    false,
                    PermissionCallback(this),
                    PermissionDismissListener
            )
        }
    }

    /**
     * Reads profile data on every resume so values saved while another screen was open show up
     * when returning home.
     */
    override fun onResume() {
        super.onResume()

        // set the profile in side nav bar
        navHeaderBinding.userNameTv.text = sharedPref.getString("fullName")
        navHeaderBinding.userPhoneTv.text = sharedPref.getString("phoneNumber")

        // The avatar placeholder stays visible until Picasso loads the stored image URL; no
        // completion callback is used.
        Picasso.get()
            .load(sharedPref.getString("profileImageUrl"))
            .placeholder(R.drawable.ic_profile_avatar)
            .into(navHeaderBinding.navProfileIv, null)

        binding.extendedView.helloNameTv.text = getString(R.string.format_hello, sharedPref.getString("fullName"))
    }

    // code for switching locale

    fun setAppLanguage(languageCode: String?) {
        // The code is saved before the install request so that onViewCreated checks the matching
        // radio button next time; apply writes it asynchronously.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val editor = sharedPreferences.edit()
        editor.putString("appLanguage", languageCode)
        editor.apply()

        val request = SplitInstallRequest
            .newBuilder()
            .addLanguage(Locale.forLanguageTag(languageCode))
            .build()

        // Load and install the requested feature modules.
        splitInstallManager.registerListener(listener)
        // The listener is registered before the install starts so LanguageSplitListener receives
        // this request's state updates.
        splitInstallManager.startInstall(request)
    }

    // for double press in back app for exit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner ties the callback to this fragment's lifecycle
        // instead of the activity's.
        val callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            val drawerLayout = binding.drawerLayout
            // An open drawer takes priority: the press only closes it and leaves backPressedOnce
            // untouched.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else if (backPressedOnce) {
                requireActivity().finish()
            } else {
                backPressedOnce = true
                showToast("Please press back button two times for exit")

                // Both runnables are posted to the main thread to run 2000 ms after the first
                // press, each built with this fragment and the number 2.
                Handler(Looper.getMainLooper()).postDelayed(FragmentTask(this@HomeFragment, 2), 2000)
                Handler(Looper.getMainLooper()).postDelayed(FragmentAction(this@HomeFragment, 2), 2000)
            }
        }
        callback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        // Stops split install state updates from reaching the listener while the fragment is
        // paused.
        splitInstallManager.unregisterListener(listener)
    }
}
