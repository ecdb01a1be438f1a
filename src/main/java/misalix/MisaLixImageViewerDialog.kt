// The return vehicle's photos, full width, from the one tapped.
package misalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import app.rental.base.load

class MisaLixImageViewerDialog(
    private val startIndex: Int = 0,
    private val vehiclePhotos: List<String> = emptyList(),
) : DialogFragment() {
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
