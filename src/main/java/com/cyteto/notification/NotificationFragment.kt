/*
 * Shows the stored notifications in a RecyclerView, with touch gestures on its rows handled by
 * NotificationItemHolder through ItemTouchHelper. NotificationViewModel's notificationsFlow drives
 * both the list's visibility and its contents. Back presses, from the system or the back button,
 * finish the activity, and resuming clears the badge flag in preferences.
 */
package com.cyteto.notification

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBinding
import app.diffcallback.EntityDiffCallback
import com.cyteto.jatriuser.util.autoCleared
import extensions.setClickListener
import com.cyteto.notification.databinding.NotificationBinding
import app.prefs.PreferenceStore
import com.cyteto.util.setup
import kotlinx.coroutines.launch
import app.notification.ui.*
import com.cyteto.R

class NotificationFragment : BaseInjectedFragment<NotificationBinding>() {

    val viewModel: NotificationViewModel by viewModels()
    var adapter: NotificationAdapter by autoCleared()
    lateinit var sharedPref: PreferenceStore

    override fun initViews() {
        with(binding!!) {
            subtitle.text = getString(R.string.notification_title)
            backButton.setClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            adapter = NotificationAdapter(EntityDiffCallback(5)).apply {
                this.colors = listOf(
                    R.color.primary, R.color.secondary_btn_text,
                    R.color.secondary_btn_stroke, R.color.notification_icon_tint_4
                )
            }

            setup(requireContext(), recyclerView, adapter)
            adapter.registerAdapterDataObserver(
                NotificationListObserver(this@NotificationFragment)
            )
            ItemTouchHelper(NotificationItemHolder(this@NotificationFragment))
                .attachToRecyclerView(recyclerView)
        }

        val notifications = viewModel.notificationsFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notifications.collect { state ->
                    binding!!.recyclerView.isVisible = state != MenuStateFlow
                }
            }
        }

        // The stored notifications, newest first
        owner.lifecycleScope.launch { ObserveNotificationsLambda(owner, notifications, this@NotificationFragment)() }
        // The view model acts only on a NotificationAction, passing it to ActionDispatcher kind 6,
        // and drops any other event.
        viewModel.eventHandler.invoke(ClickEvent.INSTANCE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Active only while this fragment is at least STARTED; it takes back presses, including
        // the back button's, ahead of earlier callbacks and closes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }.isEnabled = true
    }

    override fun onResume() {
        super.onResume()

        // Reads first, so the flag is written only when it is currently true.
        if (sharedPref.prefs.getBoolean("notificationBadgeVisible", false)) {
            sharedPref.saveBoolean("notificationBadgeVisible", false)
        }
    }

    override fun createBinding(): NotificationBinding {
        return NotificationBinding.inflate(layoutInflater)
    }
}
