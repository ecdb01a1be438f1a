/*
 * Shared Android helpers: sRGB/linear conversions used by blendColors, trace helpers that cache a
 * reflective lookup in two top-level vars, access-token deserialization and accessors on the
 * p1.d_2 singleton, intent launchers for web, custom tab, YouTube and dialer, and a perspective
 * resampler for R4.b_2 bit matrices. The functions are independent apart from these shared
 * conversions and the cached reflection state.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.f0_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Date
import kotlin.math.pow
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject
import t0.w_2

/**
 * Set together with isTagEnabledMethod on the first reflective call of isTraceTagEnabled below API
 * 29, then reused.
 */
@JvmField
public var traceTagApp: Long = 0L

@JvmField
public var isTagEnabledMethod: Method? = null

/**
 * Values up to 0.04045 use the linear segment, and larger values use the 2.4 power curve. For
 * example, 0.5 gives (0.555/1.055)^2.4 ≈ 0.214.
 */
public fun srgbToLinear(f: Float): Float = if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).pow(2.4f)

/**
 * Inverse of srgbToLinear, where 0.41666666 is 1/2.4, so 0.214 maps back to about 0.5.
 */
public fun linearToSrgb(f: Float): Float =
    if (f <= 0.0031308f) f * 12.92f else (f.toDouble().pow(0.41666666f.toDouble()) * 1.055f - 0.055f).toFloat()


/**
 * Wraps the string in double quotes and percent-encodes newline, carriage return and the double
 * quote, so a"b is appended as "a%22b".
 */
public fun String.appendEscapedQuoted(builder: StringBuilder) {
    builder.append('"')
    val length = length
    for (i in 0 until length) {
        val c = this[i]
        when {
            c == '\n' -> builder.append("%0A")
            c == '\r' -> builder.append("%0D")
            c == '"' -> builder.append("%22")
            else -> builder.append(c)
        }
    }
    builder.append('"')
}


public fun String.beginTraceSection() {
    // Names longer than 127 characters are truncated.
    val tracingMarkerName = if (this.length > 127) this.substring(0, 127) else this
    Trace.beginSection(tracingMarkerName)
}

public fun View.initViewTags() {
    // Every view in the hierarchy gets a holder tag; a holder that already has entries fails.
    val views = v3.b_2.j(U.U_2(this, null))
    while (views.hasNext()) {
        val child = views.next() as View
        // Views without a holder under this resource id get a fresh Y.a stored before it is
        // checked.
        var tags = child.getTag(2131231823) as Y.a?
        if (tags == null) {
            tags = Y.a()
            child.setTag(2131231823, tags)
        }
        val entries = tags.a
        val lastIndex = y8.b_2.C(entries)
        // Any last index of 0 or more counts as a non-empty holder and aborts the whole walk.
        if (-1 < lastIndex) {
            throw ClassCastException()
        }
    }
}

/**
 * Wraps the single x4.a built from id and token in D7.d_2 with code 7, sets c to 1, and returns
 * whatever b() builds.
 */
public fun createAccessTokenComponent(id: String, token: String): O3.b_2 {
    val iTokenService: x4.a = x4.a(id, token)
    return O3.b_2.b(x4.a::class.java).apply {
        c = 1
        g = D7.d_2(iTokenService, 7)
    }.b()
}

/**
 * Only version 1 or lower is accepted, and any other version throws p1.l_2. Keys read with get*
 * throw JSONException when absent. Timestamps are epoch milliseconds, and a missing
 * data_access_expiration_time becomes the epoch itself.
 */
