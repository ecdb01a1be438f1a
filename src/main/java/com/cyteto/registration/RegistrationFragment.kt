package com.cyteto.registration

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.input.RegistrationParams
import contracts.PhotoPickerContract
import dateutil.formatTo
import dateutil.parseDate
import extensions.getTextValue
import extensions.getTrimmedText
import extensions.setOnClick
import java.io.File
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import registration.BaseRegistrationFragment
import app.registration.PostUserRegistrationApi
import app.registration.RegistrationFragmentArgs
import app.registration.TermsClickableSpan
import registrationbinding.RegistrationBinding

class RegistrationFragment : BaseRegistrationFragment<RegistrationBinding>() {

  var photoFile: File? = null
  private val viewModel: RegistrationViewModel by viewModels()
  val sharedViewModel = navArgs<RegistrationFragmentArgs>()
  val imagePickerLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(PhotoPickerContract()) { file ->
    photoFile = file
  }

  override fun setupObservers() {
    val errors = viewModel.repository.events.receiveAsFlow()
    val errorOwner = viewLifecycleOwner
    errorOwner.lifecycleScope.launch {
      errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        errors.collect { error -> onError(error) }
      }
    }

    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { state -> onUiStateChange(state) }
      }
    }

    val events = viewModel.uiEvents.receiveAsFlow()
    val eventOwner = viewLifecycleOwner
    eventOwner.lifecycleScope.launch {
      eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect { event -> onUiEvent(event) }
      }
    }

    binding.backButton.setOnClick { findNavController().navigateUp() }
    binding.profileImage.setOnClick {
      imagePickerLauncher.launch(Unit)
    }
    binding.dobButton.setOnClick(this::onDobClick)
    binding.registerButton.setOnClick(this::submitForm)

    val str = getString(R.string.terms_of_services_privacy_policy)

    val spannable = SpannableString(str).apply {
      setSpan(TermsClickableSpan(this@RegistrationFragment), 34, 54, 0)
      setSpan(ForegroundColorSpan(requireContext().getColor(R.color.brand)), 34, 54, 0)
    }

    binding.termsText.apply {
      movementMethod = LinkMovementMethod.getInstance()
      setText(spannable, TextView.BufferType.SPANNABLE)
      isSelected = true
    }

  }

  override fun inflateBinding() = RegistrationBinding.inflate(layoutInflater)

  fun submitForm() = with(binding) {
    val item = dobButton.getTextValue()

    // the date of birth is shown as "dd MMM, yyyy" and sent as "yyyy-MM-dd"
    val dobApi = when {
      item.isNotEmpty() ->
        parseDate(item, "dd MMM, yyyy")
          .formatTo("yyyy-MM-dd")

      else -> ""
    }

    val gender = when {
      maleRadio.isChecked -> "Male"
      femaleRadio.isChecked -> "Female"
      else -> "Others"
    }

    val params = RegistrationParams(photoFile, sharedViewModel.value.phoneNumber, nameInput.getTrimmedText(), emailInput.getTrimmedText(), dobApi, gender, referralCodeInput.getTrimmedText(), sharedViewModel.value.otpCode)
    viewModel.submitCallback(PostUserRegistrationApi(params))
  }


}
