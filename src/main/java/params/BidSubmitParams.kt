// The return-trip bid's request under the package the bid screen's helpers import.
package params

typealias BidSubmitParams = request.BidSubmitParams
