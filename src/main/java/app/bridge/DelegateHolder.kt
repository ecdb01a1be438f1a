/*
 * Adapts one object to many unrelated callback, factory and helper interfaces, keeping a numeric
 * `kind` tag and a `target` whose type depends on which constructor built it. Every method casts
 * `target` to the type it needs and forwards to it, so a method called on an instance built for a
 * different target type fails with a ClassCastException. The constructors that take a context,
 * view, listener, function or thread factory fix both `kind` and the matching target, and the
 * Int-only constructor chooses a target from `kind`. Among the methods shown, only `create()`
 * reads `kind`, choosing between allocating an instance without a constructor and calling a
 * no-argument constructor.
 */
package app.bridge

import access.ViewCommand
import analytics.EventLogger
import android.app.Service
import android.content.Context
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.StatFs
import android.util.Log
import android.util.Pair
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.I_2
import clock.TimeSource
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.cyteto.biding.RentalBiddingFragment
import connector.EventConnection
import crash.CrashController
import crash.HandleCrashTask
import crash.TaskAwait
import crashsettings.Settings
import app.settings.SettingsTransform
import ecc.CorrectionException
import ecc.GaloisField
import ecc.GaloisPoly
import events.ValueEvent
import fallback.DefaultSettingsTransform
import futures.FutureCompleter
import futures.FutureResolver
import holders.ValueHolder
import http.HttpCache
import http.HttpClient
import http.HttpClientBuilder
import jsonencode.JsonEncoder
import jsonencode.JsonEncoderContext
import jsoninternal.Allocator
import jsoninternal.InstanceFactory
import jsonreflect.ReflectionUtil
import measure.MeasurementLog
import measure.MeasurementRuntime
import measure.MeasurementWorker
import measure.NetworkResultCallback
import measurementapi.MeasurementEventListener
import observe.ValueObserver
import padding.Padding
import padding.PaddingInsetsListener
import profile.InstallDiagnostics
import settingsprovider.SettingsSource
import shared.Defaults
import tasks.CanceledListener
import tasks.FailureListener
import tasks.SuccessListener
import app.common.TextViewHelper
import threads.WorkerThreadFactory
import transform.SettingsV3Transform
import viewcompat.Insets
import viewcompat.InsetsListener
import worker.LoopState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances carry no state beyond `kind` and `target`, so the interface that is called decides how
 * `target` is interpreted.
 */
