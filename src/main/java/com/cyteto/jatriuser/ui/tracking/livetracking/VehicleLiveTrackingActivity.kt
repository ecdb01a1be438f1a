/*
 * Shows a vehicle's live position on a map for a passenger and keeps it refreshed while the screen
 * is in the foreground. onCreate connects LiveData observers on VehicleTrackingViewModel to the
 * map, reads trip details from the launching intent and builds a fused location request.
 * onMapReady supplies the GoogleMap those observers draw on. onResume starts a periodic Rx tick
 * and device location updates, and onPause stops both. A bubble service can carry the same trip
 * details once overlay permission is granted.
 */
package com.cyteto.jatriuser.ui.tracking.livetracking

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.base.BaseActivity
import app.client.core.databinding.ActivityVehicleLiveTrackingBinding
import com.cyteto.jatriuser.listener.LocationPermissionCallback
import app.client.core.model.LiveTrackingBubbleData
import app.client.core.ui.tracking.live.MuteCallback
import app.client.core.ui.tracking.live.MuteRequest
import app.client.core.ui.tracking.live.RouteCallback
import app.client.core.ui.tracking.live.RouteDirectionsRequest
import app.client.core.ui.tracking.live.TrackingCompleteCallback
import app.client.core.ui.tracking.live.TrackingErrorCallback
import app.client.core.ui.tracking.live.TrackingTickCallback
import app.client.core.ui.tracking.live.VehicleLocationCallback
import app.client.core.ui.tracking.live.VehicleTrackingViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.service.bubble.LiveTrackingBubbleService
import com.cyteto.jatriuser.util.AppExitHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import p.c.a.b.d.m.s_2

/**
 * Acts as its own OnMapReadyCallback, so the map is usable only after the asynchronous getMapAsync
 * call returns.
 */
class VehicleLiveTrackingActivity : BaseActivity<ActivityVehicleLiveTrackingBinding>(), OnMapReadyCallback {
	override fun getLayoutId(): Int {
		return R.layout.activity_vehicle_live_tracking
	}

	lateinit var viewModel: VehicleTrackingViewModel

	/**
	 * Assigned by whichever comes second: the initialMarker emission while a map exists, or
	 * onMapReady while marker options exist.
	 */
	lateinit var vehicleMarker: Marker
	/**
	 * Keeps the last route polyline so each tracking update can remove it before drawing the next.
	 */
	var stoppageMarker: Polyline? = null
	var googleMap: GoogleMap? = null

	/**
	 * Set only when the intent has extras; each missing coordinate key falls back to 0.0.
	 */
	lateinit var stoppageLocation: LatLng
	lateinit var locationRequest: LocationRequest
	lateinit var locationCallback: LocationCallback
	lateinit var client: FusedLocationProviderClient

	/**
	 * Read to choose the mute switch value sent; nothing in this class changes it.
	 */
	var isMuted: Boolean = false
	var trackingId: String = ""
	var busId: String = ""
	var busRegNumber: String = ""
	var pickLocation: String = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val toolBar = binding.toolBar

		s_2.a(this, toolBar, "")

		// Until onMapReady runs, googleMap is null and the observers below skip drawing.
		val mapFragment = supportFragmentManager.findFragmentById(R.id.tracking_bus_map) as SupportMapFragment?
		mapFragment!!.getMapAsync(this)

		viewModel = ViewModelProvider(this, viewModelFactory()).get(VehicleTrackingViewModel::class.java)

		// Asks for high-accuracy fixes every 10 * 1000 ms; the fastest interval is set to the same
		// value, so fixes never come more often.
		locationRequest =
			LocationRequest().apply {
				interval = 10 * 1000
				fastestInterval = 10 * 1000
				priority = LocationRequest.PRIORITY_HIGH_ACCURACY
			}

		// Device fixes go to the view model through this callback, not straight to the map.
		locationCallback = VehicleLocationCallback(viewModel)

		client = LocationServices.getFusedLocationProviderClient(applicationContext)

		// Each new destination triggers a fresh directions request toward the stoppage.
		viewModel.destination.observe(
			this,
			Observer
			{
				fetchRoute(it.latitude, it.longitude)
			}
		)

		viewModel.initialMarker.observe(
			this,
			Observer
			{ markerOptions ->
				googleMap?.let { map ->
					vehicleMarker = map.addMarker(markerOptions)!!
				}
			}
		)

		viewModel.vehicleLocation.observe(
			this,
			Observer
			{
				vehicleMarker.position = it.position
				vehicleMarker.rotation = it.bearing
			}
		)

		// Removing the previous polyline first keeps a single route line on the map; the stoppage
		// marker is added again on every update.
		viewModel.trackingUpdate.observe(
			this,
			Observer
			{
				stoppageMarker?.remove()
				googleMap?.apply {
					moveCamera(it.cameraUpdate)
					stoppageMarker = addPolyline(it.markerPosition)
					addMarker(
						MarkerOptions()
							.position(stoppageLocation)
							.icon(s_2.b(R.drawable.ic_stoppage_marker)))

				}
			}
		)

