// The help video's address, mapped from HelpVideoApiResponse (app.mapper2.ResponseMapper kind 20).
package com.cyteto.entity.common

data class HelpVideoApiEntity(
    val url: String
)
