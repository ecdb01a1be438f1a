/*
 * Shows the bids received for one rental, and lets the user open a bid's vehicle details, cancel
 * the rental or leave the screen. onCreate adds a back-press handler. onViewCreated feeds the view
 * model's bid stream into the adapter and sets up the buttons. onResume starts a poll that calls
 * offlineBidding, and onStop stops it. The submitted-request banner follows the nav argument until
 * openVehicleDetails sets requestSubmitted to false, which hides it the next time this instance
 * creates its view.
 */
package com.cyteto.jatriuser.featrental.presenter.bidding

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.cyteto.jatriuser.util.autoCleared
import clickutil.setDelayedClickListener
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.featrental.model.RentalBidding
import com.cyteto.jatriuser.featrental.model.RentalVehicleDetailsIntent
import databinding.FragmentRentalBiddingBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rentalbidding.RentalBiddingAdapter
import rentalbidding.RentalBiddingArgs
import rentalbidding.RentalBiddingBaseFragment
import rentalbidding.RentalBiddingNavAction
import rentalbidding.RentalVehicleDetailsAction
import viewutil.init
import java.util.concurrent.TimeUnit

class RentalBiddingFragment : RentalBiddingBaseFragment(), RentalBiddingAdapter.BiddingListener {

    private var adapter by autoCleared<RentalBiddingAdapter>()
    private var statusText = ""
    /**
     * Starts true so that the first view creation uses only navArgs.isRequestSubmitted to decide
     * the banner.
     */
    private var requestSubmitted = true
    private val viewModel by createViewModelLazy(
        RentalBiddingViewModel::class,
        RentalBiddingViewModelStoreProvider(RentalBiddingParentFragmentProvider(this)),
        null
    )
    /**
     * Holds the polling subscription; clear() in onStop keeps it usable for the next onResume.
     */
    private val disposables = CompositeDisposable()
    private val navArgs by NavArgsLazy(RentalBiddingArgs::class, RentalBiddingArgumentsProvider(this))
    /**
     * searchQuery and searchPage are never reassigned here, so the details intent always gets ""
     * and 0.
     */
    private var searchQuery = ""
    private var searchPage = 0

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.confirmBtn.visibility = View.VISIBLE
            binding.confirmBtn.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fade_in
                )
            )
        } else binding.confirmBtn.visibility = View.GONE
    }

    /**
     * Shared by the back icon, the okay button and the system back button registered in onCreate.
     */
    fun navigateBack() {
        findNavController().navigate(
            RentalBiddingNavAction(
                1, 0
            )
        )
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.requestSubmittedCl.visibility = if (navArgs.isRequestSubmitted) View.VISIBLE else View.GONE
        if (!requestSubmitted)
            binding.requestSubmittedCl.visibility = View.GONE

        binding.backIv.setOnClickListener {
            navigateBack()
        }

        // LiveData only calls back once the fragment is started, which is after the adapter is
        // assigned below.
        viewModel.observeBiddingData(navArgs.rentalId).observe(this) { biddings ->
            adapter.bids = biddings
        }

        adapter = RentalBiddingAdapter()
        init(requireContext(), binding.biddingRv, adapter)
        adapter.listener = this

        setDelayedClickListener(binding.confirmBtn) {
            binding.requestSubmittedCl.visibility = View.GONE
        }

        binding.crossIv.setOnClickListener {
            binding.requestSubmittedCl.visibility = View.GONE
        }

        binding.okayBtn.setOnClickListener {
            navigateBack()
        }

        binding.bottomSheetL.cancelBtn.setOnClickListener {
            viewModel.cancelRental(navArgs.rentalId)
        }
    }

    /**
     * Only the value 1 shows the message; any other value does nothing.
     */
    override fun onVaccinationChecked(isVaccinated: Int) {
        if (isVaccinated == 1) {
            val isVaccinat = getString(R.string.this_partner_is_vaccinated)
            showMessage(isVaccinat)
        }
    }

    fun updateWaitingTime(timeStamp: Long) {
        val currentTime = System.currentTimeMillis()
        // Integer division truncates toward zero, so a timestamp 4.5 minutes ahead gives 4 and
        // turns the title red. A timestamp 30 seconds past gives 0 and is still shown. Only one at
        // least a minute past goes negative and is skipped.
        val waitingMinute = (timeStamp - currentTime) / (1000 * 60)
        if (waitingMinute >= 0) {
            if (waitingMinute <= 5) binding.statusTitleTv.setTextColor(
                Color.parseColor("#FF0000")
            )
            binding.waitingBiddingTimeTv.text = getString(R.string.waiting_time, waitingMinute.toString())
        }
    }

    override fun openVehicleDetails(bidding: RentalBidding) {
        findNavController().navigate(
            RentalVehicleDetailsAction(
                RentalVehicleDetailsIntent(
                    bidding.id,
                    bidding.vehicle.registration_number,
                    bidding.vehicle.brand_name,
                    bidding.vehicle.model,
                    bidding.vehicle.color,
                    bidding.vehicle.seat,
                    bidding.vehicle.type,
                    bidding.vehicle.owner_id,
                    bidding.vehicle.photos,
                    bidding.owner.vaccinated,
                    searchQuery,
                    searchPage,
                    true,
                )
            )
        )
        // Set after navigating so the banner stays hidden when this fragment's view is rebuilt on
        // return.
        requestSubmitted = false
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun inflateBinding(): FragmentRentalBiddingBinding {
        return FragmentRentalBiddingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback stops handling back presses once the
        // fragment is destroyed; it is enabled straight after creation.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            navigateBack()
        }.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // Refresh every 30 seconds while the screen is resumed
        disposables.add(
            Observable.interval(0, 30, TimeUnit.SECONDS).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                viewModel.offlineBidding(navArgs.rentalId)
            })

    }
}
