package com.cyteto.jatriuser.model

data class Row(
    val elements: List<Element>?
)
