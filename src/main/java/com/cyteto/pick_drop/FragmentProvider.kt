/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call.
 */
package com.cyteto.pick_drop

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
