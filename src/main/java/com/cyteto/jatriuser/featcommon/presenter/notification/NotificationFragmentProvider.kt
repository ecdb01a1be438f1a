/*
 * Wraps a fixed fragment as a function that returns that same fragment on every call.
 */
package com.cyteto.jatriuser.featcommon.presenter.notification

import androidx.fragment.app.Fragment

class NotificationFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
