// The picked photo's load and scaling off the main thread, as the profile-update screen calls them.
package avatar

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUtils {
    suspend fun loadBitmap(uri: Uri?, context: Context): Bitmap? = withContext(Dispatchers.IO, LoadBitmapLambda(uri, context))

    suspend fun scaleBitmap(bitmap: Bitmap?): Bitmap? = withContext(Dispatchers.IO, ScaleBitmapLambda(bitmap))
}
