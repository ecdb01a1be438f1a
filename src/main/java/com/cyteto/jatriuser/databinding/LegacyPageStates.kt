package com.cyteto.jatriuser.databinding

/** What a list screen of the older program shows: the progress, the list, or a message in their place. */
data class PageState(val message: String?, val showProgress: Boolean, val showLayout: Boolean)

/** A request that failed is tried again from its screen's retry button. */
fun interface RetryListener {
    fun onRetry()
}

/** A screen's error state: shown with its message, or cleared. */
data class ProgressEvent(val showError: Boolean, val message: String?)
