package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ViewHolder that simply wraps a ViewBinding.
 */
class BindingViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
