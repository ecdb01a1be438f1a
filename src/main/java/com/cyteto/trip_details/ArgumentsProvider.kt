/*
 * Supplies a fragment's arguments Bundle on each call and throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.cyteto.trip_details

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
