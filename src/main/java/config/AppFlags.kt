// App-wide flags that one screen sets for another to read later, and the image-picker launch input.
package config

object AppFlags {
    var tripVerified = false
    var transactionCompletedV2 = false
    var tripCancelled = false
    var needsRefresh = false
    var pendingRefresh = false
    var bookingCreated = false

    // The divisions the return-trip filter offers
    var divisionsList: List<String> = listOf("ALL", "Dhaka", "Chattogram", "Khulna", "Rajshahi", "Barishal", "Sylhet", "Rangpur", "Mymensingh")

    // The image pickers take no input
    val imagePick = Unit
    val imagePickRequest = Unit
}
