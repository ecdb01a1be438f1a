package vehicledetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView as PhotoView
import app.rental.base.H1_2
import app.image.ImageLoader
import androidx.viewbinding.ViewBindings

/**
 * Shows images loaded from [baseUrl]; [viewType] selects which of the two item layouts is used.
 */
class ImageAdapter(
    val viewType: Int,
    val baseUrl: String,
    val images: List<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> images.size
            else -> images.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (this.viewType) {
            0 -> {
                val view = inflater.inflate(2131427493, parent, false)
                var missingId = 2131231321
                val imageView = ViewBindings.findChildViewById<PhotoView>(view, 2131231321)
                if (imageView != null) {
                    missingId = 2131231975
                    if (ViewBindings.findChildViewById<FrameLayout>(view, 2131231975) != null) {
                        val layout = view as ConstraintLayout
                        val itemBinding = H1_2(17, layout, imageView)
                        val holder = ImageViewHolder(layout)
                        holder.binding = itemBinding
                        return holder
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = inflater.inflate(2131427517, parent, false)
                val imageView = ViewBindings.findChildViewById<PhotoView>(view, 2131232323)
                if (imageView == null) {
                    val resourceName = view.resources.getResourceName(2131232323)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val itemBinding = SingleViewBinding(view as FrameLayout, imageView, 15, false)
                VehicleImageViewHolder(itemBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val rg = holder as ImageViewHolder
                val item = images[position] as String
                ImageLoader.loadImage(rg.binding.r as PhotoView, baseUrl + item, 2131165602)
            }

            else -> {
                val vg = holder as VehicleImageViewHolder
                var item = images[position]
                item = baseUrl.plus(item)
                ImageLoader.loadImage(vg.binding.view as PhotoView, item, 2131165603)
            }
        }
    }
}
