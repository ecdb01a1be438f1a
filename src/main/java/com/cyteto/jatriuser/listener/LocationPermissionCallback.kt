package com.cyteto.jatriuser.listener

/** Told when the device's location is on (after the user's permission and the location settings check). */
interface LocationPermissionCallback {
    fun onLocationEnabled() = onSuccess()

    fun onSuccess() {}
}
