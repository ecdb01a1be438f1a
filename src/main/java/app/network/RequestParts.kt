package app.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

// Multipart parts of the profile update: the new photo (none when unchanged) and its text fields.
fun File?.toRequestUrl(): MultipartBody.Part? =
    this?.let { MultipartBody.Part.createFormData("profile_picture", it.name, it.asRequestBody("image/*".toMediaType())) }

fun String.toRequestParam(): RequestBody = toRequestBody("text/plain".toMediaType())
