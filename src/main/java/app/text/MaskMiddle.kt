// A wallet number with its middle hidden, as the saved payment-method lists show it (app.jalrinia's maskMiddle).
package app.text

fun String.maskMiddle(): String = substring(0, 5) + "****" + substring(9)
