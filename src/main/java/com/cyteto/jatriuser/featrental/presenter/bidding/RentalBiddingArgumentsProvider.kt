/*
 * Supplies the fragment's arguments Bundle on each call, throwing IllegalStateException when the
 * fragment has none.
 */
package com.cyteto.jatriuser.featrental.presenter.bidding

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class RentalBiddingArgumentsProvider(
    val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
}
