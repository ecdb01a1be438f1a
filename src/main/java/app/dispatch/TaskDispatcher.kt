/*
 * Bundles several unrelated callbacks in one class: the kind given at construction selects the
 * branch taken in each interface method, and any kind a method does not list falls to that
 * method's else branch. create builds components from a dependency container, then returns a fixed
 * number, apply turns a payload into bytes, and enable switches on SDK features held in shared
 * singletons such as SdkConfig and the filter objects. Most enable branches share one guard: they
 * skip when CrashReporter.isReported is true for the feature, otherwise they start it and pass any
 * Throwable to CrashReporter.report for that same feature.
 */
package app.dispatch

import aggregation.AggregationFeature
import appsupport.AppSettingsManager
import appsupport.FeatureCallback
import appsupport.Logger
import appsupport.ReportRegistry
import appsupport.ReportType
import appsupport.Utility
import background.BackgroundTask
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import components.ComponentFactory
import app.ui.binding.ComponentContainer
import crash.CrashReporter
import filters.EventBlocklist
import filters.EventFilter
import filters.NameFilter
import filters.ParameterFilter
import filters.RuleFilter
import functions.Transformer
import helpers.RequestBodies
import helpers.SettingsListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import json.JsonTransform
import logging.Tree
import messages.Message
import models.ReportPayload
import monitoring.MonitorFeature
import org.json.JSONException
import providers.Provider
import schema.ProtoSchema
import sdk.GraphRequest
import sdk.HttpMethod
import sdk.LoggingBehavior
import sdk.ResponseCallback
import sdk.SdkConfig
import sdk.SdkFlags
import serialization.Serializer
import startup.StartupFeature
import suggestions.SuggestionFeature
import taskapi.Task
import taskapi.TaskContinuation
import tasks.ReportTask
import tracking.TrackingFeature
import versions.LibraryVersion
import versions.UserAgentPublisher
import versions.VersionRegistry

/**
 * kind is fixed for the life of the instance and drives create, then, apply and enable together,
 * so kind 7, for example, takes the UserAgentPublisher branch in create but registers reports in
 * enable.
 */
