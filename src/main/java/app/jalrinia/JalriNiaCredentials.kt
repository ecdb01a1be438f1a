/*
 * Immutable triple of dataset ID, required endpoint URL and optional access key.
 */
package app.jalrinia

data class JalriNiaCredentials(
    val datasetID: String?,
    val jalriNiaURL: String,
    val accessKey: String?
)
