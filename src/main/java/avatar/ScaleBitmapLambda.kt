package avatar

import android.graphics.Bitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

private const val AVATAR_PIXEL_SIZE = 512f

/**
 * Null in, null out.
 */
private fun scaleBitmap(bitmap: Bitmap?) = bitmap?.let { bitmap ->
    // fit the bitmap into the avatar square, keeping its aspect ratio
    val scale = (AVATAR_PIXEL_SIZE / bitmap.width).coerceAtMost(AVATAR_PIXEL_SIZE / bitmap.height)
    Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scale).roundToInt(),
        (scale * bitmap.height).roundToInt(),
        true,
    )
}

// The scaling as R8's lambda class: a block for withContext (its continuation argument is unused).
class ScaleBitmapLambda(private val bitmap: Bitmap?, continuation: Any? = null) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = scaleBitmap(bitmap)
}
