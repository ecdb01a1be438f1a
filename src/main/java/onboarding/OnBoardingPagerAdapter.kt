package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.entity.credential.OnBoardingSliderItem
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.ItemOnBoardingBinding

/** The onboarding slides: an image, a title and a message each. */
class OnBoardingPagerAdapter : RecyclerView.Adapter<OnBoardingPagerAdapter.SlideHolder>() {
    val items = listOf(
        OnBoardingSliderItem(R.drawable.onboarding_rental, R.string.onboarding_rental_title, R.string.onboarding_rental_message),
        OnBoardingSliderItem(R.drawable.onboarding_bidding, R.string.onboarding_bidding_title, R.string.onboarding_bidding_message),
        OnBoardingSliderItem(R.drawable.onboarding_return_trip, R.string.onboarding_return_trip_title, R.string.onboarding_return_trip_message)
    )

    class SlideHolder(val binding: ItemOnBoardingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlideHolder(ItemOnBoardingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        val item = items[position]
        holder.binding.slideImage.setImageResource(item.image)
        holder.binding.slideTitle.setText(item.title)
        holder.binding.slideMessage.setText(item.message)
    }
}
