/*
 * Supplies a fragment's argument Bundle when invoked, throwing IllegalStateException if the
 * fragment has no arguments.
 */
package com.cyteto.dbt.ticketstatus

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArguments(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        return arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
