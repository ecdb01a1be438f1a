/*
 * Drives a trip-search screen where the user picks a start and an end stop, either from
 * autocomplete fields or by tapping map markers, then opens the available-vehicle list. The id of
 * each chosen stop lives in its text field's tag. Item clicks and marker clicks set it, while
 * typing and onRestart clear it, and submitTripRequest reads it back. The view model feeds stop
 * suggestions to TrackingHomeUpdateObserver, a NearbyVehicleFetcher result goes to
 * TrackingHomeStateObserver, and device location fixes reach the view model through
 * TrackingLocationCallback. onCreate must build the location request and callback before
 * checkLocationAndPermission runs, and onDestroy unregisters the callback.
 */
package com.cyteto.jatriuser.ui.tracking.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.TrackingHomeBinding
import com.cyteto.jatriuser.listener.LocationPermissionCallback
import com.cyteto.jatriuser.ui.tracking.activealert.ActiveAlertActivity
import com.cyteto.jatriuser.ui.tracking.vehiclelist.TrackingAvailableVehicleActivity
import com.cyteto.jatriuser.util.AppExitHelper
import kotlinx.android.synthetic.main.activity_tracking_home.*
import p.c.a.b.d.m.s_2
import p.d.a.c.c

class TrackingHomeActivity : BaseActivity<TrackingHomeBinding>(), OnMapReadyCallback {

    lateinit var trackingHomeViewModel: TrackingHomeViewModel
    /**
     * Both are set in onCreate before checkLocationAndPermission can pass them to the client, and
     * onDestroy reads the callback again.
     */
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    lateinit var client: FusedLocationProviderClient
    /**
     * Stays null until onMapReady, and while it is null a valid submit does nothing.
     */
    private var googleMap: GoogleMap? = null
    private var selectedMarker: Marker? = null
    private var previousMarker: Marker? = null

