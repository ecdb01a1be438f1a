// The return vehicle's photos, full width, from the one tapped.
package misalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.rental.base.load

class MisaLixImageViewerDialog() : DialogFragment() {
    // The photos and the one tapped go in the arguments, so that a dialog the system restores shows them again
    constructor(startIndex: Int, vehiclePhotos: List<String>) : this() {
        arguments = bundleOf("startIndex" to startIndex, "vehiclePhotos" to ArrayList(vehiclePhotos))
    }
    private val startIndex get() = requireArguments().getInt("startIndex")
    private val vehiclePhotos get() = requireArguments().getStringArrayList("vehiclePhotos").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        (vehiclePhotos.drop(startIndex) + vehiclePhotos.take(startIndex)).forEach { photo ->
            column.addView(ImageView(requireContext()).apply {
                adjustViewBounds = true
                load("https://storage.rides.example/$photo")
            })
        }
        return ScrollView(requireContext()).apply { addView(column) }
    }
}
