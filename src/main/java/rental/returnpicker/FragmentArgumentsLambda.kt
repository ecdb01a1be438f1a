/*
 * Returns a lambda that yields the fragment's arguments and throws IllegalStateException when they
 * are null.
 */
package rental.returnpicker

import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment

private inline fun FragmentArgumentsLambda(fragment: MisaLixLocationPickerFragment) = { fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments") }
