// Country whose phone numbers the UI library's TextInputLayout checks.
package validation

enum class CountryCode {
    BD
}
