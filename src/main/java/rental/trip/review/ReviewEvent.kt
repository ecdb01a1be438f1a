// One-off events of the rental trip-request review screen (the view model's eventFlow).
package rental.trip.review

interface ReviewEvent
