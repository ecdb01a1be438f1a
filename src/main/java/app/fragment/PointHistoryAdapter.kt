/*
 * Renders point history entries as list rows: one item binding is inflated per row, then filled
 * with the entry's reference, points and formatted creation time.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import app.base.BaseBindingListAdapter
import app.databinding.ItemPointHistoryBinding
import app.util.format
import app.util.parseAs

import com.cyteto.entity.common.PointHistoryListItemApiEntity
import com.cyteto.reward_point_history.R

class PointHistoryAdapter(diffCallback: DiffUtil.ItemCallback<*>) :
    BaseBindingListAdapter<PointHistoryListItemApiEntity, ItemPointHistoryBinding>(
        diffCallback
    ) {

    /**
     * attachToParent is false because the RecyclerView adds the row view itself; the parent is
     * passed only so the layout params resolve.
     */
    override fun createBinding(parent: ViewGroup): ItemPointHistoryBinding =
        ItemPointHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: ItemPointHistoryBinding, item: PointHistoryListItemApiEntity, position: Int) {
        val data = item
        binding.run {
            pnrText.setText(data.pnr)
            // The points value goes into a localized format string rather than being shown raw.
            pointsText.setText(
                root.context.getString(
                    R.string.text_point_history_user_points_colon,
                    data.user_point
                )
            )
            // Reformats the creation time as 12-hour clock time with AM/PM, then day, short month
            // name and four-digit year.
            timeText.setText(
                data.created_at.parseAs()
                    .format("hh:mm a dd MMM yyyy")
            )
        }
    }
}
