package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * BaseBindingListAdapter with ListAdapter support and ViewBinding.
 *
 * @param callback DiffUtil.ItemCallback for efficient diffing
 */
abstract class BaseBindingListAdapter(callback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(callback) {
    /**
     * Inflate your ViewBinding here.
     */
    abstract fun createBinding(parent: ViewGroup): ViewBinding

    /**
     * Bind data to your views here.
     */
    abstract fun bindItem(binding: ViewBinding, item: Any, position: Int)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = createBinding(parent)
        return BindingViewHolder(binding)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingViewHolder
        val item = getItem(position)
        bindItem(bindingHolder.binding, item, position)
    }
}
