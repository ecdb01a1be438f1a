package com.cyteto.jatriuser.ui.common.complainhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.ActivityComplainHistoryBinding
import com.cyteto.jatriuser.databinding.ItemComplainHistoryBinding
import com.cyteto.jatriuser.model.Complain
import com.cyteto.jatriuser.model.ComplainHistoryResponse
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import com.cyteto.jatriuser.repository.ComplainRepository
import com.cyteto.jatriuser.util.DialogUtils
import javax.inject.Inject

/** The complaints the user filed (the complaint screen's history menu item opens it): message, status and date. */
class ComplainHistoryActivity : BaseActivity<ActivityComplainHistoryBinding>() {
    private val adapter = ComplainHistoryAdapter()

    override fun getLayoutId(): Int = R.layout.activity_complain_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogUtils.setToolBar(this, binding.toolBarL.toolBar, getString(R.string.complain_history_title))
        DialogUtils.a(this, binding.complainHistoryRv, adapter)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ComplainHistoryViewModel::class.java)
        viewModel.history().observe(this) { result ->
            when (result) {
                is Resource.Loading -> binding.progressBar.visibility = if (result.isLoading) View.VISIBLE else View.GONE
                is Resource.Success -> {
                    adapter.complains = result.data.complains.orEmpty()
                    binding.emptyTv.visibility = if (adapter.complains.isEmpty()) View.VISIBLE else View.GONE
                }
                is Resource.Failure -> showMessage(result.error.message)
            }
        }
    }
}

class ComplainHistoryViewModel @Inject constructor(private val repository: ComplainRepository) : ViewModel() {
    fun history(): LiveData<Resource<ComplainHistoryResponse>> = resourceLiveData { repository.history() }
}

class ComplainHistoryAdapter : RecyclerView.Adapter<ComplainHistoryAdapter.Holder>() {
    var complains: List<Complain> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemComplainHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemComplainHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = complains.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val complain = complains[position]
        holder.binding.messageTv.text = complain.message
        holder.binding.statusTv.text = complain.status
        holder.binding.dateTv.text = complain.created_at
    }
}
