package profile.update

import kotlinx.coroutines.Dispatchers
import android.net.Uri
import avatar.SaveAvatarLambda
import com.cyteto.profile.ProfileUpdateFragment
import databinding.FragmentProfileUpdateBinding
import kotlinx.coroutines.withContext

/**
 * Hiển thị bitmap được chọn và ghi nó thành file avatar.
 *
 * @param fragment Fragment cần helper này.
 * @param uri URI ảnh được chọn từ picker.
 */
internal class ProfileImageLoadCoroutine(
    private val fragment: ProfileUpdateFragment,
    private val uri: Uri?,
) {
    /**
     * Giải mã ảnh từ URI, hiển thị lên view rồi lưu ảnh thành file của fragment.
     */
    suspend fun run() {
        val bitmap = fragment.decodeBitmapFromUri(uri)
        // The non-null assertion throws if the view binding is gone by the time this runs.
        val binding = fragment.binding!! as FragmentProfileUpdateBinding
        binding.profileImage.setImageBitmap(bitmap)
        val context = fragment.requireContext()
        // Decoding and display stay on the caller's dispatcher; only the file write moves to IO,
        // and imageFile is set after it finishes.
        fragment.imageFile = withContext(Dispatchers.IO, SaveAvatarLambda(bitmap, context))
    }
}
