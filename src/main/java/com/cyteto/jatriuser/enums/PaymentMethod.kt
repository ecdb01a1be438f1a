package com.cyteto.jatriuser.enums

/** How the older program's user pays: from the bought passes' balance or through an online gateway. */
enum class PaymentMethod(val gateway: String) {
    BUYPASS("buypass"),
    BKASH("bkash"),
    PORTWALLET("portwallet"),
    NAGAD("nagad")
}
