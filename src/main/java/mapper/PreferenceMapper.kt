package mapper

import app.prefs.PreferenceStore
import com.cyteto.entity.credential.UserProfileApiEntity

/** Keeps the signed-in user's profile in the app's preferences (the keys the screens read). */
class PreferenceMapper {
    lateinit var preferenceHelper: PreferenceStore

    fun saveProfile(user: UserProfileApiEntity) {
        preferenceHelper.apply {
            saveString("phoneNumber", user.phone)
            saveString("firstName", user.name)
            saveString("address", user.address)
            saveString("gender", user.gender)
            saveString("email", user.email)
            saveString("dateOfBirth", user.date_of_birth)
            saveInt(user.id, "userId")
            saveString("city", user.city)
            saveString("profileImageUrl", "https://storage.ridehail.example/" + user.image)
            saveString("myRefCode", user.my_ref_code)
            saveString("placeAutoCompleteApi", user.google_cloud_api_key)
            saveString("popUpBannerLanding", user.popup_banner_landing)
            saveString("popUpBannerImage", user.popup_banner_image)
            saveString("serverCurrentDate", user.serverCurrentDate)
            saveBoolean("isUserLoggedIn", true)
        }
    }
}
