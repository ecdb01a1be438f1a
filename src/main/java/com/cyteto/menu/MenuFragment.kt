/*
 * Shows a menu of rows, each passing a click to MenuItemAction with this fragment and a fixed
 * number, plus the user's first name and picture from preferences. The scroll position survives
 * leaving the screen. onPause sends it to MenuViewModel, which stores it in its SavedStateHandle.
 * initViews collects that entry and scrolls back to it.
 */
package com.cyteto.menu

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.image.ImageLoader
import com.cyteto.jatriuser.R
import extensions.setClickListener
import com.cyteto.jatriuser.databinding.ScrollProfileBinding
import menu.handlers.MenuItemAction
import app.prefs.PreferenceStore
import kotlinx.coroutines.launch

class MenuFragment : BaseBindingFragment<ScrollProfileBinding>() {

    val viewModel: MenuViewModel by viewModels()
    /**
     * Must be assigned before onResume reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: PreferenceStore

    override fun initViews() {
        // Uses the same key MenuViewModel writes under and starts as null, which the type check
        // below skips.
        val menu = viewModel.savedStateHandle.getStateFlow<Any?>(MenuFragment::class.java.name, null)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and each restart replays the
            // latest saved position.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                menu.collect { state ->
                    if (state is ScrollState) {
                        binding!!.scrollContent.scrollTo(state.scrollX, state.scrollY)
                    }
                }
            }
        }

        with(binding!!) {
            profileRow.setClickListener { MenuItemAction(this@MenuFragment, 0)() }
            languageRow.setClickListener { MenuItemAction(this@MenuFragment, 1)() }
            notificationRow.setClickListener { MenuItemAction(this@MenuFragment, 4)() }
            promoCodeRow.setClickListener { MenuItemAction(this@MenuFragment, 3)() }
            rewardsRow.setClickListener { MenuItemAction(this@MenuFragment, 2)() }
            merchantAppRow.setClickListener { MenuItemAction(this@MenuFragment, 5)() }
            helpRow.setClickListener { MenuItemAction(this@MenuFragment, 6)() }
            aboutUsRow.setClickListener { MenuItemAction(this@MenuFragment, 7)() }
            logoutRow.setClickListener { MenuItemAction(this@MenuFragment, 8)() }
        }
    }

    override fun onPause() {
        super.onPause()

        // Saved on pause, before the view can be destroyed, so a rebuilt view finds it in the
        // SavedStateHandle.
        viewModel.eventHandler.invoke(
            ScrollState(
                binding!!.scrollContent.scrollX,
                binding!!.scrollContent.scrollY
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so values changed while the screen was away show up.
        binding!!.valueTwo.text = sharedPref.readString("firstName")
        ImageLoader.loadImage(
            binding!!.userProfileCIV,
            sharedPref.readString("profileImageUrl"),
            R.drawable.default_user_img
        )
    }

    override fun createBinding(): ScrollProfileBinding {
        return ScrollProfileBinding.inflate(layoutInflater)
    }
}
