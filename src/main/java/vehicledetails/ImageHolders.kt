// The view holders and the full-screen image binding of the vehicle photo pages (vehicledetails.ImageAdapter).
package vehicledetails

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.rental.base.H1_2

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: H1_2
}

class SingleViewBinding(private val rootView: FrameLayout, val view: ImageView, val kind: Int, val flag: Boolean) : ViewBinding {
    override fun getRoot(): View = rootView
}

class VehicleImageViewHolder(val binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.root)

fun com.google.gson.Gson?.b(type: Class<*>, json: String): Any? = this!!.fromJson(json, type)
