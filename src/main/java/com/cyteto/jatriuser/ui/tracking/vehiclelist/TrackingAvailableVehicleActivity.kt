/*
 * Shows the vehicles available between a pick and a drop location, and opens live tracking for the
 * vehicle the user taps. Location ids, coordinates and address labels arrive as intent extras in
 * onCreate. loadVehicles passes them to the view model and turns each Resource it emits into a
 * page state and adapter rows. The tracking id from each non-empty result is kept, sent on later
 * loads (on retry and on restart), and forwarded with the chosen vehicle's details to the live
 * tracking screen.
 */
package com.cyteto.jatriuser.ui.tracking.vehiclelist

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.PageState
import com.cyteto.jatriuser.databinding.RetryListener
import com.cyteto.jatriuser.databinding.VehicleListBinding
import com.cyteto.jatriuser.model.TrackingAvailableVehicle
import com.cyteto.jatriuser.model.TrackingAvailableVehicleList
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.ui.tracking.livetracking.VehicleLiveTrackingActivity
import com.cyteto.jatriuser.util.AppExitHelper

import p.c.a.b.d.m.s_2

class TrackingAvailableVehicleActivity : BaseActivity<VehicleListBinding>(),
    VehicleAdapter.OnVehicleClickListener {

    /**
     * Stays empty until a non-empty vehicle list arrives; loadVehicles checks whether it is empty
     * to decide which id to send.
     */
    private var trackingId = ""
    private var pickLocationId = ""
    private var dropLocationId = ""
    /**
     * Assigned in onCreate before the first loadVehicles call, so later loads from retry or
     * onRestart find it set.
     */
    private lateinit var currentLat: String
    private lateinit var currentLng: String

    /**
     * Its listener is set to this activity in onCreate, so row taps reach onVehicleClick.
     */
    private val vehicleAdapter = VehicleAdapter()
    lateinit var viewModel: VehicleViewModel
    override fun getLayoutId(): Int = R.layout.activity_tracking_available_vehicle

    override fun onBackPressed() {
        AppExitHelper.exitApp()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.toolBar
        s_2.a(this, toolbar, "")
        // The view model must exist before loadVehicles runs a few lines below.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleViewModel::class.java)

        val extra = intent.extras
        // A missing extras bundle throws here, while missing keys fall back to empty strings.
        pickLocationId = extra!!.getString("PICK_LOCATION_ID", "")
        dropLocationId = extra.getString("DROP_LOCATION_ID", "")
        currentLat = extra.getString("CURRENT_USER_LAT", "")
        currentLng = extra.getString("CURRENT_USER_LNG", "")

        // These labels are read back in onVehicleClick, so they also carry the addresses on to the
        // next screen.
        binding.pickLocationTv.text = extra.getString("PICK_LOCATION_ADDRESS")
        binding.dropLocationTv.text = extra.getString("DROP_LOCATION_ADDRESS")

        loadVehicles()
        vehicleAdapter.listener = this
        s_2.a(this, binding.vehicleListRv, vehicleAdapter)

        binding.retryListener = object : RetryListener {
            override fun onRetry() {
                loadVehicles()
            }
        }

        // The emitted value is never read; every emission, true or false, shows the same
        // subscription dialog.
        viewModel.subscriptionLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                s_2.a(
                    this@TrackingAvailableVehicleActivity,
                    "SUBSCRIBE",
                    "NO,THANKS",
                    getString(R.string.no_subscription_dialog_title),
                    getString(R.string.no_subscription_dialog_message),
                    false,
                    SubscriptionDialogListener(this)
                )
            }
        })
    }


    /**
     * Each call adds an observer, tied to this activity's lifecycle, to the LiveData that
     * getVehicles returns.
     */
    private fun loadVehicles() {
        // "-1" is sent until a tracking id has been received
        viewModel.getVehicles(
            pickLocationId, dropLocationId,
            currentLat, currentLng, if (trackingId.isEmpty()) "-1" else trackingId
        ).observe(this) {
            when (it) {
                is Resource.Success -> {
                    // A success with three vehicles replaces the adapter rows, stores that
                    // response's tracking id and shows the list. An empty list keeps the previous
                    // rows and tracking id and shows the no-vehicle message instead.
                    if ((it.data as TrackingAvailableVehicle).getVehicleList()
                            .isNotEmpty()
                    ) {
                        vehicleAdapter.replace((it.data as TrackingAvailableVehicle).getVehicleList() as ArrayList<TrackingAvailableVehicleList>)
                        trackingId = (it.data as TrackingAvailableVehicle).getTracking_id().toString()
                        binding.pageState = PageState(null, false, true)
                    } else {
                        binding.pageState =
                            PageState(getString(R.string.no_vehicle_available), false, false)
                    }
                }
                is Resource.Failure -> {
                    // The throwable's message becomes the page's error text and may be null.
                    binding.pageState = PageState(it.throwable.message, false, false)
                }
                is Resource.Loading -> {
                    // The Loading value's own flag is passed through, so this branch both turns
                    // loading on and turns it off.
                    binding.pageState = PageState(null, it.isLoading, false)
                }
            }
        }
    }

    /**
     * Rows exist only after a non-empty success, and that same success sets trackingId, so a tap
     * forwards the id that came with the listed vehicles.
     */
    override fun onVehicleClick(item: TrackingAvailableVehicleList) {
        activity!!.startActivity(
            Intent(activity, VehicleLiveTrackingActivity::class.java)
                .putExtra("PICK_LOCATION", binding.pickLocationTv.text.toString())
                .putExtra("DROP_LOCATION", binding.dropLocationTv.text.toString())
                .putExtra("BUS_ID", item.getId().toString())
                .putExtra("BUS_REG_NUMBER", item.getRegistration_number())
                .putExtra("STOPPAGE_LOCATION_LAT", item.getPick_stoppage_latitude())
                .putExtra("STOPPAGE_LOCATION_LNG", item.getPick_stoppage_longitude())
                .putExtra("TRACKING_ID", trackingId)
        )
    }

    /**
     * Reloads when the user returns to this screen, sending the tracking id kept from the last
     * non-empty result.
     */
    override fun onRestart() {
        super.onRestart()
        loadVehicles()
    }

}
