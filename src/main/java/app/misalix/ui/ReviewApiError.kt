/*
 * ViewState carrying an error message; equality compares the message only.
 */
package app.misalix.ui

data class ReviewApiError(val message: String) : ViewState
