/*
 * Groups an input string, an API key and a language that defaults to "bn".
 */
package app.params

data class Params(
    val input: String,
    val language: String = "bn",
    val apiKey: String
)
