package config

import app.locator.ServiceLocator

/**
 * Where the app's servers are: the base URLs the code names, unless the setting `jatri.backend` (a system property,
 * e.g. http://127.0.0.1:8080) points them all at one other host, such as the backend stand-in of runs and tests.
 */
class NetworkConfig(private val setting: String? = null) : ServiceLocator() {
    fun baseUrl(url: String): String {
        val backend = setting ?: System.getProperty("jatri.backend")
        if (backend.isNullOrEmpty()) return url
        val path = url.substringAfter("://").substringAfter('/', "")
        return backend.trimEnd('/') + "/" + path
    }
}
