// The return-trip place picker's address fields under the names the merged place-chosen handler
// (app.factory.ActionDispatcher kind 25) reads.
package rental.returnpicker

import app.databinding.ReturnLocationBinding

val ReturnLocationBinding.pickupText get() = pickupInput

val ReturnLocationBinding.dropText get() = dropInput
