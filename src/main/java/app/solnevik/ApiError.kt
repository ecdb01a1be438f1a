/*
 * Wraps a failure message as an ApiResult, the counterpart of RatingsApiSuccess.
 */
package app.solnevik

data class ApiError(val message: String) : ApiResult
