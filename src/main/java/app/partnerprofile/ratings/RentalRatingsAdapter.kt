/*
 * Shows partner rating rows by filling a RentalRatingsItemBinding with a rating entity's user
 * name, avatar, review text and completion date.
 */
package app.partnerprofile.ratings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.rental.RentalRatingsItemApiEntity
import databinding.RentalRatingsItemBinding
import datetime.DateFormatter
import datetime.DateParser
import app.image.ImageLoader
import com.cyteto.jatriuser.R

class RentalRatingsAdapter(val avatarBaseUrl: String) : BaseBindingListAdapter<Any, ViewBinding>(
    EntityDiffCallback(9)
) {
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val binding = RentalRatingsItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return binding
    }

    override fun bindItem(binding: ViewBinding, item: Any, position: Int) {
        val binding = binding as RentalRatingsItemBinding
        // The list must hold only RentalRatingsItemApiEntity; any other item throws
        // ClassCastException here.
        val model = item as RentalRatingsItemApiEntity
        binding.userName.setText(model.user_name)
        // The avatar URL is avatarBaseUrl followed directly by user_avatar with no separator
        // added, so one of the two must supply the slash.
        ImageLoader.load(
            binding.avatar,
            avatarBaseUrl + model.user_avatar,
            R.drawable.rental_avatar_placeholder
        )
        binding.review.setText(model.review)

        // date
        val date = DateParser.parse(model.completed_at, null, 6)
        // The pattern gives a two-digit day, a short month name, a comma and a four-digit year.
        val formatDate = DateFormatter.format(date, "dd MMM, yyyy")
        binding.date.setText(formatDate)
    }
}
