/*
 * A title-less dialog in the custom dialog theme. Tapping close or OK dismisses it, and nothing is
 * reported back to the screen that opened it.
 */
package com.cyteto.rewards

import android.os.Bundle
import app.base.BaseBindingDialogFragment
import extensions.throttlingClick
import app.rewards.PnrSubmitSuccessBinding

class PnrSubmitSuccessBottomSheet : BaseBindingDialogFragment<PnrSubmitSuccessBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)

    }

    override fun createBinding(): PnrSubmitSuccessBinding {
        return PnrSubmitSuccessBinding.inflate(layoutInflater)
    }

    /**
     * Both buttons only dismiss the dialog, so no follow-up action runs after the success message.
     */
    override fun initViews() {

        (binding as PnrSubmitSuccessBinding).closeButton throttlingClick { dismiss() }

        (binding as PnrSubmitSuccessBinding).okButton throttlingClick { dismiss() }
    }

}
