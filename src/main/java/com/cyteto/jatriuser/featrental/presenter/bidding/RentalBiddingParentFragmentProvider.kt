/*
 * Acts as a zero-argument function that returns the same wrapped Fragment on every call.
 */
package com.cyteto.jatriuser.featrental.presenter.bidding

import androidx.fragment.app.Fragment

internal class RentalBiddingParentFragmentProvider(
    val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
