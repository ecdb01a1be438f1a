/*
 * A zero-argument callback bound to a registration fragment. The kind fixed at construction picks
 * what each call does: go back, launch the image picker, show a date dialog that feeds
 * showDateOfBirth, or submit the form.
 */
package app.registration

import config.AppFlags
import com.cyteto.registration.RegistrationFragment
import util.AlertDialogHelper
import navigation.NavigationHelper

class FragmentActionThunk(private val fragment: RegistrationFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                NavigationHelper.goBack(fragment)
            }
            1 -> {
                fragment.imagePickerLauncher.launch(AppFlags.imagePickRequest)
            }
            2 -> {
                val activity = fragment.requireActivity()
                AlertDialogHelper.show(activity, 1) { date -> fragment.showDateOfBirth(date) }
            }
            3 -> {
                fragment.submitForm()
            }
            4 -> {
                fragment.submitForm()
            }
            else -> {
                // Any kind outside 0 to 4 sends a current-user request through the view model's
                // submitCallback.
                val event = GetCurrentUserEvent
                fragment.viewModel.submitCallback.invoke(event)
            }
        }
    }
}
