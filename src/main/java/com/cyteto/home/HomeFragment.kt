/*
 * Builds the home screen: a promotions list fed from the view model, a fixed three-page slider
 * that advances itself, click handlers for the entry views, and a pop-up banner shown at most once
 * per server day using dates kept in PreferenceStore. setupObservers does all the view wiring and
 * expects the binding to be set. onPause hands the promotions list's layout manager to the view
 * model's scroll handler. onResume refreshes the notification badge and restores the saved scroll
 * position. The coroutines run on the view lifecycle scope, and the uiState and scroll collectors
 * run only while the view is at least STARTED.
 */
package com.cyteto.home

import app.analytics.AnalyticsHolder
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.cyteto.jatriuser.util.autoCleared
import extensions.setOnSingleClickListener
import com.cyteto.entity.rental.intent.HomeSliderEntity
import com.cyteto.entity.rental.intent.SliderType
import databinding.FragmentHomeBinding
import datetime.DateFormatter
import datetime.DateParser
import datetime.DateZone
import dateutils.DateTimeUtils
import home.BaseBindingFragment
import home.HomeCallback
import home.HomeClickAction
import app.home.promo.HomeSliderAdapter
import home.HomeUiState
import app.home.promo.PopUpBannerDialog
import home.PromotionAdapter
import home.ShowRewardPointsState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import recycler.setupRecycler
import app.home.promo.HomeLifecycleCollector
import com.cyteto.jatriuser.R

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    private val viewModel: HomeViewModel by viewModels()
    /**
     * Both adapters are delegated through autoCleared and are assigned in setupObservers before
     * use.
     */
    private var sliderAdapter: HomeSliderAdapter by autoCleared()
    var promotionAdapter: PromotionAdapter by autoCleared()

    @Inject
    lateinit var sharedPref: PreferenceStore
    var popUpShown = false
    var bannerImageUrl: String? = null
    var bannerLastViewDate: String? = null
    var serverCurrentDate: String? = null

    override fun setupObservers() {
        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return, so the current Success state submits its promotions again
            // each time.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    if (state is HomeUiState.Success) {
                        promotionAdapter.submitList(state.promotions)
                    }
                }
            }
        }
        // The promotions
        owner.lifecycleScope.launch { HomeLifecycleCollector(owner, viewModel.promotionState, this@HomeFragment) }

        // An empty image URL skips the pop-up path entirely. All three keys are read again each
        // time setupObservers runs.
        val imageUrl : String= sharedPref.readString("popUpBannerImage")
        val lastViewDate : String= sharedPref.readString("popUpBannerLastViewDate")
        val serverCurrentDate : String= sharedPref.readString("serverCurrentDate")
        
        if(imageUrl.isNotEmpty()){
            run popUp@{
                if (lastViewDate.isNotEmpty()) {
                    // Both timestamps are cut down to a yyyy-MM-dd day before comparing, so time
                    // of day is ignored. A view late in the evening and a server time early the
                    // same morning reduce to the same day, compare equal, and suppress the banner.
                    val convertedDatePopUp =DateFormatter.format(DateParser.parse(lastViewDate),"yyyy-MM-dd")
                    var convertedDateServer =DateFormatter.format(DateParser.parse(serverCurrentDate),"yyyy-MM-dd")
                    val dateA = DateParser.parse(convertedDatePopUp).zonedDateTime
                    val dateB = DateTimeUtils.parseZonedDateTime(convertedDateServer, null, DateZone.LOCAL)
                    // The banner was already shown on or after the server's current day
                    if (dateA.isAfter(dateB) || dateA.isEqual(dateB)) {
                        return@popUp
                    }
                }

                // Reached when no last view is recorded or the last view falls on an earlier day
                // than the server date.
                PopUpBannerDialog().show(childFragmentManager, "HomePopUpBannerDialog")
            }
        }

        /**
         * Setup Promotional recycler
         */
        promotionAdapter = PromotionAdapter(HomeCallback(this, 0))
        // Attaches the adapter to promotionList. Tap callbacks reach the fragment through
        // HomeCallback index 0.
        setupRecycler(
            requireContext(), binding!!.promotionList, promotionAdapter
        )

        /**
         * Click listeners of the home entries
         */
        binding!!.busTicketLayout.setOnSingleClickListener(HomeClickAction(this, 0))
        // Each entry view gets its own HomeClickAction index, from 0 to 6, so the tapped entry can
        // be told apart.
        binding!!.launchTicketLayout.setOnSingleClickListener(HomeClickAction(this, 1))
        binding!!.rentalLayout.setOnSingleClickListener(HomeClickAction(this, 2))
        binding!!.notificationIcon.setOnSingleClickListener(HomeClickAction(this, 3))
        binding!!.profileImage.setOnSingleClickListener(HomeClickAction(this, 4))
        binding!!.searchLayout.setOnSingleClickListener(HomeClickAction(this, 5))
        binding!!.supportImage.setOnSingleClickListener(HomeClickAction(this, 6))

        // HomeCallback index 2 is used for slider taps, index 0 for promotion taps and index 1 for
        // back presses.
        sliderAdapter = HomeSliderAdapter(HomeCallback(this, 2))


        val urls = mutableListOf<Any>()

        // Images and trip types are paired by position, because tripType is indexed with
        // sliderImageRes's indices. Both lists must keep the same length and order.
        val sliderImageRes = listOf(
            R.drawable.home_slider_rental, R.drawable.home_slider_bus_ticket, R.drawable.home_slider_launch_ticket
        )
        val tripType = listOf(SliderType.Rental, SliderType.BusTicket, SliderType.LaunchTicket)
        for (i in sliderImageRes.indices) {
            urls.add(HomeSliderEntity(sliderImageRes[i], tripType[i]))
        }
        sliderAdapter.submitList(urls)
        binding!!.sliderPager.adapter = sliderAdapter
        binding!!.sliderIndicator.attachTo(
            binding!!.sliderPager
        )

        val viewPager = binding!!.sliderPager
        viewLifecycleOwner.lifecycleScope.launch {
            // Moves the slider to the next page periodically
            while (isActive) {
                delay(3000)
                // With three pages the index cycles 0, 1, 2, 0 every 3000 ms. A missing or empty
                // adapter gives 0, which leaves the page unchanged and avoids a modulo by zero.
                val itemCount = viewPager.adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    viewPager.currentItem = (viewPager.currentItem + 1) % itemCount
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the fragment is the lifecycle owner, back presses go to HomeCallback index 1
        // only while this fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, onBackPressed = HomeCallback(this, 1)
        ).isEnabled = true
    }

    override fun inflateBinding(): ViewBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        // Passes the layout manager through ScrollStateHandler, which is built on the same
        // SavedStateHandle that onResume reads back.
        binding!!.promotionList.layoutManager?.let { layoutManager ->
            viewModel.scrollEvents.invoke(ShowRewardPointsState(layoutManager))
        }
    }

    override fun onResume() {
        super.onResume()
        // If no value is stored, the badge stays hidden.
        val isVisible = sharedPref.prefs.getBoolean("notificationBadgeVisible", false)
        binding!!.notificationBadge.visibility = if (isVisible) View.VISIBLE else View.GONE

        // The state is keyed by Parcelable's class name. A null value leaves the layout manager's
        // position untouched.
        val savedScrollState = viewModel.savedStateHandle.getStateFlow<Parcelable?>(Parcelable::class.java.name, null)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                savedScrollState.collect { state ->
                    state?.let { binding!!.promotionList.layoutManager?.onRestoreInstanceState(it) }
                }
            }
        }
    }

    companion object {
        /**
         * Logs a service_selected analytics event with the given service_type. It is callable
         * without a fragment instance.
         */
        fun logServiceSelected(serviceType: String) {
            val firebaseAnalytics = AnalyticsHolder.instance
            val bundle = Bundle().apply {
                putString("service_type", serviceType)
            }
            firebaseAnalytics.logEvent("service_selected", bundle)
        }
    }
}
