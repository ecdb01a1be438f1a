/*
 * Supplies a fragment's arguments bundle on demand and fails when the fragment has none.
 */
package com.cyteto.choose_places

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsGetter(
    private val fragment: Fragment
) : Function0<Bundle> {
    override operator fun invoke(): Bundle {
        // Arguments are read at each call, so a null bundle only fails when invoked.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
