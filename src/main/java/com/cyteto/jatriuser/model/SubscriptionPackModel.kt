/*
 * Gson maps the response's code, message, status, package list and current subscription into one
 * object.
 */
package com.cyteto.jatriuser.model

import com.google.gson.annotations.SerializedName

data class SubscriptionPackModel(
    val code: Int,
    val message: String?,
    @SerializedName("packages")
    val packages: List<SubscriptionPackage>?,
    val status: String?,
    val subscription: Subscription?
)
