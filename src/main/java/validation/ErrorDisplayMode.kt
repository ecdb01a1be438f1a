// The UI library's TextInputLayout mode read at the password check as the minimum length (5, 6 or 8 by position).
package validation

enum class ErrorDisplayMode {
    MIN_5, MIN_6, MIN_8
}
