/*
 * Status, message and a non-null offers list; @Keep shields it from shrinking.
 */
package com.cyteto.apiresponse.common

import androidx.annotation.Keep

@Keep
class PromotionApiResponse(
    val status: String?,
    val message: String?,
    val offers: List<PromotionItemApiResponse>
)
