/*
 * One promotion offer with all-nullable fields; @Keep preserves it through code shrinking.
 */
package com.cyteto.apiresponse.common

import androidx.annotation.Keep

@Keep
class PromotionItemApiResponse(
    val id: Int?,
    val title: String?,
    val description: String?,
    val background_color: String?,
    val landing: String?,
    val sequence: Int?
)
