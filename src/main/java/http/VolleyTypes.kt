// Volley's request and header types under the names that app.network.HurlStack (R8-merged Volley HurlStack) uses.
package http

typealias BidStatusChanged = com.android.volley.Request<*>

typealias HttpHeader = com.android.volley.Header
