/*
 * Turns an integer action code into a click handler for the profile update screen. Code 0
 * navigates back and 1 opens the image picker. Code 2 shows a date dialog whose result goes back
 * to the fragment. Any other code reads the form, builds ProfileParams and hands them to the view
 * model as a PostProfileUpdateApi action.
 */
package profile.update

import app.holder.ProfileParams
import com.cyteto.profile.ProfileUpdateFragment
import config.AppFlags
import databinding.FragmentProfileUpdateBinding
import datetime.DateFormatter
import datetime.DateParser
import util.AlertDialogHelper
import navigation.NavigationHelper
import textinput.readDate
import textinput.readName
import textinput.readText

/**
 * Click action cho các hành động của màn hình cập nhật hồ sơ.
 *
 * @param fragment Fragment đang gắn listener.
 * @param action Mã action xác định hành vi click.
 */
internal class ProfileUpdateClickAction(
    private val fragment: ProfileUpdateFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> NavigationHelper.navigateBack(fragment)
            1 -> fragment.imagePickerLauncher.launch(AppFlags.imagePick)
            2 -> AlertDialogHelper.show(fragment.requireContext(), 0) { date -> fragment.showDateOfBirth(date) }
            else -> {
                // The non-null assertion throws if the fragment's binding is null, so a submit
                // click must come while the view exists.
                val binding = fragment.binding!! as FragmentProfileUpdateBinding

                val fullDob = readDate(binding.dateOfBirthInput)
                // Holds whatever file ProfileImageLoadCoroutine last saved from the picker.
                val imgFile = fragment.imageFile
                val name = readName(binding.nameInput)
                val email = readText(binding.emailInput)
                // Male is checked first, so it wins if both are checked; if neither is checked,
                // the value is "Others".
                val gender = when {
                    binding.maleRadio.isChecked -> "Male"
                    binding.femaleRadio.isChecked -> "Female"
                    else -> "Others"
                }

                val address = readText(binding.addressInput)
                // An empty date field sends "" without parsing; otherwise text like "05 Mar, 1990"
                // is re-parsed and sent as "1990-03-05".
                val dob =
                    if (fullDob.isNotEmpty()) (DateFormatter.format(DateParser.parse(fullDob, "dd MMM, yyyy", 4), "yyyy-MM-dd")) else ""
                val profileParams = ProfileParams(imgFile, name, address, email, gender, dob)
                fragment.viewModel.updateAction(PostProfileUpdateApi(profileParams))
            }
        }
    }
}
