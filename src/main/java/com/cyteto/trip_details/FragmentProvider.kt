/*
 * Returns the same wrapped fragment on every call.
 */
package com.cyteto.trip_details

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
