/*
 * A HelpVideoUrlResult case that carries the failure message of the help video request.
 */
package help

data class HelpVideoUrlApiError(val message: String) : HelpVideoUrlResult
