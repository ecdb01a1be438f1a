/*
 * Lists the vehicles that have active alerts and opens live tracking for a tapped vehicle. Each
 * call to observeActiveAlerts builds a new ActiveAlertsFetcher over the view model's repository
 * and observes its result stream. The stream's Loading, Success and Failure states drive the
 * binding's PageState: progress, the list, or a message. The fetch runs in onCreate, on retry, and
 * again in onRestart when the user returns to the screen.
 */
package com.cyteto.jatriuser.ui.tracking.activealert

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.ActiveAlertVehicle
import com.cyteto.jatriuser.ui.tracking.livetracking.VehicleLiveTrackingActivity
import com.cyteto.jatriuser.util.AppExitHelper
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.network.resource.Resource
import common.core.app.databinding.ActiveAlertBinding
import com.cyteto.jatriuser.databinding.PageState
import common.core.app.ui.tracking.activealert.ActiveAlertAdapter
import common.core.app.ui.tracking.activealert.ActiveAlertViewModel
import common.core.app.ui.tracking.activealert.ActiveAlertsFetcher
import p.c.a.b.d.m.s_2

class ActiveAlertActivity : BaseActivity<ActiveAlertBinding>(), ActiveAlertAdapter.Listener {

    override fun getLayoutId(): Int = R.layout.activity_active_alert

    /**
     * The adapter reports taps back through its listener, which onCreate sets to this activity.
     */
    private val adapter = ActiveAlertAdapter()
    /**
     * This is assigned first in onCreate, so observeActiveAlerts must not run before that point.
     */
    private lateinit var viewModel: ActiveAlertViewModel

    /**
     * Back is handled by calling AppExitHelper.exit() and then closing this screen, instead of the
     * default back navigation.
     */
    override fun onBackPressed() {
        AppExitHelper.exit()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model comes from the base class's viewModelFactory and is scoped to this
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ActiveAlertViewModel::class.java)

        s_2.a(this, binding.toolBar, getString(R.string.active_alert_title))

        adapter.listener = this
        s_2.a(this, binding.activeAlertRv, adapter)

        observeActiveAlerts()

        // Retry starts a new fetch and observation instead of reusing the earlier stream.
        binding.setRetryListener {
            observeActiveAlerts()
        }
    }

    /**
     * This refreshes the list after the activity was stopped, for example when returning from live
     * tracking.
     */
    override fun onRestart() {
        super.onRestart()
        observeActiveAlerts()
    }

    private fun observeActiveAlerts() {
        ActiveAlertsFetcher(viewModel.repository)
                .fetch()
                .observe(this, { result ->
                    when (result) {
                        is Resource.Success -> {
                            // Inside run, this refers to the returned data, so vehicles is read
                            // from the response.
                            result.data.run {
                                if (this.vehicles.isNotEmpty()) {
                                    // The adapter's contents are replaced, not appended, so
                                    // repeated fetches do not duplicate rows.
                                    adapter.clearAndUpdateList(this.vehicles as ArrayList<ActiveAlertVehicle>)
                                    binding.pageState = PageState(null, showProgress = false, showLayout = true)
                                } else {
                                    // An empty result hides the list and shows the no-active-alert
                                    // message instead.
                                    binding.pageState = PageState(
                                            getString(R.string.no_active_alert_list_found),
                                            showProgress = false,
                                            showLayout = false
                                    )
                                }
                            }
                        }

                        is Resource.Loading -> {
                            // Whether the spinner shows follows the Loading result's show flag,
                            // while the list stays hidden.
                            binding.pageState = PageState(null, showProgress = result.show, showLayout = false)
                        }

                        is Resource.Failure -> {
                            // The failure's error message becomes the page message.
                            binding.pageState = PageState(result.error.message, showProgress = false, showLayout = false)
                        }
                    }
                })
    }

    /**
     * The numeric id and tracking_id are sent as strings, and the pick stop's latitude and
     * longitude go as separate extras for the tracking screen.
     */
    override fun onVehicleClick(item: ActiveAlertVehicle) {
        val pickLocation = item.pick_stoppage_name
        val dropLocation = item.drop_stoppage_name
        val busId = item.id.toString()
        val busRegNumber = item.registration_number
        val stoppageLocationLat = item.pick_stoppage_latitude
        val stoppageLocationLng = item.pick_stoppage_longitude
        val trackingId = item.tracking_id.toString()

        startActivity(Intent(this, VehicleLiveTrackingActivity::class.java)
                .putExtra("PICK_LOCATION", pickLocation)
                .putExtra("DROP_LOCATION", dropLocation)
                .putExtra("BUS_ID", busId)
                .putExtra("BUS_REG_NUMBER", busRegNumber)
                .putExtra("STOPPAGE_LOCATION_LAT", stoppageLocationLat)
                .putExtra("STOPPAGE_LOCATION_LNG", stoppageLocationLng)
                .putExtra("TRACKING_ID", trackingId)
        )
    }
}
