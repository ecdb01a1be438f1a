package com.cyteto.jatriuser

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.cyteto.entity.room.NotificationEntity
import com.cyteto.jatriuser.application.UserApplication
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.jatriuser.service.NotificationService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import dao.ItemDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs C9-C10: the notification inbox, and a push message received, stored, posted and tapped. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest : AppTest() {

    /** The notifications table (Room, cyteto_user.db) of the running app. */
    private fun table(): ItemDao =
        ((RuntimeEnvironment.getApplication() as UserApplication).generatedComponent() as AppComponent).userDao.get() as ItemDao

    private fun rows(): List<NotificationEntity> = runBlocking { table().getAll().first() }

    /** Delivers a push message with [data] to the app's messaging service, as Firebase does. */
    private fun receive(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    private fun posted(): Notification {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        Screen.waitFor { manager.allNotifications.isNotEmpty() }
        return manager.allNotifications.single()
    }

    /** Taps [notification]: the activity its intent starts. */
    private fun tap(notification: Notification): MainActivity {
        notification.contentIntent.send()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        controller?.pause()?.stop()?.destroy()
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }

    /** Swipes the list's row [index] to the right, as a finger does. */
    private fun swipe(list: RecyclerView, index: Int) {
        val row = list.getChildAt(index)
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, step: Int) = list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10L, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 10f, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, 10f + it * (list.width - 20) / 10f, it) }
        send(MotionEvent.ACTION_UP, list.width - 10f, 11)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun inboxListsNewestFirstSwipeDeletesOneAndClearsTheBadge() {
        prefs().edit().putBoolean("notificationBadgeVisible", true).commit()
        val activity = startSignedIn()
        runBlocking { listOf("Trip booked", "Bid received", "Trip confirmed").forEach { table().insert(NotificationEntity(title = it, created_at = "10:00 AM 01 Jan 2024")) } }

        view<BottomNavigationView>(activity, R.id.bottomNavigationView).selectedItemId = R.id.nav_message
        waitForDestination(activity, R.id.nav_message)
        val list = view<RecyclerView>(activity, R.id.recycler_view)
        Screen.waitFor { list.childCount == 3 }
        assertEquals(listOf("Trip confirmed", "Bid received", "Trip booked"), titles(list))
        assertFalse(prefs().getBoolean("notificationBadgeVisible", true))

        swipe(list, 1)
        Screen.waitFor { list.childCount == 2 }
        assertEquals(listOf("Trip confirmed", "Trip booked"), titles(list))
        assertEquals(listOf("Trip confirmed", "Trip booked"), rows().map { it.title })
    }

    @Test
    fun pushMessageIsStoredPostedOnItsChannelAndItsTapOpensItsScreen() {
        startSignedIn()
        receive("title" to "Profile updated", "description" to "See your new photo", "image" to "",
            "click_action" to "Profile", "click_action_data" to "")

        Screen.waitFor { rows().isNotEmpty() }
        val row = rows().single()
        assertEquals(listOf("Profile updated", "See your new photo", "Profile", "", ""),
            listOf(row.title, row.description, row.type, row.target, row.image))
        assertTrue(prefs().getBoolean("notificationBadgeVisible", false))

        val notification = posted()
        assertEquals("com.cyteto.user.v.1", notification.channelId)
        assertEquals("Profile updated", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See your new photo", notification.extras.getString(Notification.EXTRA_TEXT))

        val opened = tap(notification)
        waitForDestination(opened, R.id.profileFragment)
    }

    @Test
    fun clickActionTheAppDoesNotKnowOpensTheAppsStart() {
        startSignedIn()
        receive("title" to "Eid offer", "description" to "Ride more", "click_action" to "eid_page")

        val intent = shadowOf(posted().contentIntent).savedIntent
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val opened = tap(posted())
        waitForDestination(opened, R.id.nav_cyteto)
    }

    @Test
    fun homePageMessageOpensHome() {
        startSignedIn()
        receive("title" to "Welcome back", "description" to "New services", "click_action" to "HomePage")

        waitForDestination(tap(posted()), R.id.nav_cyteto)
    }

    @Test
    fun messageWithAnImageIsPostedOnceTheImageIsFetchedAsABigPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startSignedIn()
        receive("title" to "New offer", "description" to "Ride more", "image" to "${backend.url}/offer.png", "click_action" to "OfferPage")

        assertEquals("android.app.Notification\$BigPictureStyle", posted().extras.getString(Notification.EXTRA_TEMPLATE))
    }

    @Test
    fun signedOutMessageIsPostedButNotStored() {
        start()
        receive("title" to "Welcome", "description" to "Log in to ride", "click_action" to "Profile")

        assertEquals("Welcome", posted().extras.getString(Notification.EXTRA_TITLE))
        assertEquals(MainActivity::class.java.name, shadowOf(posted().contentIntent).savedIntent.component!!.className)
        assertTrue(rows().isEmpty())
        assertFalse(prefs().getBoolean("notificationBadgeVisible", false))
    }
}
