/*
 * Holds one nullable string, android_user, nested in the user profile response as g_m_a.
 */
package com.cyteto.apiresponse.credential

data class GoogleMapApi(
    val android_user: String?
)
