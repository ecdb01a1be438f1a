/*
 * Shows a static about screen: the toolbar gets a title and a callback built from `m_2.c(this)`,
 * and a fixed version string is written into the version view.
 */
package com.cyteto.jatriuser.featcommon.presenter.aboutus

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.h_2
import b2.m_2
import com.cyteto.jatriuser.R
import h9.BaseFragment
import s1.a_2
import wa.AboutUsBinding

class AboutUsFragment : BaseFragment<AboutUsBinding>() {
    override fun inflateBinding(): a_2 = AboutUsBinding.inflate(layoutInflater)
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // ToolBar Data-----------
        h_2.j(
            binding.toolBarL.topAppBar, getString(R.string.about_us)
        ) { m_2.c(this@AboutUsFragment).h() }
        // Other Initialization---
        binding.versionTv.text = "2.3.2"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the whole hosting activity, not just this fragment, and the item is still
        // passed on to the superclass.
        if (item.itemId == android.R.id.home) requireActivity().finish()
        return super.onOptionsItemSelected(item)
    }
}
