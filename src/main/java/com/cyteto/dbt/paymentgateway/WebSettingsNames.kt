// WebSettings.setSupportMultipleWindows under the property name the gateway sets.
package com.cyteto.dbt.paymentgateway

import android.webkit.WebSettings

internal var WebSettings.supportMultipleWindows: Boolean
    get() = supportMultipleWindows()
    set(value) = setSupportMultipleWindows(value)
