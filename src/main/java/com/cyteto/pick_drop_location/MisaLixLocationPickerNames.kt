// The return-trip place picker's names for what its helpers (rental.returnpicker) and the rental picker call
// otherwise: its arguments, its address fields, its suggestion list (the rental picker's adapter) and the keyboard.
package com.cyteto.pick_drop_location

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.databinding.ReturnLocationBinding
import rental.returnpicker.ReturnLocationPickerArgs

typealias MisaLixLocationPickerFragmentArgs = ReturnLocationPickerArgs

typealias MisaLixLocationPickerAdapter = app.bellaria.PlaceSuggestionAdapter

val ReturnLocationPickerArgs.searchJson: String? get() = placeSearch

val ReturnLocationPickerArgs.fieldType: String get() = locationType

val ReturnLocationBinding.etPickLocation get() = pickupInput

val ReturnLocationBinding.etDropLocation get() = dropInput

fun View.focusAndShowKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

// Gson's fromJson (class first), typed
fun <T> com.google.gson.Gson.b(type: Class<T>, json: String): T = fromJson(json, type)
