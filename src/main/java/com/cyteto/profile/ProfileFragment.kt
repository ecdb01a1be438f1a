/*
 * Fills the profile screen from values in the injected preference store each time the fragment
 * resumes, so values changed elsewhere show on return. It also wires the screen's buttons to
 * ProfileFragmentClickAction objects built with a numeric code. The date of birth, email and
 * address groups are shown or hidden depending on whether their stored string is empty.
 */
package com.cyteto.profile

import android.view.View
import base.IntProvider
import databinding.ProfileBinding
import datetime.DateFormatter
import datetime.DateParser
import app.image.ImageLoader
import com.cyteto.jatriuser.R
import profile.update.ProfileFragmentClickAction
import extensions.setClick
import javax.inject.Inject
import app.prefs.PreferenceStore

class ProfileFragment : IntProvider<ProfileBinding>() {

    /**
     * This is lateinit, so it must be injected before onResume reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPref: PreferenceStore

    override fun onResume() {
        super.onResume()

        binding!!.apply {

            ImageLoader.load(profileImage, sharedPref.getString("profileImageUrl"), R.drawable.image_placeholder_icon)

            nameText.text = sharedPref.getString("firstName")
            // Prefix the +880 country code unless the number already has it
            val phone = sharedPref.getString("phoneNumber")
            // The empty case must come first, because substring(0, 1) throws on an empty string.
            // For example, "01712345678" becomes "+8801712345678", and "1712345678" also becomes
            // "+8801712345678".
            phoneText.text = when {
                phone.isEmpty() -> ""
                phone.startsWith("+880") -> phone
                phone.substring(0, 1) == "0" -> "+88$phone"
                else -> "+880$phone"
            }

            headerName.text = sharedPref.getString("firstName")

            //Date of birth hide/visible
            dobGroup.visibility = if (sharedPref.getString("dateOfBirth").isNotEmpty()) View.VISIBLE else View.GONE
            // The date is parsed only when it is non-empty. Otherwise dobText keeps its old text,
            // but its group is hidden.
            if (sharedPref.getString("dateOfBirth").isNotEmpty()) {
                dobText.text =
                    DateFormatter.format(DateParser.parse(sharedPref.getString("dateOfBirth")), "dd MMM, yyyy")
            }

            //Email hide/visible
            emailGroup.visibility = if (sharedPref.getString("email").isNotEmpty()) View.VISIBLE else View.GONE
            emailText.text = sharedPref.getString("email")

            //Address hide/visible
            addressEmptyView.visibility = if (sharedPref.getString("address").isEmpty()) View.VISIBLE else View.GONE
            addressFilledGroup.visibility = if (sharedPref.getString("address").isNotEmpty()) View.VISIBLE else View.GONE
            // The address area accepts taps only while no address is stored.
            addressArea.isClickable = sharedPref.getString("address").isEmpty()
            //Address set data
            addressText.visibility = if (sharedPref.getString("address").isNotEmpty()) View.VISIBLE else View.GONE
            addressText.text = sharedPref.getString("address")

            genderText.text = sharedPref.getString("gender")

            refCodeText.text = sharedPref.getString("myRefCode")
        }
    }

    override fun initViews() {
        // The photo, address and date of birth buttons all pass code 2.
        binding!!.editButton.setClick(ProfileFragmentClickAction(this, 1))

        binding!!.photoButton.setClick(ProfileFragmentClickAction(this, 2))

        binding!!.addressArea.setClick(ProfileFragmentClickAction(this, 2))

        binding!!.dobButton.setClick(ProfileFragmentClickAction(this, 2))

        binding!!.backButton.setClick(ProfileFragmentClickAction(this, 0))

        binding!!.shareButton.setClick(ProfileFragmentClickAction(this, 3))
    }

    override fun createBinding(): ProfileBinding {
        return ProfileBinding.inflate(layoutInflater)
    }
}
