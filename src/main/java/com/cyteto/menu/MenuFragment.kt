package com.cyteto.menu

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.cyteto.extension.loadImage
import extensions.setClickListener
import profile.ScrollProfileBinding
import app.prefs.PreferenceStore
import kotlinx.coroutines.launch

class MenuFragment : BaseBindingFragment<ScrollProfileBinding>() {

    private val viewModel: MenuViewModel by viewModels()
    lateinit var sharedPref: PreferenceStore

    override fun initViews() {
        val menu = viewModel.savedStateHandle.b(MenuFragment::class.java.name)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                menu.collect { state ->
                    if (state is ScrollState) {
                        binding.scrollContent.scrollTo(state.scrollX, state.scrollY)
                    }
                }
            }
        }

        with(binding) {
            descriptionText.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.InvoiceAction) }
            topLayout.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.InvoiceAction) }
            bottomLayout.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.InvoiceAction) }
            labelTwo.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.ContactDeveloperAction) }
            labelOne.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.ContactDeveloperAction) }
            headerSubtitle.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.EditAction) }
            headerDetail.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.EditAction) }
            headerTitle.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.EditAction) }
            valueOne.setClickListener { viewModel.eventHandler.invoke(MenuItemAction.EditAction) }
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.eventHandler.invoke(
            ScrollState(
                binding.scrollContent.scrollX,
                binding.scrollContent.scrollY
            )
        )
    }

    override fun onResume() {
        super.onResume()

        binding.valueTwo.text = sharedPref.readString("firstName")
        binding.userProfileCIV.loadImage(
            sharedPref.readString("profileImageUrl"),
            R.drawable.default_user_img
        )
    }

    override fun createBinding(): ViewBinding {
        return ScrollProfileBinding.inflate(layoutInflater)
    }
}
