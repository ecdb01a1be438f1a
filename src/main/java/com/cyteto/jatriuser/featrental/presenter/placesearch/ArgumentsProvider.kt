package com.cyteto.jatriuser.featrental.presenter.placesearch

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * A simple [Function0] implementation that returns the [Fragment.getArguments]
 * value of the given [fragment].
 */
public class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Arguments are read only when invoked. A fragment with no arguments throws
     * IllegalStateException at that point, not at construction.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments"
    )
}
