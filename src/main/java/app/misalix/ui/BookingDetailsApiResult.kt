// The completed return-trip screen's state: loading, the booking, or an error.
package app.misalix.ui

interface BookingDetailsApiResult
