// The deep links' JSON arguments as the return vehicle's actions (app.misalix.MisaLixActions) encode and read them.
package app.encoding

import android.net.Uri

fun String.encodeURIComponent(): String = Uri.encode(this)

// a path argument as it was before encoding
fun String.encodeURLPath(): String = Uri.decode(this)
