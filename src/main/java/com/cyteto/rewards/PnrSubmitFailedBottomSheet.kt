/*
 * A title-less dialog in the custom dialog theme. Both its close and OK buttons only dismiss it,
 * and it passes no result back.
 */
package com.cyteto.rewards

import android.os.Bundle
import app.base.BaseBindingDialogFragment
import extensions.throttlingClick
import app.rewards.PnrSubmitFailedBinding

class PnrSubmitFailedBottomSheet : BaseBindingDialogFragment<PnrSubmitFailedBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, or the no-title style and theme are
        // not applied.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)

    }

    override fun createBinding(): PnrSubmitFailedBinding {
        return PnrSubmitFailedBinding.inflate(layoutInflater)
    }

    /**
     * The close and OK buttons do the same thing, so there is no separate confirm path to handle.
     */
    override fun initViews() {

        (binding as PnrSubmitFailedBinding).closeButton throttlingClick { dismiss() }

        (binding as PnrSubmitFailedBinding).okButton throttlingClick { dismiss() }
    }

}
