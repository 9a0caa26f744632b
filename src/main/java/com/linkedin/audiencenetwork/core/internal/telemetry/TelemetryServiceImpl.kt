package com.linkedin.audiencenetwork.core.internal.telemetry

import cc.Provider

import com.linkedin.audiencenetwork.core.CoreService
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.internal.networking.HttpRequestGenerator
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponse
import com.linkedin.audiencenetwork.core.networking.HttpResponseListener
import com.linkedin.audiencenetwork.core.networking.NetworkService
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEvent
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventSeverity
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService

import kotlin.collections.ArrayDeque
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import org.json.JSONObject

/**
 * Implementing the [TelemetryService] interface.
 *
 * All events would be buffered up and dispatched to the server when the corresponding
 * buffer limit is reached depending on the severity of the event.
 *
 * When the app component callback fires, all events in all 3 buffers would be dispatched to the server
 * regardless of their buffer limits.
 */
class TelemetryServiceImpl(
    @ModuleType("CORE_MODULE")
    private val logger: Logger,
    coreService: CoreService,
    private val networkService: NetworkService,
    private val liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext,
    private val lanSdkDataProvider: Provider<LanSdkDataProvider>
) : TelemetryService {

    companion object {
        private const val TAG = "TelemetryServiceImpl"

        /**
         * Higher severities flush sooner: 5 CRITICAL events trigger a send, while INFO waits for
         * 15.
         */
        private const val MAX_INFO_EVENTS_BUFFER_SIZE = 15
        private const val MAX_WARNING_EVENTS_BUFFER_SIZE = 10
        private const val MAX_CRITICAL_EVENTS_BUFFER_SIZE = 5
    }

    /**
     * The constructor argument is only an initial capacity, not a cap. A queue can grow past its
     * limit while earlier sends have not yet succeeded.
     */
    private val infoEventsBufferQueue = ArrayDeque<JsonObject>(MAX_INFO_EVENTS_BUFFER_SIZE)
    private val warningEventsBufferQueue = ArrayDeque<JsonObject>(MAX_WARNING_EVENTS_BUFFER_SIZE)
    private val criticalEventsBufferQueue = ArrayDeque<JsonObject>(MAX_CRITICAL_EVENTS_BUFFER_SIZE)

    /**
     * init block where the TelemetryService subscribes to the app component callback that flushes the events
     */
    init {
        // The callback flushes all three queues. Empty queues are skipped inside sendEvents, so no
        // empty request is sent.
        coreService.addAppComponentCallback {
            // force send all events in all the buffers when the app component callback fires
            forceSendEvents()
        }
    }

    /**
     * Helper function to dispatch the reported events via logger.
    * */
    private fun logEvent(event: TelemetryEvent, forceSend: Boolean) {
        // The severity only selects the log level here. Buffering is decided separately in
        // reportEvent.
        when (event.severity) {
            TelemetryEventSeverity.INFO -> {
                logger.info(TAG) {
                    "reportEvent(forceSend: $forceSend) called for $event"
                }
            }
            TelemetryEventSeverity.WARNING -> {
                logger.warn(TAG) {
                    "reportEvent(forceSend: $forceSend) called for $event"
                }
            }
            TelemetryEventSeverity.CRITICAL -> {
                logger.error(TAG) {
                    "reportEvent(forceSend: $forceSend) called for $event"
                }
            }
        }
    }

    /**
     * Helper function to dispatch events to the server if there are any.
     * If not, we return from here.
    * */
    private fun sendEvents(eventsBufferQueue: ArrayDeque<JsonObject>) {
        val eventsToSend = synchronized(eventsBufferQueue) {
            eventsBufferQueue.toList().also { eventsBufferQueue.clear() }
        }
        // return if there are no events to be sent
        if (eventsToSend.isEmpty()) return

        // The events are taken out of the queue before the coroutine is launched. Events added
        // after this call stay buffered for a later request.
        CoroutineScope(ioCoroutineContext).launch {
            // The provider is resolved on each send, on the IO context, not when the service is
            // constructed.
            val lanSdkClientInJSONFormat = lanSdkDataProvider.get().getLanSdkClientInJSONFormat()
            val telemetryEventsHttpRequest = HttpRequestGenerator.generate(
                method = HttpRequest.Method.POST,
                path = "/lanSdkTelemetryEvents",
                requestHeadersMap = mapOf("X-RestLi-Method" to "action"),
                contentType = "application/json",
                queryParametersMap = mapOf("action" to "submit"),
                requestPayload = mapOf(
                    "lanSdkClient" to lanSdkClientInJSONFormat,
                    "events" to eventsToSend.toString()
                ),
                liUncaughtExceptionHandler = liUncaughtExceptionHandler
            )

            networkService.execute(
                httpRequest = telemetryEventsHttpRequest,
                responseListener = object : HttpResponseListener<JSONObject> {
                    // On failure the events are put back at the front of the queue and are sent
                    // again with the next dispatch of this queue.
                    override fun onFailure(reason: String, httpStatusCode: Int) {
                        synchronized(eventsBufferQueue) { eventsBufferQueue.addAll(0, eventsToSend) }
                        logger.warn(TAG) {
                            "Failed to send events to the server; reason: $reason, " +
                                "httpStatusCode: $httpStatusCode"
                        }
                    }

                    // The sent events were already taken out of the queue, so events added after
                    // the request body was built stay buffered.
                    override fun onSuccess(response: HttpResponse<JSONObject>) {
                        logger.debug(TAG) {
                            "onSuccess(response: $response)"
                        }

                        // the sent events were removed from the queue before the request was dispatched
                    }
                },
                JSONObject::class.java
            )
        }
    }

    /**
     * A public helper function that forces sending all events in the buffers queues to the server.
    * */
    override fun forceSendEvents() {
        logger.debug(TAG) {
            "forceSendEvents() called"
        }

        logger.debug(TAG) {
            "Dispatching ${infoEventsBufferQueue.size} INFO events to the server"
        }
        // Each queue goes in its own request, launched independently on the IO context, so the
        // three requests may complete in any order.
        sendEvents(infoEventsBufferQueue)

        logger.debug(TAG) {
            "Dispatching ${warningEventsBufferQueue.size} WARNING events to the server"
        }
        sendEvents(warningEventsBufferQueue)

        logger.debug(TAG) {
            "Dispatching ${criticalEventsBufferQueue.size} CRITICAL events to the server"
        }
        sendEvents(criticalEventsBufferQueue)
    }

    /**
     * Public function that reports telemetry events to the service.
     *
     * @param event TelemetryEvent to be reported
     * @param forceSend Boolean to force send the 'event' regardless of the buffer limit.
    * */
    override fun reportEvent(event: TelemetryEvent, forceSend: Boolean) {
        logEvent(event, forceSend)

        // The event is encoded once, before buffering, so the queues hold JSON rather than
        // TelemetryEvent instances.
        val eventAsAJsonObject = Json.encodeToJsonElement(TelemetryEvent.serializer(), event).jsonObject

        when (event.severity) {
            // A send takes the buffered events out of the queue, so further INFO events start
            // filling it again.
            TelemetryEventSeverity.INFO -> {
                synchronized(infoEventsBufferQueue) { infoEventsBufferQueue.add(eventAsAJsonObject) }

                // dispatch events to the server if the max buffer size is reached or event force
                // send is enabled
                if (infoEventsBufferQueue.size >= MAX_INFO_EVENTS_BUFFER_SIZE || forceSend) {
                    logger.debug(TAG) {
                        "Dispatching ${infoEventsBufferQueue.size} INFO events to the server"
                    }
                    sendEvents(infoEventsBufferQueue)
                }
            }
            TelemetryEventSeverity.WARNING -> {
                synchronized(warningEventsBufferQueue) { warningEventsBufferQueue.add(eventAsAJsonObject) }

                if (warningEventsBufferQueue.size >= MAX_WARNING_EVENTS_BUFFER_SIZE || forceSend) {
                    logger.debug(TAG) {
                        "Dispatching ${warningEventsBufferQueue.size} WARNING events to the server"
                    }
                    sendEvents(warningEventsBufferQueue)
                }
            }
            TelemetryEventSeverity.CRITICAL -> {
                synchronized(criticalEventsBufferQueue) { criticalEventsBufferQueue.add(eventAsAJsonObject) }

                if (criticalEventsBufferQueue.size >= MAX_CRITICAL_EVENTS_BUFFER_SIZE || forceSend) {
                    logger.debug(TAG) {
                        "Dispatching ${criticalEventsBufferQueue.size} CRITICAL events to the server"
                    }
                    sendEvents(criticalEventsBufferQueue)
                }
            }
        }
    }

    /**
     * Clear the existing events in the service.
    * */
    override fun shutdown() {
        // Clearing runs on the IO context after shutdown returns. A send launched earlier may
        // still be in flight, and its failure handler puts its events back into its queue.
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug(TAG) {
                "shutdown() called"
            }

            synchronized(infoEventsBufferQueue) { infoEventsBufferQueue.clear() }
            synchronized(warningEventsBufferQueue) { warningEventsBufferQueue.clear() }
            synchronized(criticalEventsBufferQueue) { criticalEventsBufferQueue.clear() }
        }
    }
}