		// Missing string extras default to empty strings.
		intent.extras?.let {
			trackingId = it.getString("TRACKING_ID", "")
			pickLocation = it.getString("PICK_LOCATION", "")
			busId = it.getString("BUS_ID", "")
			busRegNumber = it.getString("BUS_REG_NUMBER", "")

			binding.pickLocationTv.text = pickLocation
			binding.busIdTv.text = busRegNumber
			binding.dropLocationTv.text = it.getString("DROP_LOCATION", "")

			stoppageLocation =
				LatLng(
					it.getDouble("STOPPAGE_LOCATION_LAT", 0.0),
					it.getDouble("STOPPAGE_LOCATION_LNG", 0.0)
				)
		}

		// Sends "off" when isMuted is true and "on" otherwise; MuteCallback handles the result.
		binding.muteButton.setOnClickListener(fun(_: View)
			{
				MuteRequest(viewModel.repository, busId, trackingId, muteSwitch = if(isMuted) "off" else "on").asLiveData().observe(this, MuteCallback(this))
			}
		)
	}

	/**
	 * Formats coordinates as "lat,lng" strings, e.g. 23.81 and 90.41 become "23.81,90.41";
	 * RouteCallback receives the directions.
	 */
	fun fetchRoute(destLat: Double, destLng: Double) {
		val repo = viewModel.repository
		val srcLatLng = "${destLat},${destLng}"
		val stoppageLatLng = "${stoppageLocation.latitude},${stoppageLocation.longitude}"
		RouteDirectionsRequest(repo, srcLatLng, stoppageLatLng).asLiveData().observe(this, RouteCallback(this))
	}



	/**
	 * Runs AppExitHelper.doOnExit and then finishes instead of using the default back handling.
	 */
	override fun onBackPressed() {
		AppExitHelper.doOnExit()
		finish()
	}

	override fun onMapReady(map: GoogleMap) {
		googleMap = map
		viewModel.initialMarker.value?.let { markerOptions ->
			vehicleMarker = map.addMarker(markerOptions)!!
		}
	}

	var isFirstLocation = true

	/**
	 * interval(1, 5, SECONDS) ticks first after one second, then every five seconds, delivering
	 * each tick to TrackingTickCallback on the main thread. It is stored in disposables so onPause
	 * can cancel it.
	 */
	override fun onResume() {
		super.onResume()

		disposables.add(
			Observable.interval(1, 5, TimeUnit.SECONDS)
				.doOnError(TrackingErrorCallback(this))
				.doOnComplete(TrackingCompleteCallback(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(TrackingTickCallback(this))
		)

		startLocationUpdates()
	}

	/**
	 * On API 23+ without overlay permission, opens the overlay settings screen with code 105 and
	 * stops; onActivityResult retries when permission is granted. Otherwise it starts the bubble
	 * as a foreground service carrying the trip details.
	 */
	fun startBubbleService() {
		var canStart = true
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				val myIntent = Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:$packageName")
				)
				startActivityForResult(myIntent, 105)
				canStart = false
			}
		}

		if(canStart)
		{
			val intent = Intent(
				applicationContext,
				LiveTrackingBubbleService::class.java
			).putExtra(
			"LIVE_TRACKING_BUBBLE_INTENT",
			LiveTrackingBubbleData(pickLocation, dropLocation = s_2.b(binding.dropLocationTv), busId = busId, busRegNumber = s_2.b(binding.busIdTv), trackingId = trackingId, stoppageLat = stoppageLocation.latitude, stoppageLng = stoppageLocation.longitude)
			)
			ContextCompat.startForegroundService(applicationContext, intent)
		}
	}


	/**
	 * Updates start only after the guard passes and LocationPermissionCallback reports success.
	 * The null looper delivers callbacks on the calling thread's looper.
	 */
	fun startLocationUpdates() {
		if (s_2.a(this)) {
			s_2.a(
				this,
				locationRequest,
				applicationContext,
				object : LocationPermissionCallback {
					override fun onSuccess() {
						client.requestLocationUpdates(locationRequest, locationCallback, null)
					}
				}
			)
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 102)
			s_2.a(this)
	}

	/**
	 * Code 103 restarts location updates; code 105 starts the bubble only if overlays are now
	 * allowed.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == 103)
			startLocationUpdates()
		else if (requestCode == 105 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)))
			startBubbleService()
	}

	/**
	 * Clearing disposables ends the tick stream and removing the callback ends device fixes,
	 * undoing what onResume started.
	 */
	override fun onPause() {
		super.onPause()
		disposables.clear()
		client.removeLocationUpdates(locationCallback)
	}
}
