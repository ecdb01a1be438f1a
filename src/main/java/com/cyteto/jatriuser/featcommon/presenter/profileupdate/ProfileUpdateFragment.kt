/*
 * Shows a profile edit screen pre-filled from SharedPrefs, with a profile picture the user can
 * pick. setupViews copies stored keys into the fields and wires the listeners.
 * imagePickerLauncher, registered at construction, shows a picked image and sets imageFile.
 */
package com.cyteto.jatriuser.featcommon.presenter.profileupdate

import android.os.Bundle
import androidx.activity.h_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.cyteto.jatriuser.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileUpdateBinding
import app.image.ImageLoader
import java.io.File
import javax.inject.Inject
import navigation.NavigationHelper
import prefs.SharedPrefs

@AndroidEntryPoint
class ProfileUpdateFragment : BaseFragment<FragmentProfileUpdateBinding>() {
    var imageFile: File? = null

    @Inject
    lateinit var sharedPref: SharedPrefs
    val viewModel: ProfileUpdateViewModel by viewModels()
    override fun inflateBinding(): ViewBinding {
        return FragmentProfileUpdateBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.apply {
            h_2.j(toolBarL.topAppBar, getString(R.string.update_profile)) {
                NavigationHelper.findNavController(this@ProfileUpdateFragment).navigateUp()
            }
            profilePicIv.setOnClickListener {
                // Only image MIME types are offered, and the choice arrives in
                // imagePickerLauncher's callback.
                imagePickerLauncher.launch("image/*")
            }
            updateProfileBtn.setOnClickListener {

            }
            dateOfBirthEt.setOnClickListener {

            }


            val url = sharedPref.getString("profileImageUrl")
            ImageLoader.get().load(url).placeholder(R.drawable.ic_add_profile_image).into(
                profilePicIv,
                null
            )
            firstNameEt.setText(sharedPref.getString("firstName"))
            lastNameEt.setText(sharedPref.getString("lastName"))
            addressEt.setText(sharedPref.getString("address"))
            cityEt.setText(sharedPref.getString("city"))
            emailEt.setText(sharedPref.getString("email"))
            // A blank dob leaves the field empty and untagged.
            if (sharedPref.getString("dob").isNotEmpty()) {
                dateOfBirthEt.setText(
                    sharedPref.getString("dob")
                        .changeDFormat("yyyy-MM-dd", "dd MMM yyyy")
                )
                // The tag keeps the stored yyyy-MM-dd string, while the text holds the value
                // converted with the dd MMM yyyy pattern.
                dateOfBirthEt.tag = sharedPref.getString("dob")
            }
            // Both sides are lowercased, so male, MALE or Male checks the male button, and any
            // other value, including an empty one, checks female.
            if (sharedPref.getString("gender").lowercase() == "Male".lowercase()) {
                maleRbtn.isChecked = true
            } else {
                femaleRbtn.isChecked = true
            }


        }


    }

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is created.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            binding.profilePicIv.setImageURI(it)
            imageFile = File(uri.path.toString())
        }
    }

}
