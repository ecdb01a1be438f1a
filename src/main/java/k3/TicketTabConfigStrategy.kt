package k3

import androidx.fragment.app.Fragment
import com.cyteto.jatriuser.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The services screen's two tabs: the chosen services, then all services. */
class TicketTabConfigStrategy(private val fragment: Fragment, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.dbt_selected_services else R.string.dbt_all_services)
    }
}
