/*
 * Function that always returns the same fragment it was built with.
 */
package com.cyteto.choose_places

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
