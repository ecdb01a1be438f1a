package com.cyteto.profile

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import avatar.ImageUtils
import databinding.ProfileUpdateBinding
import dateutil.DateUtil
import dateutil.toDate
import dateutil.toString
import extensions.clicked
import extensions.loadImageFromUrlFallback
import extensions.withRepeatingState
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import picker.ImagePickerContract
import app.prefs.PreferenceStore
import profileupdate.BaseBindingFragment

/**
 * 'Profile Update' screen.
 */

class ProfileUpdateFragment : BaseBindingFragment<ProfileUpdateBinding>(){
    private val viewModel by viewModels<ProfileUpdateViewModel>()
    @Inject
    lateinit var sharedPref: PreferenceStore
    var imageFile: File? = null

    override fun getInflateBinding() = ProfileUpdateBinding.inflate(layoutInflater)

    override fun bindViewsAndObservers() {
        viewModel.repository.sideEffect.withRepeatingState(this){
            Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show()
        }

        viewModel.uiState.withRepeatingState(this){
            binding.progressBar.isVisible = it.isLoading
        }

        viewModel.events.withRepeatingState(this){
            if (it is Event.OnProfileUpdate) it.navigator.navigateUp()
        }

        binding.btnConfirmInfo.clicked { viewModel.updateAction(ProfileUpdateAction(navigator = findNavController(), context = requireActivity(), imageFile = imageFile, firstName = binding.txtInputName.text.toString(), lastName = "", birthDate = binding.txtDate.tag.toString().replace("-","/"), email = binding.txtInputEmail.text.toString(), address = binding.txtInputAddress.text.toString(), gender = if(binding.rbMale.isChecked) "M" else if(binding.rbFemale.isChecked) "F" else "O")) }
        binding.civProfileImage.clicked { findNavController().navigateUp() }
        binding.txtDate.clicked { DateUtil.openDatePickerUpdator(requireActivity(), "1", binding.txtDate) }
        binding.civltrProfileImage.clicked { imagePickerLauncher.launch(null) }
        binding.civProfileImage.loadImageFromUrlFallback(sharedPref.readString("profileImageUrl"), R.drawable.person_place_holder)
        binding.txtInputName.setText(sharedPref.readString("firstName"))
        binding.txtInputAddress.setText(sharedPref.readString("address"))
        binding.txtInputEmail.setText(sharedPref.readString("email"))
        val dob = sharedPref.readString("dateOfBirth")
        if(dob.isNotEmpty()) {
            binding.txtDateEditable.visibility = View.VISIBLE
            binding.txtDate.text = dob.toDate().toString("dd MMM, yyyy")
            binding.txtDate.tag = dob
            binding.txtDate.setCompoundDrawablesWithIntrinsicBounds(null,null,requireContext().getDrawable(R.drawable.calendar_icon),null)
            binding.txtDate.isClickable = false
        }
        when(sharedPref.readString("gender").lowercase()){
            "male" -> binding.rbMale.isChecked = true
            "female" -> binding.rbFemale.isChecked = true
            else -> binding.rbOthers.isChecked = true
        }
    }

    private val imagePickerLauncher = registerForActivityResult(ImagePickerContract(2)) {
        viewLifecycleOwner.lifecycleScope.launch { it?.let { uri ->
            val bitmap = decodeBitmapFromUri(uri)
            binding.civProfileImage.setImageBitmap(bitmap)
        }}
    }

    // Loads the picked image and scales it down before use
    private suspend fun decodeBitmapFromUri(uri: Uri): Bitmap {
        val bitmap = ImageUtils.loadBitmap(uri, requireContext())
        return ImageUtils.scaleBitmap(bitmap)
    }
}
