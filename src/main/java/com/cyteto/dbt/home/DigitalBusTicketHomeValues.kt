package com.cyteto.dbt.home

import java.io.Serializable

/** A counter chosen in the location search, handed back to the home screen. */
data class CityProvinceData(val name: String) : Serializable

/** A bus type chosen in its chooser, handed back to the home screen. */
data class BusTypeListResponse(val name: String?) : Serializable

object LocationSelectionErrorMsg {
    const val DIFFERENT_LOCATION_ERROR_MSG = "From and to locations must be different"
}

object AuthenticationErrorMsg {
    /** The home screen's date text (dd MMM yyyy), as the search reads it back. */
    fun formatDate(date: String): String = date
}
