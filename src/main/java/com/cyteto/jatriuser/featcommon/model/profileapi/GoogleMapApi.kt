/*
 * Groups four nullable strings; readers must handle each being null.
 */
package com.cyteto.jatriuser.featcommon.model.profileapi

data class GoogleMapApi(
    val common: String?,
    val distance_metrics: String?,
    val geo: String?,
    val place_autocomplete: String?
)
