/*
 * Returns a lambda that simply yields the given fragment itself.
 */
package rental.returnpicker

import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment

private inline fun FragmentOwnerLambda(fragment: MisaLixLocationPickerFragment) = { fragment }
