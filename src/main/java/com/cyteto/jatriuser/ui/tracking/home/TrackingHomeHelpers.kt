package com.cyteto.jatriuser.ui.tracking.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.TrackingVehicleStoppage
import com.cyteto.jatriuser.model.TrackingVehicleStoppageList
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TrackingRepository
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

/** The stoppages the tracking screen offers. */
class NearbyVehicleFetcher(private val dataSource: TrackingRepository) {
    fun fetch(): LiveData<Resource<TrackingVehicleStoppage>> = dataSource.stoppages()
}

/** The device's location updates go to the view model. */
class TrackingLocationCallback(private val viewModel: TrackingHomeViewModel) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { viewModel.onLocation(it) }
    }
}

/** The stoppages offered: they fill the from/to suggestions, or the failure is told. */
class TrackingHomeStateObserver(private val activity: TrackingHomeActivity) : Observer<Resource<TrackingVehicleStoppage>> {
    override fun onChanged(value: Resource<TrackingVehicleStoppage>) {
        when (value) {
            is Resource.Success -> activity.setupLocationAdapters(value.data.stoppages)
            is Resource.Failure -> activity.showToast(value.throwable.message ?: "")
            is Resource.Loading -> {}
        }
    }
}

/** The stoppages near the user stand as markers on the map (title = name, tag = id; a tap picks one). */
class TrackingHomeUpdateObserver(private val activity: TrackingHomeActivity) : Observer<List<TrackingVehicleStoppageList>> {
    override fun onChanged(value: List<TrackingVehicleStoppageList>) {
        if (value.isEmpty()) return
        val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.tracking_home_map) as SupportMapFragment?
        mapFragment?.getMapAsync { map ->
            val bounds = LatLngBounds.Builder()
            for (stoppage in value) {
                val position = LatLng(stoppage.latitude, stoppage.longitude)
                map.addMarker(MarkerOptions().position(position).title(stoppage.name))?.tag = stoppage.id
                bounds.include(position)
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
        }
    }
}

/** The stoppages as suggestions of the from/to fields, matched by name. */
class LocationSuggestionAdapter(context: Context, private val resource: Int, private val stoppages: List<Any>) :
    ArrayAdapter<Any>(context, resource, ArrayList(stoppages)) {

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            val found = stoppages.filter { nameOf(it).contains(query, ignoreCase = true) }
            return FilterResults().apply { values = found; count = found.size }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            @Suppress("UNCHECKED_CAST")
            addAll(results?.values as List<Any>? ?: emptyList())
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence = nameOf(resultValue)
    }

    override fun getFilter(): Filter = filter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: View.inflate(context, resource, null)
        (view as TextView).text = nameOf(getItem(position))
        return view
    }

    companion object {
        fun nameOf(item: Any?): String = (item as? TrackingVehicleStoppageList)?.name ?: item?.toString().orEmpty()
    }
}

/** A picked suggestion's stoppage id goes to the from field's tag. */
class PickLocationItemClickListener(private val pickLocation: AutoCompleteTextView) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val stoppage = parent.getItemAtPosition(position) as TrackingVehicleStoppageList
        pickLocation.tag = stoppage.id.toString()
        pickLocation.error = null
    }
}

/** A picked suggestion's stoppage id goes to the to field's tag. */
class DropLocationItemClickListener(private val activity: TrackingHomeActivity, private val adapter: LocationSuggestionAdapter) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val stoppage = adapter.getItem(position) as TrackingVehicleStoppageList
        val dropLocation = activity.findViewById<AutoCompleteTextView>(R.id.drop_location_at)!!
        dropLocation.tag = stoppage.id.toString()
        dropLocation.error = null
    }
}
