/*
 * Shows a draggable floating bubble over other apps while a trip is tracked, and keeps the service
 * in the foreground with a notification. onCreate inflates the bubble, adds it as an overlay
 * window, wires tap and drag handling, and subscribes a callback that runs a TrackingRequest for
 * the tracked bus. onStartCommand, which Android calls after onCreate, stores the trip data from
 * the intent and posts the notification. trackingData is shared by the request callback and
 * BubbleClickListener. onDestroy undoes the setup: it clears the view model, disposes the
 * subscription and removes the overlay.
 */
package com.cyteto.jatriuser.service.bubble

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.cyteto.jatriuser.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import o.h.e.j

import app.client.core.model.LiveTrackingBubbleData
import app.shared.core.databinding.BubbleLayoutBinding
import app.shared.core.tracking.bubble.TrackingCallback
import app.shared.core.tracking.bubble.TrackingRequest
import app.shared.core.tracking.bubble.TrackingViewModel
import p.g.a.a.d

import s.b.c
import s.b.e
import s.b.h
import s.b.l.a
import s.b.o.b.b

class LiveTrackingBubbleService : Service() {
    private lateinit var windowManager: WindowManager
    private lateinit var dataBinding: BubbleLayoutBinding
    /**
     * Replaced on each start intent and null until the first one arrives or when the extra is
     * missing.
     */
    var trackingData: LiveTrackingBubbleData? = null
    /**
     * Bubble and finger positions captured at ACTION_DOWN. ACTION_MOVE adds the finger's travel to
     * them.
     */
    private var downParamX = 0
    private var downParamY = 0
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * A press shorter than this counts as a tap in ACTION_UP.
     */
    private var clickTimeout = 100 // in ms
    private var downTime: Long = 0

    @Inject
    lateinit var viewModel: TrackingViewModel
    private val disposables: a = a()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        d.a(this)
        super.onCreate()

        // There is no parent and no attach, because the root goes to WindowManager rather than to
        // a view group.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.bubble_view, null, false)

        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays. Older versions use
        // TYPE_PHONE.
        val layoutType = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else -> WindowManager.LayoutParams.TYPE_PHONE
        }

        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath. TRANSLUCENT allows
        // transparent pixels around the bubble.
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        )

        // Top-left gravity makes x and y plain offsets from the screen corner, so the drag code
        // can add deltas directly. The bubble starts at the left edge, 200 px down.
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 200

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.addView(dataBinding.root, params)

        dataBinding.bubbleIcon.setOnClickListener(BubbleClickListener(0, this))
        dataBinding.closeButton.setOnClickListener(BubbleClickListener(1, this))

        val source = e.a(0L, 5L, TimeUnit.SECONDS).a(s.b.q.a.b_3)
        val mainScheduler: h = s.b.k.b.a.a()
        val bufferSize = c.a
        b.a(mainScheduler, "scheduler is null")
        b.a(bufferSize, "bufferSize")
        // deliver the ticks on the main thread
        val observed = s.b.o.e.b.e(source, mainScheduler, false, bufferSize)

        // Each Long delivered to the callback triggers a request. The Throwable handler shuts the
        // service down through onDestroy.
        disposables.c(
            observed.a(s.b.o.b.a.c, s.b.n.c<Throwable> { onDestroy() }, s.b.o.b.a.b, s.b.o.b.a.b)
                .a(s.b.n.c<Long> {
                    // trackingData is read on every call. Calls made before onStartCommand sets it
                    // send nothing, and later calls use the newest trip.
                    trackingData?.let { trackingData ->
                        TrackingRequest(
                            viewModel.repository,
                            trackingData.busId,
                            trackingData.trackingId
                        )
                            .execute()
                            .a(TrackingCallback(trackingData, this@LiveTrackingBubbleService))
                    }
                })
        )

        // Returning true consumes every event, so a tap is detected by hand in ACTION_UP.
        dataBinding.bubbleIcon.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downParamX = params.x
                    downParamY = params.y
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE ->
                {
                    // Example: the bubble is at (0, 200) and the finger goes down at (50, 300),
                    // then moves to (80, 260). This gives x = 30 and y = 160.
                    params.x = (downParamX + (event.rawX - downRawX)).toInt()
                    params.y = (downParamY + (event.rawY - downRawY)).toInt()
                    windowManager.updateViewLayout(dataBinding.root, params)
                }
                MotionEvent.ACTION_UP -> {
                    // For instance, an 80 ms press calls performClick and reaches
                    // BubbleClickListener, while a gesture lasting 100 ms or more does not.
                    if (event.eventTime - event.downTime < clickTimeout) {
                        view.performClick()
                    }
                }
            }
            true
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Reached from the system, the close button or the error handler. The isInitialized and
     * isAttachedToWindow checks stop removeView from running on a view that was never added or
     * already removed.
     */
    override fun onDestroy() {
        // Passing true also removes the foreground notification.
        stopForeground(true)
        stopSelf()
        viewModel.clear()
        disposables.a()
        if (::dataBinding.isInitialized && dataBinding.root.isAttachedToWindow) windowManager.removeView(dataBinding.root)
        super.onDestroy()
    }

    /**
     * A later start intent replaces trackingData, so the bubble follows the newest trip.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        trackingData =
            intent?.extras?.getSerializable("LIVE_TRACKING_BUBBLE_INTENT") as LiveTrackingBubbleData?

        val notificationBuilder =
            j(this, getString(R.string.firebase_notification_channel_id))
        notificationBuilder.b("Live Tracking Active")
        notificationBuilder.O.icon = R.mipmap.ic_launcher

        val notification = notificationBuilder.a()

        // From Android O onward the channel must exist before a notification using its id is
        // shown. Its id also serves as its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.firebase_notification_channel_id),
                getString(R.string.firebase_notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            )

            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        // The notification id must be non-zero.
        startForeground(
            106,
            notification
        )
        // If the process is killed, the service is not recreated until a new start intent arrives.
        return START_NOT_STICKY
    }
}
