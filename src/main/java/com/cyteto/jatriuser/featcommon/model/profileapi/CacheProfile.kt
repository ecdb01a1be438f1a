/*
 * Takes a user profile, or an updated profile, and hands each field to the injected SharedPrefs
 * helper under a fixed string key. Nullable text fields fall back to empty strings, and the image
 * path is prefixed with the injected url. The update method sends only the personal fields and
 * leaves out the map API keys and the login flag.
 */
package com.cyteto.jatriuser.featcommon.model.profileapi

import preferences.SharedPrefs

import javax.inject.Inject

/**
 * Both helper and url come from injection; url is put directly in front of the image value, with
 * no separator added.
 */
class CacheProfile @Inject constructor(
    var helper: SharedPrefs,
    var url: String
) {

    /**
     * Cache profile data of signed in user.
     * */
    fun cacheProfileData(userProfile: UserProfileData) {
        helper.apply {
            f("placeAutoCompleteApi", userProfile.g_m_a?.place_autocomplete ?: "")
            f("distanceMatrixApi", userProfile.g_m_a?.distance_metrics ?: "")
            f("directionApi", userProfile.g_m_a?.common ?: "")
            f("phoneNumber", userProfile.phone)
            f("firstName", userProfile.first_name ?: "")
            f("lastName", userProfile.last_name ?: "")
            // fullName joins the two names with one space, so first name "A" with a null last name
            // gives "A ", and two nulls give a single space.
            f("fullName", "${userProfile.first_name ?: ""} ${userProfile.last_name ?: ""}")
            f("address", userProfile.address ?: "")
            f("gender", userProfile.gender ?: "")
            f("email", userProfile.email ?: "")
            f("dob", (userProfile.date_of_birth ?: ""))
            e("userId", userProfile.id)
            f("googleMapApiKey", userProfile.helper_data?.g_m_a ?: "")
            f("city", userProfile.city ?: "")
            f("profileImageUrl", "${url}${userProfile.image}")
            f("myRefCode", userProfile.my_ref_code ?: "")
            // Only the full profile cache passes loginStatus, and always as true.
            d("loginStatus", true)
        }
    }

    fun cacheProfileUpdateData(userProfileUpdateData: UserProfileUpdateData) {
        helper.apply {
            f("phoneNumber", userProfileUpdateData.phone)
            f("firstName", userProfileUpdateData.first_name ?: "")
            f("lastName", userProfileUpdateData.last_name ?: "")
            f("fullName", "${userProfileUpdateData.first_name ?: ""} ${userProfileUpdateData.last_name ?: ""}")
            f("address", userProfileUpdateData.address ?: "")
            f("gender", userProfileUpdateData.gender ?: "")
            f("email", userProfileUpdateData.email ?: "")
            f("dob", (userProfileUpdateData.date_of_birth ?: ""))
            e("userId", userProfileUpdateData.id)
            f("city", userProfileUpdateData.city ?: "")
            f("profileImageUrl", "${url}${userProfileUpdateData.image}")
            f("myRefCode", userProfileUpdateData.my_ref_code ?: "")
        }
    }

}