public fun fromJSONObject(jsonObject: JSONObject): p1.a {
    val version: Int = jsonObject.getInt("version")
    if (version <= 1) {
        val token: String = jsonObject.getString("token")
        val expiresAt: Date = Date(jsonObject.getLong("expires_at"))
        val permissionsArray: JSONArray = jsonObject.getJSONArray("permissions")
        val declinedPermissionsArray: JSONArray = jsonObject.getJSONArray("declined_permissions")
        val expiredPermissionsArray: JSONArray? = jsonObject.optJSONArray("expired_permissions")
        val lastRefresh: Date = Date(jsonObject.getLong("last_refresh"))
        val source: p1.e_2 = p1.e_2.valueOf(jsonObject.getString("source"))
        val applicationId: String = jsonObject.getString("application_id")
        val userId: String = jsonObject.getString("user_id")
        val dataAccessExpirationTime: Date = Date(jsonObject.optLong("data_access_expiration_time", 0L))
        val graphDomain: String? = jsonObject.optString("graph_domain", null)
        val permissions: Collection<String> = E1.M_2.E(permissionsArray) as Collection<String>
        val declinedPermissions: Collection<String> = E1.M_2.E(declinedPermissionsArray) as Collection<String>
        val expiredPermissions: Collection<String>
        if (expiredPermissionsArray == null) {
            // A missing expired_permissions array becomes an empty list rather than failing.
            expiredPermissions = ArrayList<String>() as Collection<String>
        } else {
            expiredPermissions = E1.M_2.E(expiredPermissionsArray) as Collection<String>
        }

        // The constructor order differs from the order the fields are read in, so a new field must
        // be inserted at its constructor position.
        return p1.a(
            token,
            applicationId,
            userId,
            permissions,
            declinedPermissions,
            expiredPermissions,
            source,
            expiresAt,
            lastRefresh,
            dataAccessExpirationTime,
            graphDomain,
        )
    } else {
        throw p1.l_2("Unknown AccessToken serialization format.")
    }
}

/**
 * RGB channels are converted to linear light before y0.a.b combines each pair with progress, then
 * converted back. Alpha is combined as-is, and identical colors return immediately.
 */
public fun blendColors(color0: Int, progress: Float, color1: Int): Int {
    if (color0 == color1) {
        return color0
    }
    val a0: Float = Color.alpha(color0) / 255.0f
    val r0 = srgbToLinear(Color.red(color0) / 255.0f)
    val g0 = srgbToLinear(Color.green(color0) / 255.0f)
    val b0 = srgbToLinear(Color.blue(color0) / 255.0f)
    val r1 = srgbToLinear(Color.red(color1) / 255.0f)
    val g1 = srgbToLinear(Color.green(color1) / 255.0f)
    val b1 = srgbToLinear(Color.blue(color1) / 255.0f)
    val a1: Float = Color.alpha(color1) / 255.0f
    val a: Float = y0.a.b(a1, a0, progress, a0)
    val r: Float = y0.a.b(r1, r0, progress, r0)
    val g: Float = y0.a.b(g1, g0, progress, g0)
    val b: Float = y0.a.b(b1, b0, progress, b0)
    // Packs the channels as ARGB, with alpha in the top byte. For example, alpha 1.0 becomes 255
    // shl 24.
    return ((a * 255.0f).roundToInt() shl 24) or
            ((linearToSrgb(r) * 255.0f).roundToInt() shl 16) or
            ((linearToSrgb(
                g,
            ) * 255.0f).roundToInt() shl 8) or (linearToSrgb(b) * 255.0f).roundToInt()
}

/**
 * Same build as createAccessTokenComponent, but it also declares a Context dependency and uses a
 * C4.a factory carrying packageName and engine.
 */
public fun createContextComponent(
    packageName: String,
    engine: D3.s,
): O3.b_2 {
    return O3.b_2.b(x4.a::class.java).apply {
        c = 1
        a(O3.j.b(Context::class.java))
        g = C4.a(9, packageName, engine)
    }.b()
}

public val CurrentAccessToken: p1.a?
    get() = p1.d_2.f.getInstance().c

public fun f0_2.getViewModel(): w_2 {
    val provider = p0.e_2(this, w_2.b, p0.a.b)
    val modelClass = w_2::class
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as w_2
}

