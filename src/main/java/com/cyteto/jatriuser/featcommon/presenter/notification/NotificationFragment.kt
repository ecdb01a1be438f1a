/*
 * Shows stored notifications in a list, deletes one when its row is swiped left or right, and
 * opens other screens for a notification. In onViewCreated the fragment builds the adapter and
 * wires the toolbar, back handling, swipe handling, the toolbar menu and an observer on the
 * repository's notification store. The list on screen comes only from that observer: a swipe asks
 * NotificationVM to delete from the store, and the store's next emission refills the adapter. The
 * view model lives in this fragment's own ViewModelStore. openNotification maps a notification
 * type string to a host activity and its extras.
 */
package com.cyteto.jatriuser.featcommon.presenter.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import recycler.RecyclerViewSetup
import common.BaseBindingFragment
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.host.CommonNavHostActivity
import com.cyteto.jatriuser.host.DigitalBusTicketHostActivity
import com.cyteto.jatriuser.host.RentalHostActivity
import navigation.openScreen
import navigation.startIntent
import menu.MenuItemClickListener
import com.cyteto.jatriuser.util.autoCleared
import databinding.NotificationBinding

class NotificationFragment : BaseBindingFragment(), NotificationAdapter.Listener {


    /**
     * NotificationFragmentProvider returns this fragment, so the view model is kept in the
     * fragment's own store. A null factory producer makes the lazy fall back to the fragment's
     * default factory.
     */
    private val viewModel: NotificationVM by createViewModelLazy(
        NotificationVM::class,
        NotificationViewModelStoreProvider(NotificationFragmentProvider(this)),
        null
    )
    private var adapter: NotificationAdapter by autoCleared()

    override fun onViewCreated(savedInstance: Bundle?) {
        getBinding(this).toolBarL.topAppBar.setUpToolbar(
            getString(R.string.notification)
        ) {
            findNavController().navigateUp()
        }


        adapter = NotificationAdapter(
            requireContext(),
            NoOpNotificationEntityAction
        )

        RecyclerViewSetup.setUp(requireActivity(), getBinding(this).notificationListRv, adapter)
        adapter.listener = this
        // add a callback to the onBackPressedDispatcher
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (getBinding(this@NotificationFragment).notificationDetailsL.visibility == View.VISIBLE) {
                getBinding(this@NotificationFragment).notificationListRv.visibility = View.VISIBLE
                getBinding(this@NotificationFragment).notificationDetailsL.visibility = View.GONE
            } else {
                findNavController().navigateUp()
            }
        }.isEnabled = true

        val simpleItemTouchCallback =
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    // No reordering is allowed, so a move is never accepted.
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The adapter list is not edited here. The swiped row is replaced only when
                    // the notification observer below gets the updated list from the store and
                    // calls notifyDataSetChanged.
                    val id = adapter.items[viewHolder.absoluteAdapterPosition].id
                    viewModel.deleteNotification(id)
                    showMessage(getString(R.string.notification_delete))

                }
            }

        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(getBinding(this).notificationListRv)
        viewModel.commonRepository.notificationStore.observeNotifications().observe(this, Observer {
            // Null emissions are ignored and the previous list stays. An empty list clears the
            // rows and shows the empty-state text.
            if (it != null) {
                adapter.items = it
                adapter.notifyDataSetChanged()
                getBinding(this).noNotificationTv.isVisible = it.isEmpty()
            }
        })

        getBinding(this).toolBarL.topAppBar.inflateMenu(R.menu.menu_notification)
        getBinding(this).toolBarL.topAppBar.setOnMenuItemClickListener(MenuItemClickListener(this))
    }

    /**
     * The `!!` throws if no binding is set, so this only works while the view exists. The cast
     * matches because getViewBinding inflates a NotificationBinding.
     */
    internal fun getBinding(fragment: NotificationFragment): NotificationBinding {
        return fragment.binding!! as NotificationBinding
    }

    override fun getViewBinding(): ViewBinding =
        NotificationBinding.inflate(layoutInflater)

    /**
     * Types with no matching branch do nothing, because the when has no else. Only the
     * trip-details and digital-ticket booking branches read notificationTarget. Rental trip
     * details pass it as a String extra, while the digital-ticket branches parse it to an Int.
     */
    override fun openNotification(notificationType: String, notificationTarget: String) {
        when (notificationType) {
            "RentalBookingPage" -> {
                val intent = Intent(requireActivity(), RentalHostActivity::class.java)
                requireActivity().startIntent(intent)
            }

            "PromocodePage" -> {
                requireActivity().openScreen(
                    CommonNavHostActivity::class.java,
                    "screenName",
                    "promoCodeScreen"
                )
            }

            "OfferPage" -> {
                requireActivity().openScreen(
                    CommonNavHostActivity::class.java,
                    "screenName",
                    "offerScreen"
                )
            }

            "Profile" -> {
                requireActivity().openScreen(
                    CommonNavHostActivity::class.java,
                    "screenName",
                    "profileScreen"
                )
            }

            "HomePage" -> {
                requireActivity().openScreen(
                    CommonNavHostActivity::class.java,
                    "", ""
                )
            }

            "RentalTripDetails","trip_details" ->{
                val intent = Intent(requireActivity(), RentalHostActivity::class.java)
                intent.putExtra("screenName", "rentalTripDetails")
                intent.putExtra("bookingId", notificationTarget)
                requireActivity().startIntent(intent)
            }

            "dt_homepage" -> {
                requireActivity().openScreen(
                    DigitalBusTicketHostActivity::class.java,
                    "screenName",
                    "dtHomePage"
                )
            }
            "dt_pending_payment" -> {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing DigitalBusTicketHostActivity in the
                // task and clears any activities above it.
                val intent = Intent(requireActivity(), DigitalBusTicketHostActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("screenName", "dtPendingPayment")
                // A target of "42" puts Int 42 under bookingId, and an empty target puts 0. A
                // non-numeric target makes Integer.parseInt throw NumberFormatException.
                intent.putExtra("bookingId", if (notificationTarget.isNotEmpty()) Integer.parseInt(notificationTarget) else 0 )
                requireActivity().startIntent(intent)
            }

            "dt_booking_details" -> {
                val intent = Intent(requireActivity(), DigitalBusTicketHostActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("screenName", "dtBookingDetails")
                intent.putExtra("bookingId", if (notificationTarget.isNotEmpty()) Integer.parseInt(notificationTarget) else 0 )
                requireActivity().startIntent(intent)

            }
        }
    }

}
