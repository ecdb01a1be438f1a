package f

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import extensions.setSafeOnClickListener

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun View.clicks(action: () -> Unit) = setSafeOnClickListener { action() }
