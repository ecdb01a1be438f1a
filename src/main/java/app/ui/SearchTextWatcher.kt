// The return-trip place picker's address fields: each typed text goes to the picker's search.
package app.ui

import android.text.Editable
import android.text.TextWatcher
import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment

class SearchTextWatcher(private val fragment: MisaLixLocationPickerFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = fragment.search(s?.toString().orEmpty())
}
