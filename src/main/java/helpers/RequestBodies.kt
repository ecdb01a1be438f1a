package helpers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** The multipart parts of the registration request. */
object RequestBodies {
    fun filePart(file: File?): MultipartBody.Part? =
        file?.let { MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaType())) }

    fun text(value: String): RequestBody = value.toRequestBody("text/plain".toMediaType())
}
