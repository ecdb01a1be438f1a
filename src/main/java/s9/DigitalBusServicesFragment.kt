package s9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyteto.entity.digitalticket.DigitalBusTicketAvailableServiceListApiEntity
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtServicesListBinding
import com.cyteto.navigation.arguments.digitalbusticket.DigitalBusTicketServicesFilterArgsEntity
import com.google.gson.Gson
import ea.DigitalBusTicketServicesArgs
import ea.DigitalBusTicketServicesViewModel
import ma.DbtResult
import ma.DigitalBusTicketDirections
import navigation.NavigationHelper

/** The services tab: every service of the route and date, sorted and filtered, each with its boarding point and time to choose. */
class DigitalBusServicesFragment : Fragment() {
    private val viewModel: DigitalBusTicketServicesViewModel by viewModels({ requireParentFragment() })
    private var binding: DbtServicesListBinding? = null
    private var all: List<DigitalBusTicketAvailableServiceListApiEntity> = emptyList()
    private val adapter = DigitalBusServiceAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DbtServicesListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.servicesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.servicesRv.adapter = adapter
        val args = DigitalBusTicketServicesArgs.fromBundle(requireParentFragment().requireArguments())
        viewModel.services(args).observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = if (result == DbtResult.Loading) View.VISIBLE else View.GONE
            when (result) {
                is DbtResult.Success -> { all = result.data; show() }
                is DbtResult.Error -> { binding.emptyTV.visibility = View.VISIBLE; binding.emptyTV.text = result.message }
                DbtResult.Loading -> {}
            }
        }
        viewModel.filterEnabled.observe(viewLifecycleOwner) {
            if (it == false) {
                viewModel.filterEnabled.value = true
                NavigationHelper.findNavController(this).navigate(DigitalBusTicketDirections(R.id.action_to_services_filter, "entity" to viewModel.filter.copy()))
            }
        }
        NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle
            ?.getLiveData<DigitalBusTicketServicesFilterArgsEntity>("digitalBusTicketServiceFilterBackStack")?.observe(viewLifecycleOwner) {
                if (it != null) { viewModel.filter = it; show() }
            }
    }

    private fun show() {
        val f = viewModel.filter
        var list = all.filter { !f.isEconomicClass || it.sub_type.equals("Economy", true) }.filter { !f.isBusinessClass || it.sub_type.equals("Business", true) }
        if (f.isPriceLowToHigh) list = list.sortedBy { it.fare_per_ticket }
        if (f.isPriceHighToLow) list = list.sortedByDescending { it.fare_per_ticket }
        binding?.emptyTV?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding?.emptyTV?.setText(R.string.no_service_found)
        adapter.submit(list)
    }

    fun choose(title: Int, names: List<String>, chosen: (Int) -> Unit) {
        AlertDialog.Builder(requireContext()).setTitle(title).setItems(names.toTypedArray()) { _, which -> chosen(which); adapter.notifyDataSetChanged() }.show()
    }

    fun toggle(service: DigitalBusTicketAvailableServiceListApiEntity) {
        when {
            service.isSelected -> viewModel.unselect(service)
            service.boardingPointId == -1 || service.depTime.isEmpty() ->
                Toast.makeText(requireContext(), R.string.dbt_choose_boarding_and_time, Toast.LENGTH_LONG).show()
            !viewModel.select(service) ->
                Toast.makeText(requireContext(), getString(R.string.dbt_max_service_selection, viewModel.maxSelection), Toast.LENGTH_LONG).show()
        }
        adapter.notifyDataSetChanged()
    }

    fun photos(service: DigitalBusTicketAvailableServiceListApiEntity) {
        NavigationHelper.findNavController(this).navigate(DigitalBusTicketDirections(R.id.action_to_bus_slider, "sliderImage" to Gson().toJson(service.photos)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
