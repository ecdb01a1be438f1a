/*
 * ViewState carrying a success message string; equal messages make equal instances.
 */
package app.misalix.ui

data class ReviewApiSuccess(val message: String) : ViewState
