package avatar

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

private fun saveAvatar(bitmap: Bitmap?, context: Context) = bitmap?.let { bitmap ->
    File(context.filesDir, "avatar.png").also { outFile ->
        try {
            val stream = FileOutputStream(outFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            stream.flush()
            stream.close()
        } catch (e: Exception) {
        }
    }
}
