// The zone a date string is read in.
package datetime

enum class DateZone {
    LOCAL
}
