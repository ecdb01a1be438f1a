// The answer to a return-trip bid: the booking it made, or the server's message.
package app.rental.bid

interface BidToBookingApiResult
