/*
 * Reacts to values from the registration fragment's flows and picks its behaviour from the kind
 * given at construction. The three lifecycle collectors build it with kinds 0, 1 and 2. Each
 * branch either updates the fragment's binding or logs an event and navigates. A value the chosen
 * kind does not handle throws NoWhenBranchMatchedException, so a new event type needs its own
 * branch here.
 */
package app.registration

import U8.g_2
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.AnalyticsHolder
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.registration.RegistrationFragment
import databinding.FragmentRegistrationBinding
import navigation.NavigationHelper.navigateTo
import validation.EmptyFieldError
import validation.InvalidFieldError
import com.cyteto.jatriuser.R

class RegistrationEventHandler(
    private val fragment: RegistrationFragment,
    private val kind: Int,
) : g_2<Any?> {
    // kind 0: field validation errors, 1: registration UI events, otherwise: registration success
    override suspend fun b(value: Any?) {
        when (kind) {
            0 -> {
                // EmptyFieldError puts the required-field text on requiredInput and stops, and
                // InvalidFieldError falls through to the invalid email text on validatedInput.
                if (value == EmptyFieldError) {
                    (fragment.binding as FragmentRegistrationBinding).requiredInput.setErrorText(fragment.getString(R.string.required_field))
                    return
                }
                // Only these two errors are accepted, and any other value throws.
                if (value != InvalidFieldError) {
                    throw NoWhenBranchMatchedException()
                }
                (fragment.binding as FragmentRegistrationBinding).validatedInput.setErrorText(fragment.getString(R.string.invalid_email_address))
            }

            1 -> {
                (value as? LoadingChanged)?.let {
                    // The loading flag of the event is passed straight to the state layout, so a
                    // false value hides the loading view.
                    ConstraintLayout.setLoading((fragment.binding as FragmentRegistrationBinding).stateLayout, it.loading)
                    return
                }
                (value as? RegistrationApiError)?.let {
                    // Shows the registration error message with a retry button bound to action
                    // kind 4.
                    ConstraintLayout.showError(
                        (fragment.binding as FragmentRegistrationBinding).stateLayout,
                        null,
                        it.message,
                        fragment.getString(
                            R.string.retry_button_text
                        ),
                        0,
                        RegistrationFragmentAction(fragment, 4),
                        4023
                    )
                    return
                }
                // Only ProfileApiError is left, and it gets the same error layout with retry
                // action kind 5.
                if (value !is ProfileApiError) {
                    throw NoWhenBranchMatchedException()
                }
                ConstraintLayout.showError(
                    (fragment.binding as FragmentRegistrationBinding).stateLayout,
                    null,
                    value.message,
                    fragment.getString(
                        R.string.retry_button_text
                    ),
                    0,
                    RegistrationFragmentAction(fragment, 5),
                    4023
                )
            }

            else -> {
                (value as? RegistrationSuccess)?.let {
                    // The success is logged before navigating to the registration complete screen.
                    AnalyticsHolder.instance.logEvent("user_registration", null)
                    navigateTo(
                        fragment,
                        ActionOnlyNavDirections(R.id.action_registrationFragment_to_registrationCompleteFragment)
                    )
                    return
                }
                // The success kind accepts RegistrationSuccess alone.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}

// the error states' retry: 4 registers again, 5 loads the profile again
typealias RegistrationFragmentAction = FragmentActionThunk
