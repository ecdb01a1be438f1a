// The review helpers' name for rental.LookupRequest.
package booking

typealias LookupRequest = rental.LookupRequest
