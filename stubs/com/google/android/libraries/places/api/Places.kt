// Stand-in for Google's Places SDK (not served by the registries): place details come from the Places web API
// (https://maps.googleapis.com/maps/api/place/details/json), at the host that config.NetworkConfig names.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    internal var apiKey: String = ""

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized() = apiKey.isNotEmpty()

    @JvmStatic
    fun createClient(context: Context) = PlacesClient(apiKey)
}
