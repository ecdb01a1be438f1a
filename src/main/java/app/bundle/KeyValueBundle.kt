// The payload bundle app.response.ResponseMapper's last kind reads.
package app.bundle

typealias KeyValueBundle = android.os.Bundle
