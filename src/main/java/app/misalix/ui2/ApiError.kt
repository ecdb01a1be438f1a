/*
 * Carries an API error message as an AvailableServiceApiResult, the error counterpart to
 * AvailableServiceList.
 */
package app.misalix.ui2

data class ApiError(val message: String) : AvailableServiceApiResult
