// The review helpers' name for rental.SearchRequest.
package booking

typealias SearchRequest = rental.SearchRequest
