/*
 * Writes a bitmap as PNG to avatar.png in the app's files directory, as a block for withContext.
 * It returns that File whether or not the write succeeded, because exceptions are swallowed, and
 * returns null for a null bitmap.
 */
package avatar

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

private fun saveAvatar(bitmap: Bitmap?, context: Context) = bitmap?.let { bitmap ->
    File(context.filesDir, "avatar.png").also { outFile ->
        try {
            val stream = FileOutputStream(outFile)
            // PNG is lossless, so the quality value of 80 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            stream.flush()
            stream.close()
        } catch (e: Exception) {
        }
    }
}

// The save as R8's lambda class: a block for withContext (its continuation argument is unused).
class SaveAvatarLambda(private val bitmap: Bitmap?, private val context: Context, continuation: Any? = null) :
    suspend (CoroutineScope) -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? = saveAvatar(bitmap, context)
}