class TaskDispatcher(val kind: Int) :
        Transformer,
        Serializer,
        FeatureCallback,
        ComponentFactory,
        TaskContinuation,
        Provider {
    /**
     * Kinds 3, 4 and 5 return the results of TransportRegistrar.c, .b and .a respectively, and
     * kind 12 returns the result of FirebaseInstallationsRegistrar.a; every other kind builds a
     * UserAgentPublisher.
     */
    override fun create(dependencies: ComponentContainer): Any? {
        when (kind) {
            3 -> {
                val component = TransportRegistrar.c(dependencies)
                return component
            }
            4 -> {
                return TransportRegistrar.b(dependencies)
            }
            5 -> {
                return TransportRegistrar.a(dependencies)
            }
            12 -> {
                return FirebaseInstallationsRegistrar.a(dependencies)
            }
            else -> {
                // Collects every LibraryVersion the container provides; the publisher receives
                // this set together with the shared registry.
                val events = dependencies.setOf(LibraryVersion::class.java)
                // lazily created shared registry, double-checked under the class lock
                val registry = VersionRegistry.instance ?: synchronized(VersionRegistry::class.java) {
                    VersionRegistry.instance ?: VersionRegistry(0).also { VersionRegistry.instance = it }
                }
                return UserAgentPublisher(events, registry)
            }
        }
    }

    /**
     * Ignores the task entirely: kind 25 yields 403 and every other kind yields -1.
     */
    override fun then(task: Task): Any? {
        when (kind) {
            25 -> {
                return 403
            }
            else -> {
                return -1
            }
        }
    }

    /**
     * Kind 0 encodes a ReportPayload to a JSON string and returns its UTF-8 bytes; every other
     * kind writes a Message through ProtoSchema's encoder into an in-memory stream.
     */
    override fun apply(ctx: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-ReportPayload argument makes this cast throw, and the else branch
                // throws the same way on anything that is not a Message.
                val ctx = ctx as ReportPayload
                val json = JsonTransform.encoder.encode(ctx)
                return json.toByteArray(Charsets.UTF_8)
            }
            else -> {
                val input = ctx as Message
                val encoder = ProtoSchema.encoder
                val os = ByteArrayOutputStream()
                try {
                    encoder.encode(input, os)
                } catch (ignored: IOException) {
                    // write failures are ignored; whatever was written is returned
                }
                return os.toByteArray()
            }
        }
    }

    /**
     * Every branch acts only when enabled is true, so enable(false) does nothing for any kind.
     */
    override fun enable(enabled: Boolean) {
        when (kind) {
            7 -> {
                val enabled = enabled
                // Kind 7 also requires SdkFlags.isEnabled(); when both hold, it registers
                // ReportTask variants 1, 2 and 3 for crash, error and ANR report types.
                if (enabled && SdkFlags.isEnabled()) {
                    ReportRegistry.register(ReportTask(1), ReportType.CrashReport)
                    ReportRegistry.register(ReportTask(2), ReportType.ErrorReport)
                    ReportRegistry.register(ReportTask(3), ReportType.AnrReport)
                }
            }
            8 -> {
                val enabled = enabled
                // Kind 8 passes RequestBodies::class.java to both isReported and report, so any
                // failure it catches is filed under the same key that its guard tests.
                if (enabled && !CrashReporter.isReported(RequestBodies::class.java)) {
                    try {
                        AppSettingsManager.callbacks.add(SettingsListener())
                        AppSettingsManager.load()
                    } catch (e: Throwable) {
                        CrashReporter.report(e, RequestBodies::class.java)
                    }
                }
            }
            9 -> {
                if (enabled) {
                    // Kinds 9, 10 and 11 each only raise one SdkConfig flag to true and never
                    // clear it.
                    SdkConfig.primaryFeatureEnabled = true
                }
            }
            10 -> {
                if (enabled) {
                    SdkConfig.secondaryFeatureEnabled = true
                }
            }
            11 -> {
                if (enabled) {
                    SdkConfig.tertiaryFeatureEnabled = true
                }
            }
            13 -> {
                val enabled = enabled
                if (enabled && !CrashReporter.isReported(StartupFeature::class.java)) {
                    try {
                        // The inner catch swallows any Exception from getting the executor or
                        // scheduling BackgroundTask(8); only Errors and other non-Exception
                        // Throwables reach the outer handler and get reported.
                        try {
                            SdkConfig.getExecutor().execute(BackgroundTask(8))
                        } catch (ex: Exception) {
                            // scheduling failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashReporter.report(e, StartupFeature::class.java)
                    }
                }
            }
            14 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(EventFilter::class.java)) {
                        try {
                            // Kind 14 refreshes EventFilter first, then keeps it on only if names
                            // or rules exist: with names empty and rules null it sets enabled to
                            // false and returns, while any non-empty names set enabled to true
                            // without the rules being looked at.
                            EventFilter.refresh()
                            val names = EventFilter.names
                            if (names == null || names.isEmpty()) {
                                val rules = EventFilter.rules
                                if (rules == null || rules.isEmpty()) {
                                    EventFilter.enabled = false
                                    return
                                }
                            }
                            EventFilter.enabled = true
                        } catch (e: Throwable) {
                            CrashReporter.report(e, EventFilter::class.java)
                        }
                    }
                }
            }
            15 -> {
                val enabled = enabled
                if (enabled) {
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        // Kind 15 builds a GET request whose path is the fixed prefix followed
                        // directly by the app id, with no separator, and whose response goes to
                        // ResponseCallback(1).
                        val request = GraphRequest(
                            null,
                            "/jalrinia_settings" + SdkConfig.getAppId(),
                            null,
                            HttpMethod.GET,
                            ResponseCallback(1)
                        )
                        Logger.log(behavior, "s1.c", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        // Only JSONException is caught, and it is logged with its stack trace; any
                        // other exception from building or sending the request propagates to the
                        // caller.
                        Logger.log(
                            behavior,
                            "s1.c",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            e.stackTraceToString()
                        )
                    }
                }
            }
            16 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(MonitorFeature::class.java)) {
                        try {
                            // Kinds 16, 18 and 20 set the feature's enabled flag before calling
                            // start(), so the flag stays true even if start() throws and the
                            // failure is reported.
                            MonitorFeature.enabled = true
                            MonitorFeature.start()
                        } catch (e: Throwable) {
                            CrashReporter.report(e, MonitorFeature::class.java)
                        }
                    }
                }
            }
            17 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(TrackingFeature::class.java)) {
                        try {
                            // Kind 17 never touches TrackingFeature directly; it only schedules
                            // BackgroundTask(14) through Utility.runAsync and uses TrackingFeature
                            // as the key for guarding and reporting failures.
                            Utility.runAsync(BackgroundTask(14))
                        } catch (e: Throwable) {
                            CrashReporter.report(e, TrackingFeature::class.java)
                        }
                    }
                }
            }
            18 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(SuggestionFeature::class.java)) {
                        try {
                            SuggestionFeature.enabled = true
                            SuggestionFeature.start()
                        } catch (e: Throwable) {
                            CrashReporter.report(e, SuggestionFeature::class.java)
                        }
                    }
                }
            }
            19 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(AggregationFeature::class.java)) {
                        try {
                            // Kind 19 sets AggregationFeature.enabled through set(true) before
                            // initialize() runs, so the flag also stays true if initialize()
                            // throws.
                            AggregationFeature.enabled.set(true)
                            AggregationFeature.initialize()
                        } catch (e: Throwable) {
                            CrashReporter.report(e, AggregationFeature::class.java)
                        }
                    }
                }
            }
            20 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(ParameterFilter::class.java)) {
                        try {
                            ParameterFilter.enabled = true
                            ParameterFilter.start()
                        } catch (e: Throwable) {
                            CrashReporter.report(e, ParameterFilter::class.java)
                        }
                    }
                }
            }
            21 -> {
                val enabled = enabled
                if (enabled && !CrashReporter.isReported(RuleFilter::class.java)) {
                    try {
                        // Kind 21 guards twice: the outer check uses RuleFilter::class.java, the
                        // inner one the RuleFilter object itself, and each level reports its
                        // failures under its own key.
                        val filter = RuleFilter
                        if (!CrashReporter.isReported(filter)) {
                            try {
                                // If fetching the settings throws, the failure is reported and
                                // execution continues, so rules stored by an earlier call can
                                // still enable the filter below; null settings also leave those
                                // rules unchanged.
                                val settings = AppSettingsManager.getSettings(SdkConfig.getAppId(), false)
                                if (settings != null) {
                                    RuleFilter.rules = settings.restrictionRules
                                }
                            } catch (e: Throwable) {
                                CrashReporter.report(e, filter)
                            }
                        }
                        // Only null is tested here, so rules of any content switch the filter on.
                        if (RuleFilter.rules != null) {
                            RuleFilter.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashReporter.report(e, RuleFilter::class.java)
                    }
                }
            }
            22 -> {
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(EventBlocklist::class.java)) {
                        try {
                            // Kind 22 follows kind 21 with EventBlocklist: a double guard, a
                            // settings lookup, then enabling only when names end up non-empty.
                            val blocklist = EventBlocklist
                            if (!CrashReporter.isReported(blocklist)) {
                                try {
                                    val settings = AppSettingsManager.getSettings(SdkConfig.getAppId(), false)
                                    if (settings != null) {
                                        // A null result from toStringSet, like null settings,
                                        // leaves the names from an earlier call in place.
                                        val set = Utility.toStringSet(settings.eventNames)
                                        if (set != null) {
                                            EventBlocklist.names = set
                                        }
                                    }
                                } catch (e: Throwable) {
                                    CrashReporter.report(e, blocklist)
                                }
                            }
                            val names = EventBlocklist.names
                            if (names != null && !names.isEmpty()) {
                                EventBlocklist.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashReporter.report(e, EventBlocklist::class.java)
                        }
                    }
                }
            }
            else -> {
                // This is the default for every kind not matched above, including 0 to 6 and 12:
                // it refreshes NameFilter and enables it when its names are non-empty.
                val enabled = enabled
                if (enabled) {
                    if (!CrashReporter.isReported(NameFilter::class.java)) {
                        try {
                            NameFilter.refresh()
                            // Empty names leave enabled untouched rather than setting it to false,
                            // unlike kind 14.
                            if (!NameFilter.names.isEmpty()) {
                                NameFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashReporter.report(e, NameFilter::class.java)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun logMessage(message: String) {
            Tree.debug(arrayOfNulls<Any>(0))
        }
    }
}
