// A booking's status as a notification payload tells it (app.response.ResponseMapper's last kind).
package app.policy

data class BidStatusChanged(val status: String?)
