/*
 * Displays a list of image paths as RecyclerView pages, using one of two layouts for the whole
 * adapter, chosen by the constructor's viewType rather than per item. onCreateViewHolder inflates
 * that layout and wraps its views in a holder, throwing at once if a required view is absent.
 * onBindViewHolder then joins baseUrl with the item and hands the URL to ImageLoader, with a
 * placeholder that depends on the layout. Both methods branch on the same val field, so the holder
 * type created always matches the cast done when binding.
 */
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
import com.cyteto.jatriuser.R

/**
 * Shows images loaded from [baseUrl]; [viewType] selects which of the two item layouts is used.
 */
class ImageAdapter(
    val viewType: Int,
    val baseUrl: String,
    val images: List<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both layouts show one page per entry, so three images give three items.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> images.size
            else -> images.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Switches on the adapter's field, not the viewType parameter RecyclerView passes in, so
        // every row gets the same layout.
        return when (this.viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.rental_vehicle_photo_page, parent, false)
                // Holds the id of the view currently being checked, so the exception below names
                // the first one that was not found.
                var missingId = R.id.rental_photo_page_image
                val imageView = ViewBindings.findChildViewById<PhotoView>(view, R.id.rental_photo_page_image)
                if (imageView != null) {
                    missingId = R.id.rental_photo_page_frame
                    // The frame is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.rental_photo_page_frame) != null) {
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
                val view = inflater.inflate(R.layout.rental_vehicle_image_page, parent, false)
                val imageView = ViewBindings.findChildViewById<PhotoView>(view, R.id.rental_image_page_image)
                if (imageView == null) {
                    val resourceName = view.resources.getResourceName(R.id.rental_image_page_image)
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
                // Layout 0 requires each entry to be a String; an entry of another type fails this
                // cast.
                val item = images[position] as String
                ImageLoader.loadImage(rg.binding.r as PhotoView, baseUrl + item, R.drawable.offer_image_placeholder)
            }

            else -> {
                val vg = holder as VehicleImageViewHolder
                var item = images[position]
                // String.plus accepts any value and appends its text form, so entries need not be
                // Strings here; base "img/" and entry "a.jpg" yield "img/a.jpg".
                item = baseUrl.plus(item)
                ImageLoader.loadImage(vg.binding.view as PhotoView, item, R.drawable.pop_up_banner_placeholder)
            }
        }
    }
}
