// The parameters of an analytics event, collected into a Bundle.
package analytics

import android.os.Bundle

class EventParams {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
}
