/*
 * A RecyclerView ListAdapter whose rows are BindingViewHolders. onCreateViewHolder wraps the
 * binding from createBinding, and onBindViewHolder takes the item at that position from the
 * current list and passes both to bindItem. The callback is cast unchecked, so it must compare
 * items of type T.
 */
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
@Suppress("UNCHECKED_CAST")
abstract class BaseBindingListAdapter<T : Any, VB : ViewBinding>(callback: DiffUtil.ItemCallback<*>) :
    ListAdapter<T, RecyclerView.ViewHolder>(callback as DiffUtil.ItemCallback<T>) {
    /**
     * Inflate your ViewBinding here.
     */
    abstract fun createBinding(parent: ViewGroup): VB

    /**
     * Bind data to your views here.
     */
    abstract fun bindItem(binding: VB, item: T, position: Int)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = createBinding(parent)
        return BindingViewHolder(binding)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder always makes a BindingViewHolder.
        val bindingHolder = holder as BindingViewHolder
        val item = getItem(position)
        bindItem(bindingHolder.binding as VB, item, position)
    }
}
