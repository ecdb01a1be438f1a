/*
 * Immutable pairing of an optional section with a required field.
 */
package app.jalrinia

data class SectionCustomEventFieldMapping(
    val section: BidStatusChanged?,
    val field: InsuranceFeeChanged
)
