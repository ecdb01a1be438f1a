// Stand-in for Google's Places SDK (not served by the registries): fetches a place's details from the Places web
// API over HTTP, at the host that config.NetworkConfig names.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.api.model.Place
import config.NetworkConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.Executors

class PlacesClient(private val apiKey: String) {

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val source = TaskCompletionSource<FetchPlaceResponse>()
        executor.execute {
            try {
                val url = NetworkConfig().baseUrl("https://maps.googleapis.com/maps/api/place/details/json").toHttpUrl()
                    .newBuilder().addQueryParameter("place_id", request.placeId)
                    .addQueryParameter("fields", "place_id,name,formatted_address,geometry")
                    .addQueryParameter("key", apiKey).build()
                val body = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
                val result = JSONObject(body).getJSONObject("result")
                val location = result.getJSONObject("geometry").getJSONObject("location")
                val place = Place(
                    result.optString("place_id"), result.optString("name"), result.optString("formatted_address"),
                    LatLng(location.getDouble("lat"), location.getDouble("lng"))
                )
                source.setResult(FetchPlaceResponse(place))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private companion object {
        val client = OkHttpClient()
        val executor = Executors.newSingleThreadExecutor()
    }
}
