// Swaps a screen's data view for its included error layout; tapping the error layout retries (no connection: onReConnect, else onReCheck).
package com.cyteto.assets.errorui

import android.view.View
import androidx.viewbinding.ViewBinding

class ErrorUiHandler(
    private val errorLayout: ViewBinding,
    private val dataLayout: View,
    private val onReCheck: ((Int) -> Unit)?,
    private val onReConnect: (() -> Unit)?
) {
    fun showUiError(errorCode: Int) {
        dataLayout.visibility = View.GONE
        errorLayout.root.visibility = View.VISIBLE
        errorLayout.root.setOnClickListener {
            hideUiError()
            // -1 is the runner's code for a failed connection
            if (errorCode == NO_CONNECTION && onReConnect != null) onReConnect.invoke() else onReCheck?.invoke(errorCode)
        }
    }

    fun hideUiError() {
        errorLayout.root.visibility = View.GONE
        dataLayout.visibility = View.VISIBLE
    }

    companion object {
        const val NO_CONNECTION = -1
    }
}
