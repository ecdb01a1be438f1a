/*
 * Turns a picked image Uri into the registration profile picture. The bitmap is loaded and then
 * scaled on the IO dispatcher, the scaled copy is shown in the profile image view, and it is then
 * saved to a file stored in the fragment's photoFile. The state layout is in loading mode for the
 * whole run.
 */
package app.registration

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.net.Uri
import avatar.LoadBitmapLambda
import avatar.SaveAvatarLambda
import avatar.ScaleBitmapLambda
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.registration.RegistrationFragment
import databinding.FragmentRegistrationBinding
import java.io.File

class ProfileImageLoader(
    private val fragment: RegistrationFragment,
    private val uri: Uri,
) {
    // Loads the picked image, shows it and keeps the saved file on the fragment
    suspend fun load() {
        ConstraintLayout.setLoading((fragment.binding as FragmentRegistrationBinding).stateLayout, true)
        val bitmap = withContext(Dispatchers.IO, LoadBitmapLambda(uri, fragment.requireContext(), null)) as Bitmap
        // Scaling works on the loaded bitmap, so it must wait for the load.
        val scaledBitmap = withContext(Dispatchers.IO, ScaleBitmapLambda(bitmap, null)) as Bitmap
        (fragment.binding as FragmentRegistrationBinding).profileImage.setImageBitmap(scaledBitmap)
        (fragment.binding as FragmentRegistrationBinding).photoIndicator.visibility = 0
        // The preview and indicator appear before the save finishes, and photoFile changes only
        // once the file exists.
        fragment.photoFile =
            withContext(Dispatchers.IO, SaveAvatarLambda(scaledBitmap, fragment.requireContext(), null)) as File
        ConstraintLayout.setLoading((fragment.binding as FragmentRegistrationBinding).stateLayout, false)
    }
}
