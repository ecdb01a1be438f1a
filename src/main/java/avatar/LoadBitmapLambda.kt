/*
 * Decodes the image behind a content Uri into a Bitmap, as a block for withContext. A null Uri
 * yields null. Android P and later decode through ImageDecoder, and older versions use MediaStore.
 * The decode runs synchronously inside invoke, which ignores its scope, so the caller's dispatcher
 * decides which thread does the work.
 */
package avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

private fun loadBitmap(uri: Uri?, context: Context) = uri?.let { imageUri ->
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        ImageDecoder.decodeBitmap(
            ImageDecoder.createSource(
                context.contentResolver,
                imageUri,
            )
        )
    } else {
        MediaStore.Images.Media.getBitmap(
            context.contentResolver,
            imageUri,
        )
    }
}

// The load as R8's lambda class: a block for withContext (its continuation argument is unused).
class LoadBitmapLambda(private val uri: Uri?, private val context: Context, continuation: Any? = null) :
    suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = loadBitmap(uri, context)
}
