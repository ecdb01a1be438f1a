/*
 * Registration form screen. While the view is STARTED it collects three streams, each with a
 * RegistrationEventHandler: the repository's event channel (kind 0), the view model's uiState
 * (kind 1) and uiEvents (kind 2). Its four buttons call FragmentActionThunk kinds 0 to 3.
 * submitForm builds RegistrationParams from the form plus the phone number and OTP code from the
 * navigation arguments, then passes a PostUserRegistrationApi action to the view model.
 */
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
import datetime.DateFormatter
import datetime.DateParser
import textinput.readDate
import textinput.readText
import extensions.setOnClick
import java.io.File
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import registration.BaseRegistrationFragment
import app.registration.FragmentActionThunk
import app.registration.PostUserRegistrationApi
import app.registration.ProfileImageLoader
import app.registration.RegistrationEventHandler
import app.registration.RegistrationFragmentArgs
import app.registration.TermsClickableSpan
import databinding.FragmentRegistrationBinding
import com.cyteto.jatriuser.R

class RegistrationFragment : BaseRegistrationFragment<FragmentRegistrationBinding>() {

  var photoFile: File? = null
  val viewModel: RegistrationViewModel by viewModels()
  /**
   * Lazy navigation arguments. submitForm reads phoneNumber and otpCode from .value, so both must
   * be present when the form is submitted.
   */
  val sharedViewModel = navArgs<RegistrationFragmentArgs>()
  /**
   * Registered as a field initializer, because registerForActivityResult must be called before the
   * fragment is created. A null uri is ignored. Otherwise ProfileImageLoader loads the image in
   * lifecycleScope.
   */
  val imagePickerLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(PhotoPickerContract()) { uri ->
    if (uri != null) lifecycleScope.launch { ProfileImageLoader(this@RegistrationFragment, uri).load() }
  }

  override fun initViews() {
    val errors = viewModel.repository.events.receiveAsFlow()
    val errorOwner = viewLifecycleOwner
    errorOwner.lifecycleScope.launch {
      errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        errors.collect(RegistrationEventHandler(this@RegistrationFragment, 0))
      }
    }

    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect(RegistrationEventHandler(this@RegistrationFragment, 1))
      }
    }

    val events = viewModel.uiEvents.receiveAsFlow()
    val eventOwner = viewLifecycleOwner
    eventOwner.lifecycleScope.launch {
      eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect(RegistrationEventHandler(this@RegistrationFragment, 2))
      }
    }

    binding!!.backButton.setOnClick(FragmentActionThunk(this, 0))
    binding!!.profileImage.setOnClick(FragmentActionThunk(this, 1))
    binding!!.dateInput.setOnClick(FragmentActionThunk(this, 2))
    binding!!.registerButton.setOnClick(FragmentActionThunk(this, 3))

    val str = getString(R.string.terms_of_services_privacy_policy)

    val spannable = SpannableString(str).apply {
      // Span offsets have an exclusive end, so both spans cover characters 34 to 53. The string
      // must be at least 54 characters long, or setSpan throws.
      setSpan(TermsClickableSpan(this@RegistrationFragment), 34, 54, 0)
      setSpan(ForegroundColorSpan(requireContext().getColor(R.color.brand)), 34, 54, 0)
    }

    binding!!.termsText.apply {
      // LinkMovementMethod is what makes the clickable span respond to taps.
      movementMethod = LinkMovementMethod.getInstance()
      setText(spannable, TextView.BufferType.SPANNABLE)
      isSelected = true
    }

  }

  override fun createBinding() = FragmentRegistrationBinding.inflate(layoutInflater)

  fun submitForm() = with(binding!!) {
    val item = readDate(dateInput)

    // the date of birth is shown as "dd MMM, yyyy" and sent as "yyyy-MM-dd"
    val dobApi = when {
      // For example, "05 Mar, 1998" becomes "1998-03-05". An empty field sends an empty string and
      // skips parsing.
      item.isNotEmpty() ->
        DateFormatter.format(DateParser.parse(item, "dd MMM, yyyy"), "yyyy-MM-dd")

      else -> ""
    }

    // Male is checked first, then female. Any other case, including nothing selected, sends
    // "Others".
    val gender = when {
      maleRadio.isChecked -> "Male"
      femaleRadio.isChecked -> "Female"
      else -> "Others"
    }

    val params = RegistrationParams(photoFile, sharedViewModel.value.phoneNumber, readText(nameInput), readText(emailInput), dobApi, gender, readText(referralCodeInput), sharedViewModel.value.otpCode)
    viewModel.submitCallback(PostUserRegistrationApi(params))
  }

  // The picked date of birth ("yyyy-MM-dd") kept as the field's tag and shown as "dd MMM, yyyy" (UiEventHandler kind 1)
  fun showDateOfBirth(date: String) {
    binding!!.dateInput.tag = date
    binding!!.dateInput.text = DateFormatter.format(DateParser.parse(date, null, 6), "dd MMM, yyyy")
  }


}
