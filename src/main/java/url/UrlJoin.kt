// An image's address: the storage base URL and the path the server gives.
package url

fun joinUrl(baseUrl: String, path: String): String = baseUrl + path
