/*
 * Describes one offered package with pricing, ordering and unit fields; unlike Subscription it
 * implements Serializable, so instances can be Java-serialized whole.
 */
package com.cyteto.jatriuser.model

import java.io.Serializable

data class SubscriptionPackage(
    val amount: Double,
    val created_at: String?,
    val description: String?,
    val final_amount: Double,
    val id: Int,
    val order_sequence: Int,
    val package_type: String?,
    val status: Int,
    val title: String?,
    val unit: String?,
    val unit_title: String?,
    val updated_at: String?
): Serializable
