package com.cyteto.jatriuser.featrental.presenter.placesearch

import androidx.fragment.app.Fragment

/**
 * A simple [Function0] implementation that returns the [fragment].
 */
public class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
