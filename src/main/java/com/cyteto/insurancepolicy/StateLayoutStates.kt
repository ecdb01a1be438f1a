// The state layout's states as the insurance policy sheet names them.
package com.cyteto.insurancepolicy

import com.cyteto.jatriuser.R
import com.elvovel.vsl.ConstraintLayout

fun ConstraintLayout.toLoading() = setLoading(true)

fun ConstraintLayout.toContent() {
    setLoading(false)
    hideState()
}

fun ConstraintLayout.toError() = p(message = context.getString(R.string.something_went_wrong))

fun ConstraintLayout.toEmpty() = o(message = context.getString(R.string.insurance_policy_empty))