public val isCurrentAccessTokenValid: Boolean
    get() {
        val a = p1.d_2.f.getInstance().c
        // A token whose p date equals the current instant still counts as valid, because only a
        // strictly later now fails.
        return a != null && !Date().after(a.p)
    }

/**
 * From API 29 it delegates to N0.a.a(). Below that it reads Trace.TRACE_TAG_APP and the
 * isTagEnabled(long) method by reflection once and caches both.
 */
public fun isTraceTagEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= 29) {
        return N0.a.a()
    }
    try {
        // If getField succeeds but getMethod throws, traceTagApp stays set while the method stays
        // null, so the next call retries the lookup.
        if (isTagEnabledMethod == null) {
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod(
                "isTagEnabled",
                Long::class.javaPrimitiveType,
            )
        }
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (exception: Exception) {
        // Exceptions thrown inside isTagEnabled are unwrapped and rethrown. Only lookup failures
        // are logged and reported as false.
        if (exception is InvocationTargetException) {
            when (val cause = exception.cause) {
                is RuntimeException -> throw cause
                else -> throw RuntimeException(cause)
            }
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", exception)
        return false
    }
}

/**
 * Builds a custom-tabs intent with app colors and an optional close icon, then opens url. Any
 * exception is only printed, and nothing is launched.
 */
public fun Context.openCustomTab(url: String) {
    try {
        val toolbarColor: Int = run {
            val color = getColor(2131034188)
            // Forces full alpha, so 0x123456 becomes 0xFF123456. The secondary toolbar color reads
            // the same resource without this step.
            color or (0xFF shl 24)
        }
        val navigationBarColor: Int = run {
            val color = getColor(2131035471)
            color or (0xFF shl 24)
        }
        val secondaryToolbarColor = getColor(2131034188)
        val builder = t.d_2()
        val toolbarParams = Bundle().apply {
            putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
            putInt(
                "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR",
                secondaryToolbarColor,
            )
            putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor)
        }
        with(builder) {
            d = toolbarParams
            a_2.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            e = 2
            a_2.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        }
        val drawable: Drawable? = o3.a.g(this, 2131165440)
        val closeButton: Bitmap? = if (drawable == null) {
            null
        } else {
            // The drawable is rendered at its intrinsic size into a bitmap, because the
            // close-button extra takes a Bitmap.
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888,
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }

        if (closeButton != null) {
            builder.a_2.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", closeButton)
        }

        val customTabsIntent = builder.a()
        val intent = customTabsIntent.q as Intent
        intent.data = Uri.parse(url)
        startActivity(intent, customTabsIntent.r as Bundle?)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

public fun lerp(a: Float, b: Float, t: Float): Float {
    // t is not clamped. With a=0 and b=8, t=0.25 gives 2, and t=2 gives 16.
    return (1 - t) * a + t * b
}

public fun openUrl(activity: FragmentActivity, address: String, error: String?) {
    if (address.length > 0) {
        // A watch URL is rewritten to the vnd.youtube scheme with everything after the prefix. For
        // example, ...watch?v=abc&t=5 becomes vnd.youtube:abc&t=5.
        if (address.startsWith("https://www.youtube.com/watch?v=")) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "vnd.youtube:" + address.removePrefix("https://www.youtube.com/watch?v="),
                ),
            )
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
        }
    } else {
        // An empty address shows the error toast only when error is non-null.
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * For each output row y, samples newSize points at pixel centres and maps them through the
 * projective transform. Points one pixel outside the source are pulled to the edge from both ends,
 * and a bit is set where the source bit at the mapped point is set. Non-positive sizes and points
 * further out throw L4.i_2.r.
 */
public fun R4.b_2.renderTransformed(
    newSize: Int,
    dimension: Int,
    transform: R4.e_2,
): R4.b_2 {
    if (newSize <= 0 || dimension <= 0) {
        throw L4.i_2.r
    }
    val bitsTransformed = R4.b_2(newSize, dimension)
    val maxValues = 2 * newSize
    val points = FloatArray(maxValues)
    for (y in 0 until dimension) {
        val pointVerticalPosition = y + 0.5f
        for (x in 0 until maxValues step 2) {
            // x/2 is the column, so column 0 samples at 0.5 and column 3 at 3.5.
            points[x] = x / 2 + 0.5f
            points[x + 1] = pointVerticalPosition
        }
        val max = maxValues - 1
        // Apply the perspective transform to every point.
        for (offset in 0 until max step 2) {
            val px = points[offset]
            val py = points[offset + 1]
            // Homogeneous divide: each point becomes (a·x + d·y + g)/w and (b·x + e·y + h)/w, with
            // w = c·x + f·y + i.
            val denominator = transform.c * px + transform.f * py + transform.i
            points[offset] = (transform.a * px + transform.d * py + transform.g) / denominator
            points[offset + 1] = (transform.b * px + transform.e * py + transform.h) / denominator
        }
        // Scans from the left while points keep needing adjustment, and stops after the first
        // point that needed none. With p=100, x=100.3 truncates to 100 and is moved to 99, while
        // -0.5 truncates to 0 and is left alone.
        var nudged = true
        val p3: Int = this.p
        val q3: Int = this.q
        for (offset in 0 until max step 2) {
            if (!nudged) break
            val x = points[offset].toInt()
            val y2 = points[offset + 1].toInt()
            if (x < -1 || x > p3 || y2 < -1 || y2 > q3) {
                throw L4.i_2.r
            }
            if (x == -1) {
                points[offset] = 0.0f
                nudged = true
            } else if (x == p3) {
                points[offset] = (p3 - 1).toFloat()
                nudged = true
            } else {
                nudged = false
            }
            if (y2 == -1) {
                points[offset + 1] = 0.0f
                nudged = true
            } else if (y2 == q3) {
                points[offset + 1] = (q3 - 1).toFloat()
                nudged = true
            }
        }
        // Same clamping pass from the right end, so the edges on both sides are corrected.
        nudged = true
        for (offset in maxValues - 2 downTo 0 step 2) {
            if (!nudged) break
            val x = points[offset].toInt()
            val y2 = points[offset + 1].toInt()
            if (x < -1 || x > p3 || y2 < -1 || y2 > q3) {
                throw L4.i_2.r
            }
            if (x == -1) {
                points[offset] = 0.0f
                nudged = true
            } else if (x == p3) {
                points[offset] = (p3 - 1).toFloat()
                nudged = true
            } else {
                nudged = false
            }
            if (y2 == -1) {
                points[offset + 1] = 0.0f
                nudged = true
            } else if (y2 == q3) {
                points[offset + 1] = (q3 - 1).toFloat()
                nudged = true
            }
        }
        for (x in 0 until maxValues step 2) {
            try {
                // Interior points were not clamped, so an out-of-range index raises
                // ArrayIndexOutOfBoundsException, which becomes L4.i_2.r.
                val xValue = points[x].toInt()
                val yValue = points[x + 1].toInt()
                if (this.d(xValue, yValue)) {
                    bitsTransformed.j(x / 2, y)
                }
            } catch (aioobe: ArrayIndexOutOfBoundsException) {
                throw L4.i_2.r
            }
        }
    }
    return bitsTransformed
}

public fun dialPhone(activity: FragmentActivity, phone: String?){
    // A null phone does nothing. ACTION_DIAL opens the dialer with the number filled in but does
    // not place the call.
    if (phone != null) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        activity.startActivity(intent)
    }
}

public fun Any.classNameOf(): D3.j {
    // Uses the simple name, so classes with the same name in different packages produce equal
    // arguments.
    return D3.j(this.javaClass.simpleName)
}
