package avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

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
