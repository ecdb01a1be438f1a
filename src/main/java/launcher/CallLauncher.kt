// Opens the phone's dialer with a number (the confirmed return-trip screens' call buttons).
package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.callNumber(number: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