    /**
     * super is not called, so the usual back handling is replaced by AppExitHelper.exit() followed
     * by finish().
     */
    override fun onBackPressed() {
        AppExitHelper.exit()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        s_2.a(this, dataBinding.toolBar, "")

        val mapFragment = supportFragmentManager.findFragmentById(R.id.tracking_home_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        trackingHomeViewModel =
            ViewModelProvider(this, viewModelFactory).get(TrackingHomeViewModel::class.java)

        locationRequest = LocationRequest()
            .setInterval(5000)
            .setFastestInterval(10000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // The callback is built around the view model, so each location fix is delivered there
        // rather than to the activity.
        locationCallback = TrackingLocationCallback(trackingHomeViewModel)

        client = LocationServices.getFusedLocationProviderClient(getApplicationContext())
        // This must come after locationRequest, locationCallback and client are assigned, because
        // it may go straight on to requestLocationUpdates.
        checkLocationAndPermission()

        trackingHomeViewModel.locationSuggestions.observe(
            this,
            TrackingHomeUpdateObserver(this)
        )

        // The fetch result is observed with this activity as owner, so its observer is tied to the
        // activity's lifecycle.
        NearbyVehicleFetcher(trackingHomeViewModel.dataSource)
            .fetch()
            .observe(this, TrackingHomeStateObserver(this))

        dataBinding.myLocationButton.setOnClickListener { checkLocationAndPermission() }

        dataBinding.searchButton.setOnClickListener { submitTripRequest() }

        dataBinding.activeAlertButton.setOnClickListener { startActivity(Intent(this, ActiveAlertActivity::class.java)) }

    }

    fun setupLocationAdapters(stopages: List<Any>) {
        // One adapter instance backs both fields, so they offer the same list of stops.
        val adapter = LocationSuggestionAdapter(getApplicationContext(), R.layout.stopages_autocomplete_row, stopages)

        // A view's tag holds the id of the chosen location; typing clears it until a suggestion is picked
        val pickLocation = dataBinding.pickLocationAt
        pickLocation.setAdapter(adapter)
        pickLocation.onItemClickListener = PickLocationItemClickListener(pickLocation)
        disposables.c(c(pickLocation).a { pickLocation.tag = null })

        val dropLocation = dataBinding.dropLocationAt
        dropLocation.setAdapter(adapter)
        // Unlike the pick listener, which gets only its view, the drop listener is given the
        // activity and the shared adapter.
        dropLocation.onItemClickListener = DropLocationItemClickListener(this, adapter)
        disposables.c(c(dropLocation).a { dropLocation.tag = null })
    }

    fun showToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    private fun submitTripRequest() {
        // A null tag becomes "", which the checks below treat as no valid choice, even if the
        // field shows typed text.
        val pickLocationId =
            if (dataBinding.pickLocationAt.tag != null) dataBinding.pickLocationAt.tag.toString() else ""
        val dropLocationId =
            if (dataBinding.dropLocationAt.tag != null) dataBinding.dropLocationAt.tag.toString() else ""

        // Only the first failing check reports anything. With pick tag null, only the pick field
        // gets an error. With both tags "7", the fields count as filled and only the same-location
        // message shows.
        when {
            pickLocationId.isEmpty() -> dataBinding.pickLocationAt.error = "From Location Invalid"
            dropLocationId.isEmpty() -> dataBinding.dropLocationAt.error = "To Location Invalid"
            pickLocationId == dropLocationId -> showMessage("Pick location can't be same")
            else -> googleMap?.let { map ->
                val host = activity!!
                val pickAddress = pick_location_at.text.toString()
                val dropAddress = drop_location_at.text.toString()
                // The latitude and longitude come from the centre of the map camera, not from a
                // location fix, and they are sent as strings.
                val latitude = map.cameraPosition.target.latitude.toString()
                val longitude = map.cameraPosition.target.longitude.toString()
                host.startActivity(
                    Intent(host, TrackingAvailableVehicleActivity::class.java)
                        .putExtra("PICK_LOCATION_ID", pickLocationId)
                        .putExtra("DROP_LOCATION_ID", dropLocationId)
                        .putExtra("CURRENT_USER_LAT", latitude)
                        .putExtra("CURRENT_USER_LNG", longitude)
                        .putExtra("PICK_LOCATION_ADDRESS", pickAddress)
                        .putExtra("DROP_LOCATION_ADDRESS", dropAddress)
                )
            }
        }
    }

    override fun onMapReady(p0: GoogleMap) {
        googleMap = p0
        // Tapping a marker fills whichever field the code chooses with the marker's title and id,
        // as if it had been picked from the list.
        googleMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // A tap on selectedMarker leaves both fields untouched.
                if (marker == selectedMarker) {
                    return false
                }

                // The drop field is filled only while it has focus. In every other case, including
                // when neither field is focused, the pick field is filled.
                if (dataBinding.dropLocationAt.isFocused) {
                    dataBinding.dropLocationAt.apply {
                        setText(marker.title)
                        error = null
                        tag = marker.tag.toString()
                    }
                } else {
                    dataBinding.pickLocationAt.apply {
                        setText(marker.title)
                        error = null
                        tag = marker.tag.toString()
                    }
                }

                // Returning false lets the map also carry out its default marker-click handling.
                return false
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_tracking_home

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 103, an OK result starts updates at once, and any other result runs the
        // whole check again.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationUpdates()
            } else {
                checkLocationAndPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The check is re-run for request code 102 whatever grantResults holds, so it decides
        // again itself.
        if (requestCode == 102) {
            checkLocationAndPermission()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // When the user comes back from another screen, both fields and their ids are cleared, so
        // a new trip must be chosen from scratch.
        dataBinding.apply {
            pickLocationAt.setText("")
            pickLocationAt.tag = null
            dropLocationAt.setText("")
            dropLocationAt.tag = null
        }
    }

    override fun onDestroy() {
        // Updates are removed before super.onDestroy() so the client stops delivering fixes to a
        // callback whose activity is going away.
        client.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    fun checkLocationAndPermission() {
        // Nothing happens unless s_2.a(this) returns true. Updates start only when
        // onLocationEnabled is called back.
        if (s_2.a(this)) {
            s_2.a(this, locationRequest, getApplicationContext(), object : LocationPermissionCallback {
                override fun onLocationEnabled() {
                    requestLocationUpdates()
                }
            })
        }
    }

    fun requestLocationUpdates() {
        // Passing a null Looper makes the client deliver callbacks on the calling thread's looper.
        client.requestLocationUpdates(locationRequest, locationCallback, null)
    }
}
