package app.registration

import R8.F_2
import R8.O_2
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
        val bitmap = F_2.h(O_2.b, LoadBitmapLambda(uri, fragment.requireContext(), null)) as Bitmap
        val scaledBitmap = F_2.h(O_2.b, ScaleBitmapLambda(bitmap, null)) as Bitmap
        (fragment.binding as FragmentRegistrationBinding).profileImage.setImageBitmap(scaledBitmap)
        (fragment.binding as FragmentRegistrationBinding).photoIndicator.visibility = 0
        fragment.photoFile =
            F_2.h(O_2.b, SaveAvatarLambda(scaledBitmap, fragment.requireContext(), null)) as File
        ConstraintLayout.setLoading((fragment.binding as FragmentRegistrationBinding).stateLayout, false)
    }
}
