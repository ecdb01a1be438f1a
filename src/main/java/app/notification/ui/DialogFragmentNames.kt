// DialogFragment's members under the obfuscated names the merged callbacks call: h = dismissInternal(allowStateLoss,
// fromOnDismiss), g = dismiss.
package app.notification.ui

import androidx.fragment.app.DialogFragment

fun DialogFragment.h(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

fun DialogFragment.g() = dismiss()
