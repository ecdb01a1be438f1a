/*
 * Shows the signed-in user's profile, taking every value from SharedPrefs by string key.
 * onViewCreated sets up the toolbar's up navigation and a menu handled by ProfileMenuListener,
 * then fills the views through loadProfile. onResume calls loadProfile again, so prefs changed on
 * other screens show up on return. On first display the profile therefore loads twice.
 */
package com.cyteto.jatriuser.featcommon.presenter.profile

import android.os.Bundle
import android.view.View
import androidx.activity.h_2
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.FragmentProfileBinding
import com.cyteto.jatriuser.featcommon.presenter.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageLoader
import menu.ProfileMenuListener
import navigation.NavigationHelper
import preference.SharedPrefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment: BaseFragment<FragmentProfileBinding>() {

    @Inject
    lateinit var sharedPref: SharedPrefs

    companion object{
        const val defaultIndex = 0
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val toolBar =  binding.appToolBarL.topAppBar
        h_2.j(toolBar, getString(R.string.profile)) {
            NavigationHelper.getNavController(this).navigateUp()
        }

        // onResume runs loadProfile again right after this first load.
        loadProfile()

        binding.appToolBarL.topAppBar.apply {
            inflateMenu(R.menu.menu_profile)
            setOnMenuItemClickListener(
                ProfileMenuListener(this@ProfileFragment)
            )
        }
    }

    override fun inflateBinding(): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(layoutInflater)
    }

    private fun loadProfile(){
        ImageLoader.getInstance()
            .load(sharedPref.getValue("profileImageUrl"))
            .placeholder(R.drawable.ic_profile_avatar)
            .into(binding.profileIv, null)

        binding.nameTv.text = sharedPref.getValue("fullName")
        binding.phoneTv.text = sharedPref.getValue("phoneNumber")
        binding.refCodeTv.text = sharedPref.getValue("myRefCode")

        // Visibility is set in both branches, so a row hidden on one resume shows again once a
        // value is saved.
        if (sharedPref.getValue("email").isEmpty()){
            binding.emailConstraint.visibility = View.GONE
        }else{
            binding.emailConstraint.visibility = View.VISIBLE
            binding.emailTv.text = sharedPref.getValue("email")
        }

        if (sharedPref.getValue("address").isEmpty()){
            binding.addressConstraint.visibility = View.GONE
        }else{
            binding.addressConstraint.visibility = View.VISIBLE
            binding.addressTv.text = sharedPref.getValue("address")
        }

        binding.genderTv.text = sharedPref.getValue("gender")

        // A stored "1995-03-07" is parsed as yyyy-MM-dd and shown as "07 Mar 1995". Locale.US
        // keeps month names in English. A null value gives an empty string.
        binding.dobTv.text = sharedPref.getValue("dob")?.let { dob ->
            try {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob)
                // parse(String) throws ParseException rather than returning null, so the non-null
                // assertion holds here.
                SimpleDateFormat("dd MMM yyyy", Locale.US).format(date!!)
            } catch (e: ParseException) {
                // Unparseable text leaves the date of birth field blank instead of crashing.
                e.printStackTrace()
                ""
            }
        } ?: kotlin.run {
            ""
        }
    }

    override fun onResume() {
        super.onResume()
        // This refresh picks up any profile edits saved while the fragment was not in front.
        loadProfile()
    }
}
