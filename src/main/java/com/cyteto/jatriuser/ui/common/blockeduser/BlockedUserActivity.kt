/*
 * Shows the blocked-user screen, whose only action is an exit button that finishes this activity.
 */
package com.cyteto.jatriuser.ui.common.blockeduser

import android.os.Bundle
import android.view.View
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import app.client.user.databinding.ActivityBlockedUserBinding

class BlockedUserActivity : BaseActivity<ActivityBlockedUserBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_blocked_user

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish closes only this activity and leaves any others in the task to the system.
        dataBinding.exitApp.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
