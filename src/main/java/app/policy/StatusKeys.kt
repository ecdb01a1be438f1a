// Keys of the booking status payloads.
package app.policy

object StatusKeys {
    const val status = "status"
}