class DelegateHolder : ValueObserver<Any?>, InstallDiagnostics, InstanceFactory<Any?>, NetworkResultCallback,
  SuccessListener<Any?>, FailureListener, CanceledListener, InsetsListener, ViewCommand, PaddingInsetsListener,
  EventLogger, FutureResolver<Any?> {

  /**
   * Fixed at construction; the dedicated constructors write values such as 17, 19, 22, 24 and 27,
   * and `create()` branches on 4.
   */
  @JvmField
  val kind: Int

  /**
   * Mutable and untyped; each method assumes the concrete type it casts to, and the Int
   * constructor may leave it null for kind 10.
   */
  @JvmField
  var target: Any?

  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

  /**
   * Copies the whole stream into a ".temp"-marked file in the network cache directory and returns
   * that file. An existing file with the same name is truncated by FileOutputStream.
   */
  fun writeTempCacheFile(url: String, stream: InputStream, format: FileExtension): File {
    val fileName = cacheFileName(url, format, /* isTemp= */ true)
    return File(networkCacheDir(), fileName)
      .apply {
        // `use` closes the input stream even if reading or writing throws, and the inner `use`
        // closes the output file.
        stream.use { input ->
          FileOutputStream(this).use { output ->
            val buffer = ByteArray(1024)
            // Copies in 1024-byte chunks until read returns -1; only the bytes actually read in
            // each chunk are written.
            while (true) {
              val length = input.read(buffer)
              if (length == -1) break
              output.write(buffer, 0, length)
            }
            output.flush()
          }
        }
      }
  }

  /**
   * Requires `target` to be a ValueHolder wrapping a Context, and resolves a fixed subdirectory of
   * that context's cache directory.
   */
  fun networkCacheDir(): File {
    val file = ((target as ValueHolder).value as Context).cacheDir.let { cacheDir ->
      File(cacheDir, "lottie_network_cache")
    }

    // A plain file at the directory path is deleted first, so that the directory can then be
    // created in its place.
    if (file.isFile) file.delete()
    if (!file.exists()) file.mkdirs()

    return file;
  }

  @Throws(JSONException::class)
  fun parseSettings(item: JSONObject): Settings {
    val settingsVersion = item.getInt("settings_version")
    return ((when (settingsVersion) {
      3    -> SettingsV3Transform(28)
      else -> {
        Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform" + " for settings version $settingsVersion. Using" + " default settings values.", null)
        DefaultSettingsTransform(28)
      }
    }) as SettingsTransform).parse(target as TimeSource, item)
  }

  /**
   * Registers each listener at most once, creating one wrapper per listener and recording the pair
   * in the shared list `e` under that list's lock.
   */
  fun registerListener(listener: MeasurementEventListener) {
    val measurement = target as g0_2
    val wrapper = synchronized(measurement.e) {
      for (i in measurement.e.indices) {
        // Listeners are compared by equality with the first element of each stored pair; a
        // duplicate logs a warning, and the `return` exits registerListener itself because the
        // synchronized block is inlined.
        if (listener == (measurement.e[i] as Pair<*, *>).first) {
          Log.w(measurement.a_2, "OnEventListener already registered.")
          return
        }
      }
      val created = e0_2(listener)
      measurement.e.add(Pair(listener, created))
      created
    }
    // When `h` is present, registration is tried directly on the calling thread. Only the listed
    // exception types are caught and lead to the fallback below; any other exception propagates.
    if (measurement.h != null) {
      try {
        measurement.h.registerOnMeasurementEventListener(wrapper)
        return
      } catch (e: Exception) {
        when (e) {
          is RemoteException,
          is BadParcelableException,
          is IllegalArgumentException,
          is IllegalStateException,
          is NetworkOnMainThreadException,
          is NullPointerException,
          is SecurityException,
          is UnsupportedOperationException ->
            Log.w(measurement.a_2, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
          else -> throw e
        }
      }
    }
    // fall back to registering on the dynamite thread
    measurement.b(h0_2(measurement, wrapper, 2))
  }

  /**
   * Fetches the runtime for the Service in `target` and checks it is ready before its log is
   * handed out.
   */
  fun measurementLog(): MeasurementLog {
    val log = MeasurementRuntime.getInstance(target as Service, null, null).log
    MeasurementRuntime.checkReady(log)
    return log
  }

  /**
   * The three task callbacks each count down the latch held in `target`, so a waiter on a
   * one-count latch (kind 9) is released by whichever outcome arrives first.
   */
  override fun onFailure(exception: Exception) {
    (target as CountDownLatch).countDown()
  }

  override fun onCanceled() {
    (target as CountDownLatch).countDown()
  }

  override fun onSuccess(result: Any?) {
    (target as CountDownLatch).countDown()
  }

  override fun record(bundle: Bundle?) {
    (target as EventConnection).logEvent("clx", "_ae", bundle)
  }

  /**
   * Reads the fragment's selected id, converts it through Number to Int and sends it to the view
   * model as a ValueEvent. The observed value itself is ignored.
   */
  override fun onValue(value: Any?) {
    val fragment = target as RentalBiddingFragment
    val model = fragment.viewModel()
    val event = ValueEvent((fragment.selectedIdLazy.value as Number).toInt())
    model.onEvent.invoke(event)
  }

  @Suppress("UNCHECKED_CAST")
  override fun attach(completer: FutureCompleter<Any?>): Any? {
    return (target as Function1<FutureCompleter<Any?>, Any?>).invoke(completer)
  }

  override fun onDiagnostic() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
  }

  /**
   * Maps the install result code to its name for logging and stores the raw code on the receiver
   * in `target`. Codes 9 and other unlisted values log an empty message.
   */
  override fun onResult(code: Int, throwable: Serializable?) {
    val message = when (code) {
      1    -> "RESULT_INSTALL_SUCCESS"
      2    -> "RESULT_ALREADY_INSTALLED"
      3    -> "RESULT_UNSUPPORTED_ART_VERSION"
      4    -> "RESULT_NOT_WRITABLE"
      5    -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
      6    -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
      7    -> "RESULT_IO_EXCEPTION"
      8    -> "RESULT_PARSE_EXCEPTION"
      10   -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
      11   -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
      else -> ""
    }
    // Codes 6, 7 and 8 are logged at error level together with the supplied throwable; every other
    // code is logged at debug level without it.
    if (code != 6 && code != 7 && code != 8) {
      Log.d("ProfileInstaller", message)
    } else {
      Log.e("ProfileInstaller", message, throwable as Throwable?)
    }

    (target as ProfileInstallReceiver)
      .resultCode = code
  }

  override fun onNetworkResult(
    source: String,
    responseCode: Int,
    error: IOException?,
    response: ByteArray?,
    responseHeaders: Map<String, List<String>>?
  ) {
    (target as MeasurementWorker).handleNetworkResult(source, responseCode, error, response, responseHeaders)
  }

  /**
   * Kind 4 treats `target` as a Class and allocates it through Allocator without running a
   * constructor; every other kind treats `target` as a no-argument Constructor.
   */
  override fun create(): Any? {
    val source = target
    when (kind) {
      4    -> {
        val type = source as Class<*>
        return try {
          Allocator.instance.newInstance(type)
        } catch (e: java.lang.Exception) {
          throw RuntimeException(("Unable to create instance of $type." + " Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args" + " constructor may fix this problem."), e)
        }
      }
      else -> {
        val t: Constructor<*> = source as Constructor<*>
        return try {
          t.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException("Failed to invoke constructor '" + ReflectionUtil.constructorToString(t) + "'" + " with no args",  /* cause= */e)
        } catch (e: InvocationTargetException) {
          // For InvocationTargetException the wrapped exception's cause is attached, so the error
          // thrown by the constructor body is reported instead of the reflection wrapper.
          throw RuntimeException("Failed to invoke constructor '" + ReflectionUtil.constructorToString(t) + "'" + " with no args",  /* cause= */e.cause)
        } catch (e: IllegalAccessException) {
          throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
      }
    }
  }

  @Throws(CorrectionException::class)
  fun decode(recd: IntArray, twoS: Int) {
    var coefficients = recd
    if (recd.isEmpty()) {
      throw IllegalArgumentException()
    }

    val coeffs = recd.size
    // Leading zeros are stripped only from the copy used for evaluation. For example, [0, 0, 5, 7]
    // becomes [5, 7], and an all-zero input becomes [0]. `recd` keeps its length, so error
    // positions still index the original array.
    if (coeffs > 1 && recd[0] == 0) {
      // Leading term must be non-zero for anything except the constant
      // polynomial "0"
      var firstNonZero = 1
      while (firstNonZero < coeffs && recd[firstNonZero] == 0) {
        firstNonZero++
      }
      if (firstNonZero == coeffs) {
        coefficients = intArrayOf(0)
      } else {
        val sub = IntArray(coeffs - firstNonZero)
        System.arraycopy(recd, firstNonZero, sub, 0, sub.size)
        coefficients = sub
      }
    }

    val qa = target as GaloisField

    val syndromeCoeffs = IntArray(twoS)
    var noError = true
    // Syndrome i is the received polynomial evaluated at exp(generatorBase + i). At point 0 only
    // the constant (last) coefficient survives, and at point 1 the value is the XOR of all
    // coefficients, because addition in this field is XOR.
    for (i in 0 until twoS) {
      // evaluate the received polynomial at exp(i + generatorBase)
      val point = qa.expTable[qa.generatorBase + i]
      val eval: Int
      if (point == 0) {
        eval = coefficients[coefficients.size - 1]
      } else if (point == 1) {
        var sum = 0
        for (c in coefficients) {
          sum = sum xor c
        }
        eval = sum
      } else {
        // Horner's rule: multiply the running value by the point and XOR in the next coefficient.
        var result = coefficients[0]
        for (k in 1 until coefficients.size) {
          result = qa.multiply(point, result) xor coefficients[k]
        }
        eval = result
      }
      // Syndromes are stored in reverse order so that the highest index holds S0, matching the
      // highest-degree-first layout of GaloisPoly.
      syndromeCoeffs[twoS - 1 - i] = eval
      if (eval != 0) {
        noError = false
      }
    }

    // All syndromes zero means a valid codeword, and `recd` is returned untouched.
    if (noError) {
      return
    }

    // extended Euclidean algorithm for the error locator and evaluator
    var remainder = GaloisPoly(qa, syndromeCoeffs)
    // Starts Euclid with x^twoS and the syndrome polynomial, ensuring the higher-degree one ends
    // up as the dividend after the first swap inside the loop.
    var dividend = qa.buildMonomial(twoS, 1)
    if (dividend.degree() >= remainder.degree()) {
      val swap = dividend
      dividend = remainder
      remainder = swap
    }
    val zero = qa.zero
    var t = qa.one
    var tLast = zero
    while (true) {
      val swap = dividend
      dividend = remainder
      remainder = swap
      // Stops once the remainder's degree drops below twoS/2. For example, twoS = 4 stops at
      // degree 1 or less, which allows at most two correctable errors.
      if (remainder.degree() < twoS / 2) {
        break
      }
      if (remainder.isZero()) {
        throw CorrectionException("r_{i-1} was zero")
      }
      val dltInverse = qa.inverse(remainder.coefficient(remainder.degree()))
      var quotient = zero
      // Long division: each pass cancels the dividend's leading term using the remainder's
      // inverted leading coefficient and adds the matching monomial to the quotient.
      while (dividend.degree() >= remainder.degree() && !dividend.isZero()) {
        val degreeDiff = dividend.degree() - remainder.degree()
        val scale = qa.multiply(dividend.coefficient(dividend.degree()), dltInverse)
        quotient = quotient.addOrSubtract(qa.buildMonomial(degreeDiff, scale))
        dividend = dividend.addOrSubtract(remainder.multiplyByMonomial(degreeDiff, scale))
      }
      // `t` follows the Bezout coefficient recurrence t_i = q·t_(i-1) + t_(i-2), which converges
      // to a multiple of the error locator.
      val tNext = quotient.multiply(t).addOrSubtract(tLast)
      if (dividend.degree() >= remainder.degree()) {
        throw IllegalStateException("Division algorithm failed to reduce polynomial?")
      }
      tLast = t
      t = tNext
    }

    val sigmaTildeAtZero = t.coefficient(0)
    if (sigmaTildeAtZero == 0) {
      throw CorrectionException("sigmaTilde(0) was zero")
    }
    // Dividing by sigma(0) normalises the locator to constant term 1, and the evaluator is scaled
    // by the same factor so that their ratio is unchanged.
    val inverse = qa.inverse(sigmaTildeAtZero)
    val sigma = t.scale(inverse)
    val omega = remainder.scale(inverse)

    // roots of the error locator give the error locations
    val numErrors = sigma.degree()
    val errorLocations: IntArray
    // A degree-1 locator 1 + a·x has its single location read directly from coefficient 1. Higher
    // degrees search every nonzero field element for roots, and each root's inverse is an error
    // location.
    if (numErrors == 1) {
      errorLocations = intArrayOf(sigma.coefficient(1))
    } else {
      errorLocations = IntArray(numErrors)
      var found = 0
      var i = 1
      while (i < qa.size && found < numErrors) {
        if (sigma.evaluateAt(i) == 0) {
          errorLocations[found] = qa.inverse(i)
          found++
        }
        i++
      }
      // Finding fewer roots than the locator's degree means there are more errors than the code
      // can correct.
      if (found != numErrors) {
        throw CorrectionException("Error locator degree does not match number of roots")
      }
    }

    val count = errorLocations.size
    val errorMagnitudes = IntArray(count)
    // Forney's formula: the magnitude is omega(Xi⁻¹) divided by the product of (1 + Xj·Xi⁻¹) over
    // all other locations. It is multiplied once more by Xi⁻¹ when the generator base is not zero.
    for (i in 0 until count) {
      val xiInverse = qa.inverse(errorLocations[i])
      var denominator = 1
      for (j in 0 until count) {
        if (i != j) {
          val term = qa.multiply(errorLocations[j], xiInverse)
          // 1 + term: flip the lowest bit
          denominator = qa.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
        }
      }
      errorMagnitudes[i] = qa.multiply(omega.evaluateAt(xiInverse), qa.inverse(denominator))
      if (qa.generatorBase != 0) {
        errorMagnitudes[i] = qa.multiply(errorMagnitudes[i], xiInverse)
      }
    }

    for (i in errorLocations.indices) {
      val location = errorLocations[i]
      if (location == 0) {
        throw IllegalArgumentException()
      }
      // A location's log gives its power of x, counted from the last element. For example, with 10
      // symbols a location whose log is 3 fixes index 6, and a log beyond the array length is
      // rejected.
      val position = recd.size - 1 - qa.logTable[location]
      if (position < 0) {
        throw CorrectionException("Bad error location")
      }
      recd[position] = recd[position] xor errorMagnitudes[i]
    }
  }

  /**
   * Keeps the insets only when the app bar fits system windows. On a change it updates whether the
   * bar draws and requests a new layout, and it always returns the incoming insets unconsumed.
   */
  override fun applyInsets(view: View, insets: Insets): Insets {
    with(target as AppBarLayout) {
      val newInsets = if (fitsSystemWindows) insets else null
      if (lastInsets != newInsets) {
        lastInsets = newInsets
        // The bar skips drawing unless a status bar foreground exists and the top inset is
        // positive.
        setWillNotDraw(!(statusBarForeground != null && topInset > 0))

        requestLayout()
      }
    }

    return insets
  }

  /**
   * Dismisses the view immediately when the behavior allows it: moves it by one full width, makes
   * it fully transparent and notifies the listener. Returns false without changes otherwise.
   */
  override fun perform(view: View): Boolean {
    val sd = target as SwipeDismissBehavior<*>
    if (sd.canSwipeDismissView(view)) {
      // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL. The offset is negative (leftward) for
      // direction 0 in RTL or direction 1 in LTR, and positive in every other combination.
      val isRtl = view.layoutDirection == 1
      view.offsetLeftAndRight(
        view.width
          .let {
            if ((sd.swipeDirection == 0 && isRtl) ||
              (sd.swipeDirection == 1 && !isRtl)
            ) {
              -it
            } else {
              it
            }
          }
      )
      view.alpha = 0.0f
      sd.listener?.onDismiss(view)
      return true
    }

    return false
  }

  /**
   * Copies only the bottom, left and right insets whose padding flags are set. Returns the insets
   * unchanged.
   */
  override fun applyInsetsWithPadding(view: View, insets: Insets, padding: Padding): Insets {
    val babTarget = target as BottomAppBar

    if (babTarget.paddingBottomSystemWindowInsets) {
      babTarget.bottomInset = insets.bottom()
    }

    var leftInsetsChanged = false
    if (babTarget.paddingLeftSystemWindowInsets) {
      leftInsetsChanged = babTarget.leftInset != insets.left()
      babTarget.leftInset = insets.left()
    }

    var rightInsetsChanged = false
    if (babTarget.paddingRightSystemWindowInsets) {
      rightInsetsChanged = babTarget.rightInset != insets.right()
      babTarget.rightInset = insets.right()
    }

    // A bottom inset change alone triggers nothing here. Only a left or right change cancels `p0`
    // and `o0` and then calls `J()` and `I()`.
    if (leftInsetsChanged || rightInsetsChanged) {
      babTarget.p0?.cancel()
      babTarget.o0?.cancel()
      babTarget.J()
      babTarget.I()
    }

    return insets
  }

  /**
   * Encodes the value with a fresh encoder context built from the encoders and null setting of the
   * JsonEncoder in `target`, and returns the text written to an in-memory StringWriter.
   */
  fun encodeToString(value: Any?): String {
    val s = StringWriter()
    try {
      val c = target.let { it as JsonEncoder }
      JsonEncoderContext(
        s,
        c.objectEncoders,
        c.valueEncoders,
        c.fallbackEncoder,
        c.ignoreNulls).apply {
        add(value)
        // The context is closed and its writer flushed before the buffer is read. If an
        // IOException occurs, the method returns whatever text had reached the buffer by then.
        close()
        writer.flush()
      }
    } catch (e: IOException) {
      // writing to an in-memory writer
    }
    return s.toString()
  }

  /**
   * Checks `running` and posts the message while holding the loop state's lock, so the check and
   * the send are not split by another holder of that lock.
   */
  fun notifyIfRunning() {
    synchronized((target as LoopState).lock) {
      val state = target as LoopState
      if (state.running) {
        (state.handler as Handler).obtainMessage(2131232479).sendToTarget()
      }
    }
  }

  /**
   * Handles one crash at a time by locking on the controller. It submits a HandleCrashTask to the
   * common worker with the current time, then blocks until TaskAwait returns or fails.
   */
  fun handleUncaughtException(crashlyticsSettingsData: SettingsSource, thread: Thread, e: Throwable) {
    val l = target as CrashController
    synchronized(l) {
      // Level 3 is Log.DEBUG, so the message is built and logged only when debug logging is
      // enabled for the tag.
      Log.isLoggable("FirebaseCrashlytics", 3).let {
        if (it) {
          Log.d("FirebaseCrashlytics", "Handling uncaught exception \"$e\" from thread ${thread.name}", null)
        }
      }

      val now = System.currentTimeMillis()
      l.workers.common.submit(
        HandleCrashTask(l,
          now,
          e,
          thread,
          crashlyticsSettingsData))
        .let {
          // A timeout and any other exception from waiting are logged and swallowed, so this
          // handler never rethrows.
          try {
            TaskAwait.await(it)
          } catch (e: TimeoutException) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while" + " fetching settings.", null)
          } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
          }
        }
    }
  }

  constructor(function: Function1<*, *>) {
    kind = 22
    target = function
  }

  /**
   * Builds an HTTP client whose disk cache is stored in a subdirectory of the application cache
   * directory and holds about 2% of that filesystem's size.
   */
  constructor(context: Context) {
    kind = 17
    val cacheDir = File(context.applicationContext.cacheDir, "picasso-cache")
    if (!cacheDir.exists()) {
      cacheDir.mkdirs()
    }

    // One fiftieth of the total filesystem bytes; if StatFs rejects the path, 5 MiB is used
    // instead.
    val cacheSize = try {
      cacheDir.absolutePath
        .let {
          val stat = StatFs(it)
          (stat.blockCountLong * stat.blockSizeLong) / 50L
        }
    } catch (e: IllegalArgumentException) {
      5L * (1024L * 1024L)
    }

    val builder = HttpClientBuilder()
    // The size is clamped to between 5 MiB and 50 MiB. For example, a 32 GiB volume gives about
    // 655 MiB, which is capped at 50 MiB, and a 100 MiB volume gives 2 MiB, which is raised to 5
    // MiB.
    builder.cache = HttpCache(
      cacheDir,
      max(
        min(
          cacheSize,
          50L * (1024L * 1024L)),
        5L * (1024L * 1024L)))

    target = HttpClient(builder)
  }

  constructor(context: Context, listener: I_2) {
    kind = 19
    target = GestureDetector(context, listener, null)
  }

  constructor(view: TextView) {
    kind = 27
    target = TextViewHelper(view)
  }

  constructor(factory: WorkerThreadFactory) {
    kind = 24
    // Keeps no core threads and has no thread limit; idle threads exit after 60 seconds. Because
    // SynchronousQueue holds nothing, a task submitted while no thread is idle starts a new
    // thread.
    target = ThreadPoolExecutor(
      0,
      Int.MAX_VALUE,
      60L,
      TimeUnit.SECONDS,
      SynchronousQueue(),
      factory)
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 9 gives the one-count latch used by the task callbacks and kind 10 leaves `target`
    // null. Kind 25 takes the shared Defaults instance, and any other kind gets an empty
    // insertion-ordered map.
    target = when (kind) {
      9    -> CountDownLatch(1)
      10   -> null
      25   -> Defaults.instance
      else -> LinkedHashMap<Any?, Any?>()
    }
  }

  companion object {
    @JvmStatic
    fun cacheFileName(url: String, format: FileExtension, isTemp: Boolean): String {
      val extension = format.extension
        .let {
          if (isTemp) ".temp$it" else it
        }

      return url.replace("\\W+".toRegex(), "")
        .let {
          // The name body may take 242 characters minus the extension's length, so the full name
          // stays bounded apart from the fixed prefix.
          val cacheNameLength = 242 - extension.length
          if (it.length <= cacheNameLength) {
            return@let it
          }
          // names that are too long are replaced by their MD5 hex digest
          try {
            // A body that is too long becomes its MD5 digest written as 32 lowercase hex digits.
            // If MD5 is unavailable, the body is cut to the allowed length instead.
            MessageDigest.getInstance("MD5")
              .digest(it.toByteArray())
              .let {
                buildString {
                  it.indices.forEach { i ->
                    append(String.format("%02x", it[i]))
                  }
                }
              }
          } catch (e: NoSuchAlgorithmException) {
            it.substring(0, cacheNameLength)
          }
        }.let {
          "lottie_cache_$it${extension}"
        }
    }
  }
}
