/*
 * Inflates the credential host layout but leaves setUpNavHost empty, so this class adds no
 * navigation host of its own.
 */
package com.cyteto.jatriuser.host

import activity.BaseCredentialHostActivity
import android.os.Bundle
import databinding.ActivityCredentialHostBinding

class CredentialHostActivity : BaseCredentialHostActivity<ActivityCredentialHostBinding>() {
    override fun createBinding(): s1.a_2 =
        ActivityCredentialHostBinding.inflate(layoutInflater)

    override fun setUpNavHost(savedInstanceState: Bundle?) {

    }
}
