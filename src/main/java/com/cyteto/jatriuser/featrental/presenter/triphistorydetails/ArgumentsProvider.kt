/*
 * Turns a fragment's arguments into a function that returns a Bundle.
 */
package com.cyteto.jatriuser.featrental.presenter.triphistorydetails

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // The arguments are read on every call, so a fragment with null arguments throws
        // IllegalStateException rather than yielding null.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
