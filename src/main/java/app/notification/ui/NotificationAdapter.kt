/*
 * Binds notification entities into list rows: createBinding inflates one item layout per row, and
 * bindItem fills title, description and creation time, then shows either the notification's image
 * or a placeholder icon. The placeholder is tinted from colors, chosen by row position.
 */
package app.notification.ui

import app.image.ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingListAdapter
import app.notification.databinding.NotificationItemBinding
import com.cyteto.entity.room.NotificationEntity

class NotificationAdapter(
    diffCallback: DiffUtil.ItemCallback<*>
) : BaseBindingListAdapter<Any, ViewBinding>(diffCallback) {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return NotificationItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ViewBinding, item: Any, index: Int) {
        // The placeholder tint repeats every four rows
        val rowIndex = if (index >= 4) {
            // Row 9 gives 9 % 4 = 1, so it shares its tint with rows 1 and 5; rows 0 to 3 use
            // their own index.
            index % 4
        } else {
            index
        }
        val itemBinding = binding as NotificationItemBinding
        val notificationEntity = item as NotificationEntity

        val notificationTitle = notificationEntity.title

        itemBinding.title.text = notificationTitle
        itemBinding.description.text = notificationEntity.description
        itemBinding.createdAt.text = notificationEntity.created_at

        val photoContainer = itemBinding.photoContainer
        val thumbnail = itemBinding.placeholderIcon

        val image = notificationEntity.image

        when {
            // A null or empty image shows the placeholder and hides the photo container; otherwise
            // the photo container is shown and the image loaded into the photo view.
            image.isNullOrEmpty() -> {
                thumbnail.visibility = View.VISIBLE
                photoContainer.visibility = View.GONE
            }
            else -> {
                thumbnail.visibility = View.GONE
                photoContainer.visibility = View.VISIBLE

                ImageLoader.get()
                    .load(notificationEntity.image)
                    .into(itemBinding.photo)
            }
        }

        // The tint is set in both branches, so colors must be assigned before the first bind and
        // hold an entry for each index from 0 to 3 that rows reach, or this lookup throws.
        thumbnail.setColorFilter(
            itemBinding
                .root
                .context
                .getColor(colors[rowIndex])
        )
    }

    lateinit var colors: List<Int>
}
