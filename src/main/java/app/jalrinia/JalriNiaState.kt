package app.jalrinia

import app.mapper2.ResponseMapper
import sdk.LogLevel

/**
 * Holds the configured Jalrinia credentials and the list of transformed events.
 */
abstract class JalriNiaState {

    companion object {

        var credentials: JalriNiaCredentials? = null

        /**
         * Set only by configure; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var transformedEvents: MutableList<Any?>
        
        var pendingCount = 0

        val successCodes = hashSetOf(200, 202)
        val retryCodes = hashSetOf(503, 504, 429)


        @JvmStatic
        fun configure(
            datasetID: String?,
            url: String,
            accessKey: String?
        ) {
            // the access key itself is kept out of the log
            ResponseMapper.logFormatted( LogLevel.APP_EVENTS, "CAPITransformerWebRequests",
                " \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
                datasetID, url, "****")

            val crd = JalriNiaCredentials(datasetID = datasetID, jalriNiaURL = url, accessKey = accessKey)
            credentials = crd

            // Reconfiguring replaces the list, so events collected under the previous credentials
            // are dropped.
            transformedEvents = mutableListOf()

        }

    }

}
