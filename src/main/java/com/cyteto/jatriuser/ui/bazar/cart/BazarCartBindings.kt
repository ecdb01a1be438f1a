package com.cyteto.jatriuser.ui.bazar.cart

import app.shared.core.databinding.BazarCartBinding
import com.cyteto.jatriuser.databinding.ProgressEvent

/** The cart's error state, shown or cleared. */
fun BazarCartBinding.postEvent(event: ProgressEvent) {
    progressEvent = event
}
