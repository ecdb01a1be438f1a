// The tutorial video address request's result types.
package help

sealed interface HelpVideoUrlResult
