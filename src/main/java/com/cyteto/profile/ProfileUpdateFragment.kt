/*
 * Shows a profile edit form, fills it from stored preferences and wires it to
 * ProfileUpdateViewModel. initViews starts three view-lifecycle coroutines, each consuming one
 * view-model or repository stream with this fragment as target. It also attaches click actions to
 * four controls. A picked photo goes to ProfileImageLoadCoroutine, and showDateOfBirth updates the
 * date field.
 */
package com.cyteto.profile

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader
import avatar.ImageUtils
import com.cyteto.jatriuser.R
import contracts.PhotoPickerContract
import databinding.FragmentProfileUpdateBinding
import datetime.DateFormatter
import datetime.DateParser
import extensions.setOnClick
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import profile.update.ProfileEventRepeatCoroutine
import profile.update.ProfileImageLoadCoroutine
import profile.update.ProfileSideEffectRepeatCoroutine
import profile.update.ProfileStateRepeatCoroutine
import profile.update.ProfileUpdateClickAction
import profileupdate.BaseBindingFragment

/**
 * 'Profile Update' screen.
 */

class ProfileUpdateFragment : BaseBindingFragment<FragmentProfileUpdateBinding>(){
    /**
     * Scoped to this fragment, so the instance survives configuration changes.
     */
    val viewModel by viewModels<ProfileUpdateViewModel>()
    @Inject
    lateinit var sharedPref: PreferenceStore
    var imageFile: File? = null

    override fun createBinding() = FragmentProfileUpdateBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding!!
        val owner = viewLifecycleOwner
        // The view lifecycle scope stops collection when the view is destroyed. This collector
        // consumes the repository's sideEffect channel, and all three run side by side.
        owner.lifecycleScope.launch {
            ProfileStateRepeatCoroutine(owner, viewModel.repository.sideEffect.receiveAsFlow(), this@ProfileUpdateFragment).run()
        }

        owner.lifecycleScope.launch {
            // Consumes uiState, which starts as DateChanged(false).
            ProfileEventRepeatCoroutine(owner, viewModel.uiState, this@ProfileUpdateFragment).run()
        }

        owner.lifecycleScope.launch {
            // Consumes the events channel, where each event reaches only one receiver.
            ProfileSideEffectRepeatCoroutine(owner, viewModel.events.receiveAsFlow(), this@ProfileUpdateFragment).run()
        }

        // Every control gets the same action type, told apart by its integer code.
        binding.submitButton.setOnClick(ProfileUpdateClickAction(this, 3))
        binding.backButton.setOnClick(ProfileUpdateClickAction(this, 0))
        binding.dateOfBirthInput.setOnClick(ProfileUpdateClickAction(this, 2))
        binding.photoButton.setOnClick(ProfileUpdateClickAction(this, 1))
        ImageLoader.load(binding.profileImage, sharedPref.readString("profileImageUrl"), R.drawable.person_place_holder)
        binding.nameInput.setText(sharedPref.readString("firstName"))
        binding.addressInput.setText(sharedPref.readString("address"))
        binding.emailInput.setText(sharedPref.readString("email"))
        val dob = sharedPref.readString("dateOfBirth")
        // A stored date makes the field show it with a calendar icon and stop being clickable. The
        // raw string stays in the tag, as in showDateOfBirth.
        if(dob.isNotEmpty()) {
            binding.dateEditableText.visibility = View.VISIBLE
            binding.dateOfBirthInput.text = DateFormatter.format(DateParser.parse(dob), "dd MMM, yyyy")
            binding.dateOfBirthInput.tag = dob
            binding.dateOfBirthInput.setCompoundDrawablesWithIntrinsicBounds(null,null,requireContext().getDrawable(R.drawable.calendar_icon),null)
            binding.dateOfBirthInput.isClickable = false
        }
        // Lowercased so stored case doesn't matter; any other value, empty included, checks the
        // others option.
        when(sharedPref.readString("gender").lowercase()){
            "male" -> binding.maleRadio.isChecked = true
            "female" -> binding.femaleRadio.isChecked = true
            else -> binding.othersRadio.isChecked = true
        }
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created.
     */
    val imagePickerLauncher = registerForActivityResult(PhotoPickerContract()) { uri ->
        viewLifecycleOwner.lifecycleScope.launch { ProfileImageLoadCoroutine(this@ProfileUpdateFragment, uri).run() }
    }

    // Loads the picked image and scales it down before use
    suspend fun decodeBitmapFromUri(uri: Uri?): Bitmap? {
        val bitmap = ImageUtils.loadBitmap(uri, requireContext())
        return ImageUtils.scaleBitmap(bitmap)
    }

    // The picked date of birth ("yyyy-MM-dd") kept as the field's tag and shown as "dd MMM, yyyy" (ActionDispatcher kind 27)
    fun showDateOfBirth(date: String) {
        binding!!.dateOfBirthInput.tag = date
        // For example, "1990-05-17" shows as "17 May, 1990".
        binding!!.dateOfBirthInput.text = DateFormatter.format(DateParser.parse(date), "dd MMM, yyyy")
    }
}
