// The place picker's views under the names its helpers and the shared dispatcher use.
package app.bellaria

import databinding.BellaRiaPickerBinding

val BellaRiaPickerBinding.viaLocationVisibility get() = viaLocationSection

val BellaRiaPickerBinding.removeViaLocationBtn get() = tempDropBtn

val BellaRiaPickerBinding.pickupText get() = pickLocationEd

val BellaRiaPickerBinding.dropText get() = dropLocationEd

val BellaRiaPickerBinding.landmarkText get() = viaLocationEd
