// A transport event as RentalDetailsBinding's builder mode assembles it (the event of Google's data-transport library, not in the build).
package T1

class h_2(
    val transportName: String?,
    val code: Int?,
    val encodedPayload: m_2?,
    val eventMillis: Long?,
    val uptimeMillis: Long?,
    val autoMetadata: Map<String, String>?,
    val productId: Int?,
    val pseudonymousId: String?,
    val experimentIdsClear: ByteArray?,
    val experimentIdsEncrypted: ByteArray?
)
