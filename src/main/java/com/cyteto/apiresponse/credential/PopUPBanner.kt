/*
 * Carries two optional strings, landing and image_url, for the profile's popup_banner.
 */
package com.cyteto.apiresponse.credential

data class PopUPBanner(
    val landing: String?,
    val image_url: String?
)
