/*
 * Lets the user pick a bus company, pickup and drop stoppages and a passenger count, then requests
 * a route for that choice. The selection lives in mutable fields on the activity, which click
 * handlers update and check before starting a fetch. Each fetch yields LiveData that goes to an
 * observer object built with this activity. A stoppage fetch needs a selected bus id, and a route
 * request needs two different stoppage ids. The company list is parsed in onCreate, before any
 * click handler can run.
 */
package com.cyteto.jatriuser.ui.ticketing.home

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.cyteto.jatriuser.util.Transformations
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.model.VehicleStoppageData
import com.cyteto.jatriuser.util.AppExitHelper
import p.c.a.b.d.m.DialogUtils
import com.cyteto.jatriuser.base.BaseActivity
import p.e.a.i.ActivityTicketingHomeBinding
import p.e.a.s.d.a.DialogItemClickListener
import p.e.a.s.d.a.RouteFetch
import p.e.a.s.d.a.RouteObserver
import p.e.a.s.d.a.StoppageListFetch
import p.e.a.s.d.a.StoppageObserver
import p.e.a.s.d.a.TicketingHomeViewModel
import p.e.a.s.d.a.createStoppageMapper
import p.e.a.t.AbsentLiveData

class TicketingHomeActivity : BaseActivity<ActivityTicketingHomeBinding>() {

    lateinit var viewModel: TicketingHomeViewModel

    lateinit var companyList: List<VehicleCompanyList>
    var stoppages: List<VehicleStoppageData> = emptyList()

    /**
     * Minus one marks "nothing selected yet" for each of these ids, and both fetch paths check for
     * it before doing any work.
     */
    var selectedBusId = -1
    var pickStoppageId = -1
    var dropStoppageId = -1
    var passengerCount = 1

    /**
     * Set by the pickup or drop handler just before fetchStoppages runs, so it names the button
     * that started the latest fetch.
     */
    var selectionMode = StoppageType.PICK_STOPPAGE

    enum class StoppageType {
        PICK_STOPPAGE,
        DROP_STOPPAGE,
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticketing_home
    }

    override fun onBackPressed() {
        AppExitHelper.exit()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DialogUtils.setupToolbar(this, binding.F, "")

        viewModel = ViewModelProvider(this, viewModelFactory).get(TicketingHomeViewModel::class.java)

        viewModel.message.observe(this, Observer(::showMessage))

        val gson = viewModel.gson
        // The company list is a JSON string in shared preferences, parsed with the view model's
        // Gson and list type token.
        val companyListJson = viewModel.prefHelper.prefs.getString("ALL_BUS_COMPANY", "")!!
        companyList = gson.fromJson<List<VehicleCompanyList>>(
            companyListJson, viewModel.companyListType
        )

        binding.y.text = passengerCount.toString()

        binding.G.text = String.format(
            getString(R.string.format_hello),
            prefHelper.prefs.getString("com.cyteto.jatriuser.FULL_NAME", "")!!
        )

        binding.D.isVerticalScrollBarEnabled = false

        binding.t.setOnClickListener {
            if (::companyList.isInitialized) {
                // ArrayAdapter renders each company with its toString in the dialog_item layout.
                val companyAdapter = ArrayAdapter<VehicleCompanyList>(this, R.layout.dialog_item, companyList)
                AlertDialog.Builder(this)
                    .setAdapter(companyAdapter, DialogItemClickListener(this))
                    .show()
            }
        }

        binding.w.setOnClickListener {
            selectionMode = StoppageType.PICK_STOPPAGE
            fetchStoppages()
        }

        binding.E.setOnClickListener {
            selectionMode = StoppageType.DROP_STOPPAGE
            fetchStoppages()
        }

        binding.A.setOnClickListener {
            // Clamped at the view model's maximum: with a maximum of 4, a count of 4 stays 4 on
            // further taps.
            passengerCount = if (passengerCount < viewModel.maxPassengers) passengerCount + 1 else passengerCount
            binding.y.text = passengerCount.toString()
        }

        binding.z.setOnClickListener {
            // Clamped at the view model's minimum in the same way.
            passengerCount = if (passengerCount > viewModel.minPassengers) passengerCount - 1 else passengerCount
            binding.y.text = passengerCount.toString()
        }

        binding.x.setOnClickListener {
            // Every branch yields a LiveData, so the single observe call below runs whether
            // validation passes or fails. Failed checks yield an AbsentLiveData and post a message
            // instead of sending a request.
            val liveData = when {
                pickStoppageId == -1 -> {
                    viewModel.message.value = "Please select pickup location."
                    AbsentLiveData.create()
                }
                // Pickup is checked first, so with both ids unset only the pickup message is
                // shown.
                dropStoppageId == -1 -> {
                    viewModel.message.value = "Please select drop location."
                    AbsentLiveData.create()
                }
                pickStoppageId != dropStoppageId -> {
                    RouteFetch(
                        viewModel.repository,
                        pickStoppageId,
                        dropStoppageId,
                        selectedBusId,
                        passengerCount
                    ).fetch()
                }
                else -> {
                    viewModel.message.value = "Pick and Drop location can't be same."
                    AbsentLiveData.create()
                }
            }

            liveData.observe(this, RouteObserver(this))
        }
    }

    // Reuses the cached stoppages when the same bus is requested again.
    private fun fetchStoppages() {
        val liveData = when {
            selectedBusId == -1 -> {
                viewModel.message.value = "Please select bus name"
                AbsentLiveData.create()
            }
            // The same bus id as the view model's cached one returns its cached stoppages without
            // a new request.
            viewModel.cachedBusId == selectedBusId -> viewModel.cachedStoppages
            else -> {
                val rawLiveData = StoppageListFetch(
                    viewModel.repository, selectedBusId.toString()
                ).fetch()
                // The raw list result is converted by a mapper built from the view model and the
                // current bus id before the observer sees it.
                Transformations.map(rawLiveData, createStoppageMapper(viewModel, selectedBusId))
            }
        }
        liveData.observe(this, StoppageObserver(this))
    }
}
