/*
 * Fills one RentalRatingItemBinding row per rating item with the avatar, user name, completion
 * date, review text and star rating. createBinding inflates the row without attaching it to
 * parent. bindItem casts both holder and item, so the list must hold only
 * RentalRatingsItemApiEntity.
 */
package app.misalix

import android.view.LayoutInflater
import android.view.ViewGroup

import app.base.BaseBindingListAdapter
import app.databinding.RentalRatingItemBinding
import app.datetime.format
import app.datetime.parseToLocalDateTime
import app.diffcallback.EntityDiffCallback
import app.image.load

import com.cyteto.entity.rental.RentalRatingsItemApiEntity

class RentalRatingsAdapter(val avatarBaseUrl: String) :
    BaseBindingListAdapter(EntityDiffCallback(18)) {

    override fun bindItem(holder: R0.a, item: Any, position: Int) {
        val binding = holder as RentalRatingItemBinding
        val rating = item as RentalRatingsItemApiEntity

        with(binding) {
            // The avatar URL is plain concatenation, with no separator added between avatarBaseUrl
            // and user_avatar.
            ivAvatar.load("$avatarBaseUrl${rating.user_avatar}", 2131165605)
            tvuserName.text = rating.user_name

            tvDate.text = rating.completed_at.parseToLocalDateTime().format("dd MMM, yyyy")

            tvRatingText.text = rating.review

            ratingBar.rating = rating.rating
        }
    }

    override fun createBinding(parent: ViewGroup): R0.a {
        return RentalRatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
