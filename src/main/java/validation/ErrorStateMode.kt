// What the UI library's TextInputLayout validates, by position of its attribute value.
package validation

enum class ErrorStateMode {
    EmptyCheck, Phone, Email, Password
}
