/*
 * Builds the help screen: the toolbar gets a title and a callback, and each card gets its own
 * click listener. Every listener is built from this fragment plus an integer code, so what a tap
 * does is decided inside those listener classes. The Hilt-injected view model is declared, but no
 * method of this fragment calls it.
 */
package com.cyteto.jatriuser.featcommon.presenter.help

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.h_2
import androidx.fragment.app.viewModels
import b2.m_2
import com.cyteto.jatriuser.R
import dagger.hilt.android.AndroidEntryPoint
import s1.a_2
import wa.HelpBinding
import xa.FaqClickListener
import y8.CardClickListener
import y8.CardLongClickListener
import z8.ServiceClickListener
import za.BaseHelpFragment
import za.HelpActionClickListener
import za.HelpItemClickListener

@AndroidEntryPoint
class HelpFragment : BaseHelpFragment<HelpBinding>() {
    //Get ViewModel
    private val viewModel: HelpViewModel by viewModels()
    override fun inflateBinding(): a_2 = HelpBinding.inflate(layoutInflater)
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // ToolBar Data-----------
        h_2.j(
            binding.toolBarL.topAppBar, getString(R.string.help)
        ) { m_2.c(this@HelpFragment).h() }
        // Other Initialization---
        binding.visitUsCv.setOnClickListener(HelpActionClickListener(this, 1))
        // The same listener class can serve several cards with different codes. For example,
        // `HelpActionClickListener` is used with 1 for the visit card and 0 for the call card.
        // `HelpItemClickListener` is used with 1 for video and 0 for the national helpline.
        binding.emailCv.setOnClickListener(CardClickListener(this, 3))
        binding.callCv.setOnClickListener(HelpActionClickListener(this, 0))
        binding.videoCv.setOnClickListener(HelpItemClickListener(this, 1))
        binding.privacyCv.setOnClickListener(FaqClickListener(this, 1))
        binding.termsCv.setOnClickListener(ServiceClickListener(this, 2))
        binding.faqCv.setOnClickListener(CardLongClickListener(this, 3))
        binding.nationalHelplineCv.setOnClickListener(HelpItemClickListener(this, 0))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // As on the about screen, home finishes the activity and then defers to the superclass.
        if (item.itemId == android.R.id.home) requireActivity().finish()
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        const val defaultCode = 0
    }
}
