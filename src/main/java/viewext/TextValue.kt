// The text an input holds, trimmed.
package viewext

import android.widget.EditText

fun EditText.textValue(): String = text.toString().trim()
