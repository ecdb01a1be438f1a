/*
 * Combines many unrelated callbacks in one class. Each instance is built for one kind, and each
 * method casts target to the type that kind needs, so a method that does not match the instance's
 * target throws ClassCastException. Kind 0 with a settings File serves readCachedSettings, kind 12
 * wraps a Handler-backed executor for postResponse, and kind 18 holds the adapter that m uses. The
 * menu callbacks branch on 6, 13 or any other kind. a and k form a success and failure pair: for
 * kind 16 they forward to t_2, and for any other kind they resume a suspended coroutine.
 */
package app.settings

import G2.s0_2

import K2.f_2
import K2.i_2

import android.graphics.Typeface
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.c0

import b9.Q_2
import b9.T_2
import b9.U_2

import com.google.android.gms.internal.measurement.D_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.util.concurrent.u_2
import com.google.gson.A_2
import com.google.gson.Gson
import com.google.gson.p_2

import i.I_2
import i.t_2

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import m2.N_2
import m2.l_2

import o.k_2
import o.m_2
import o.o_2

import o1.n_2
import o1.r_2

import org.json.JSONObject

import p.X0_2
import p.g0_2

import s9.M_2
import s9.g_2
import s9.j

// The behaviour of every callback depends on kind; target holds the object that kind works on
class TaggedDelegate(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : k3.a,
    k_2,
    g0_2,
    X0_2,
    f_2,
    s9.f_2<Any?>,
    j<Any?, Any?>,
    i_2<Any?> {

    /**
     * With no target given, kind 15 keeps target null. Kind 19 gets a LinkedHashMap whose third
     * argument true makes iteration follow access order. Every other kind gets the LinkedHashSet
     * that removeRoute expects.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            15 -> {
            }

            19 -> {
                target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            }

            else -> {
                target = LinkedHashSet<Any?>()
            }
        }
    }

    constructor(handler: Handler) : this(
        R.n_2(handler, 1),
        12
    )

    /**
     * Target is com.crashlytics.settings.json inside the directory held in s, which
     * readCachedSettings reads later.
     */
    constructor(
        fileStore: a4.c_2
    ) : this(
        File(fileStore.s as File?, "com.crashlytics.settings.json"),
        0
    )

    /**
     * Only the adapter is kept, as the target that m converts bodies with.
     */
    constructor(
        gson: Gson,
        adapter: A_2<*>
    ) : this(
        adapter,
        18
    )

    /**
     * Kind 16 hands the response to t_2.j with target cast to g_2; any other kind resumes the
     * waiting coroutine with it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(
        call: s9.c_2<Any?>?,
        response: M_2<Any?>
    ) {
        when (this.kind) {
            16 -> t_2.j(target as g_2, response)
            else -> (target as R8.g_2<M_2<Any?>>).resume(response)
        }
    }

    private fun consume(
        menu: m_2
    ) {
    }

    @Synchronized
    fun removeRoute(route: U_2) {
        (target as java.util.LinkedHashSet<U_2>).remove(route)
    }

    /**
     * The request is marked delivered and tagged before the delivery runnable is queued on the
     * executor in target.
     */
    fun postResponse(
        request: n_2,
        response: r_2,
        runnable: u_2
    ) {
        request.markDelivered()
        request.addMarker("post-response")
        (target as R.n_2).execute(s0_2(request, response, runnable, 0xE, false))
    }

    /**
     * Returns whether the item click was handled. For kind 6 that is true only when the listener t
     * exists and its a returns false.
     */
    override fun e(menu: m_2, item: MenuItem): Boolean {
        return when (kind) {
            6 -> {
                val listener = (this.target as BottomNavigationView).t
                listener != null && !listener.a(item)
            }

            13 -> {
                val presenterCallback = (this.target as ActionMenuView).P
                var handled = false
                if (presenterCallback != null) {
                    val toolbar = (presenterCallback as o_2).p as Toolbar
                    // The toolbar's V sees the item first. Only when it returns false does the
                    // click listener's I_2 target get onMenuItemSelected with 0.
                    val consumed = if (toolbar.V.a(item)) {
                        true
                    } else {
                        val menuItemClickListener = toolbar.a0
                        if (menuItemClickListener != null) {
                            ((menuItemClickListener as TaggedDelegate).target as I_2).b.p.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                handled
            }

            else -> {
                val callback = (this.target as Toolbar).g0
                callback != null && callback.e(menu, item)
            }
        }
    }

    /**
     * Returns the cached settings JSON, or null when the file is missing, unreadable or not valid
     * JSON; exceptions are logged, not rethrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            settings = JSONObject(U3.g_2.i(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // finally runs on every path, including the early return, so stream can still be null
            // here.
            U3.g_2.b(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    @Suppress("UNCHECKED_CAST")
    override fun k(
        call: s9.c_2<Any?>?,
        error: Throwable
    ) {
        when (this.kind) {
            16 -> t_2.h(target as g_2, error)
            else -> (target as R8.g_2<M_2<Any?>>).resumeWithException(error)
        }
    }

    /**
     * The body's reader is built once, from its source and its content-type charset (UTF-8 when
     * absent), and cached in body.p for later calls.
     */
    override fun m(value: Any?): Any? {
        val body = value as T_2
        var reader = body.p
        if (reader == null) {
            val source = body.f()
            val contentType = body.c()
            val charset = contentType?.a(Charsets.UTF_8) ?: Charsets.UTF_8
            reader = Q_2(source, charset)
            body.p = reader
        }

        val jsonReader = K4.a(reader)
        jsonReader.q = false

        val result = try {
            val converted = (this.target as A_2<*>).a(jsonReader)
            // Any value other than 10 after conversion throws p_2, and the finally closes the body
            // on success or failure.
            if (jsonReader.Q() != 10) {
                throw p_2("JSON document was not fully consumed.")
            }
            converted
        } finally {
            body.close()
        }

        return result
    }

    override fun n(typeface: Typeface) {
        val textState: e3.b_2 = this.target as e3.b_2

        if (textState.m(typeface)) {
            textState.i(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun o(menu: m_2) {
        when (this.kind) {
            6 -> {
            }

            13 -> {
                val presenterCallback = (this.target as ActionMenuView).K
                presenterCallback?.o(menu)
            }

            else -> {
                val toolbar = this.target as Toolbar
                val menuPresenter = toolbar.p_3.I
                if (menuPresenter == null || !menuPresenter.k()) {
                    for (provider in toolbar.V.b as CopyOnWriteArrayList<U.n_2>) {
                        (provider as c0).a.t(menu)
                    }
                }
                toolbar.g0?.o(menu)
            }
        }
    }

    /**
     * Sends a one-way transaction with code 2 through the listener's binder. The parcel is
     * recycled even if transact throws, and a RemoteException is dropped.
     */
    override fun onCanceled() {
        val listener = this.target as l_2

        try {
            val proxy: D_2 = listener as N_2
            val parcel = proxy.e()
            try {
                proxy.f.transact(2, parcel, null, IBinder.FLAG_ONEWAY)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // A failed remote call is ignored
        }
    }

    /**
     * Releases a thread waiting on the latch; the task's result is not read.
     */
    override fun onComplete(task: K2.l_2<Any?>) {
        (this.target as CountDownLatch).countDown()
    }
}
