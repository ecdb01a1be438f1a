/*
 * Collects static view and IO helpers, plus an abstract base for pager and font setup. The
 * companion toggles loader layouts on a TripDetailBinding, posts instrument data, wraps sockets
 * and streams, and keeps instrument cache files in one directory from getInstrumentDir that the
 * write, read and delete helpers all share. It also builds AnimationData of kinds 0 to 3 through
 * KeyframeBuilder. The instance methods wire a dots indicator to a pager through the abstract
 * getAdapter, attachPager and createPager, and load typefaces by copying font data to a temporary
 * file that is deleted afterwards.
 */
package view

import animatable.AnimationData
import animatable.AnimationDataWrapper
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import click.ClickListenerWrapper
import composition.AnimationOptions
import density.ScreenDensity
import app.intercity.checkout.ProviderLambda
import font.FontSpec
import fontfile.FontFileUtils
import fontres.FontInfo
import indicator.DotsIndicator
import indicator.DotsPagerAdapter
import json.AnimationComposition
import json.LottieComposition
import keyframe.AnimationFactories
import keyframe.KeyframeBuilder
import app.mapping.MultiModeMapper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import request.ApiRequest
import app.ui.binding.TripDetailBinding
import sdk.AppContext
import sdk.ResponseCallback
import stream.BufferedSink
import stream.BufferedSource
import stream.OutputStreamSink
import stream.RequestBodySink
import stream.ResponseBodySink
import stream.SocketTimeout
import stream.StreamSink
import stream.StreamSource
import stream.Timeout
import utility.IoUtils
import utility.ValueHolder
import values.KeyframePair
import values.LinePainter
import viewtag.ViewTag
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

abstract class ViewStateHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(mode: Int)

    companion object {

        @JvmField
        var startTime: Long = 0

        // Resets the screen to its content: it shows every sibling of rootLayout, then hides all
        // six loader, error and empty-state layouts.
        @JvmStatic
        fun TripDetailBinding.hideAllLayouts() {
            // Passing false makes the siblings VISIBLE, so the content comes back before the
            // overlays are hidden.
            setSiblingsVisibility(false)

            val loaderForCtaLoader1 = incLottieProgressLayout
            loaderForCtaLoader1.progressLayout.visibility = View.GONE
            // Each of the three Lottie-backed layouts also has b() called on its animation view
            // after being hidden, and the three simple layouts only change visibility.
            loaderForCtaLoader1.progressAnimation.b()

            val loaderForCtaLoader2 = incSimpleProgress
            loaderForCtaLoader2.progressLayout.visibility = View.GONE

            val loaderForCtaError = incSimpleErrorLayout
            loaderForCtaError.stateLayout.visibility = View.GONE

            val loaderForCtaLoader = incLottieErrorLayout
            loaderForCtaLoader.stateLayout.visibility = View.GONE
            loaderForCtaLoader.stateAnimation.b()

            val loaderForCtaNoData = incSimpleDataEmptyLayout
            loaderForCtaNoData.stateLayout.visibility = View.GONE

            val ctaLoader = incLottieDataEmptyLayout
            ctaLoader.stateLayout.visibility = View.GONE
            ctaLoader.stateAnimation.b()
        }

        // Posts one instrument payload to the app's instruments endpoint. The JSON body holds the
        // array under the instrument key, merged with any extra info from IoUtils.
        @JvmStatic
        fun sendInstruments(
            instrument: String,
            data: JSONArray,
            onResponse: ResponseCallback
        ) {
            // An empty array sends nothing, and onResponse is never called.
            if (data.length() == 0) return

            val request = JSONObject()

            try {
                // The array is stored as its string form, not as a nested JSON array.
                request.put(instrument, data.toString())
                // Extra-info keys are copied after the instrument key, so an extra key with the
                // same name replaces the payload.
                IoUtils.extraInfo()?.let {
                    for (key in it.keys()) {
                        request.put(key, it.get(key))
                    }
                }
            } catch (e: JSONException) {
                // Any JSON error drops the whole request silently, and the callback is not
                // invoked.
                return
            }

            ApiRequest.post(
                null,
                "${AppContext.appId()}/instruments",
                request,
                onResponse,
            ).send()
        }

        // 2131232431 is the id of the view tag resource
        @JvmStatic
        fun View.setViewTag(tag: ViewTag) = setTag(2131232431, tag)

        // Builds a sink over the socket's output stream. The same SocketTimeout instance is given
        // to both the wrapper and the inner OutputStreamSink, so both see one timeout.
        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): StreamSink {
            val timeout = SocketTimeout(socket)
            return StreamSink(timeout, OutputStreamSink(socket.getOutputStream(), timeout))
        }

        @JvmStatic
        fun InputStream.streamSource() = StreamSource(this, Timeout())

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): StreamSource {
            val timeout = SocketTimeout(socket)
            return StreamSource(timeout, StreamSource(socket.getInputStream(), timeout))
        }

        // Reads one attribute from the platform Animation_Activity style, for example a window
        // animation attribute, and returns its resource id.
        @JvmStatic
        fun resolveAnimationResId(context: Context, attribute: Int): Int {
            val styled: TypedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attribute),
            )
            // Returns -1 when the style does not define the attribute.
            val animationResId = styled.getResourceId(0, -1)
            // The TypedArray is recycled only after the id is read, because reading from a
            // recycled array is not allowed.
            styled.recycle()
            return animationResId
        }

        // Writes text into a file named name inside the instrument cache directory. Nothing
        // happens if the directory cannot be made, or if name or data is null.
        @JvmStatic
        fun writeCacheFile(name: String?, data: String?) {
            getInstrumentDir()?.let { dir ->
                if (name == null || data == null) return

                val file = File(dir, name)
                // Any exception while opening or writing is swallowed, so callers get no sign that
                // the write failed.
                try {
                    FileOutputStream(file).apply {
                        // Kotlin's toByteArray encodes as UTF-8 by default.
                        val bytes = data.toByteArray()
                        write(bytes)
                        close()
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Appends one item the way joinToString does. A given transform always wins; otherwise the
        // item's type picks the append overload.
        @JvmStatic
        @Throws(IOException::class)
        fun <T> appendTo(
            builder: StringBuilder,
            item: T,
            transform: ((T) -> CharSequence?)?
        ) {
            if (transform != null) {
                builder.append(transform(item))
            } else {
                // A null item goes through the CharSequence overload, which appends the text
                // "null".
                if (item == null || item is CharSequence) {
                    builder.append(item as CharSequence?)
                } else if (item is Char) {
                    builder.append(item)
                } else {
                    builder.append(item.toString())
                }
            }
        }

        @JvmStatic
        fun RequestBodySink.bufferSource() = BufferedSource(this)

        @JvmStatic
        fun ResponseBodySink.bufferSink() = BufferedSink(this)

        // Sets every child of rootLayout's parent except rootLayout itself to GONE when
        // hideSiblings is true, and to VISIBLE when it is false.
        @JvmStatic
        fun TripDetailBinding.setSiblingsVisibility(hideSiblings: Boolean) {
            val root = rootLayout
            // rootLayout must be attached to a ViewGroup parent, or this cast throws.
            val parent = root.parent as ViewGroup
            val childCount = parent.childCount
            for (index in 0 until childCount) {
                val child = parent.getChildAt(index)
                // Children are matched by id, so any sibling that shares rootLayout's id is also
                // left untouched.
                if (child.id != root.id) {
                    child.visibility = if (!hideSiblings) View.VISIBLE else View.GONE
                }
            }
        }

        // Wraps the lambda in ClickListenerWrapper together with the view, so the view's listener
        // becomes that wrapper.
        @JvmStatic
        fun View.setOnClickAction(onClick: (View) -> Unit) {
            setOnClickListener(ClickListenerWrapper(this, onClick))
        }

        // Compares with nulls first. The same reference, including two nulls, gives 0; null
        // against a value gives -1, and a value against null gives 1.
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int =
            if (a === b) {
                0
            } else if (a == null) {
                -1
            } else if (b == null) {
                1
            } else {
                a.compareTo(b)
            }

        @JvmStatic
        fun deleteCacheFile(name: String?) {
            getInstrumentDir()?.let { dir ->
                if (name == null) return

                val file = File(dir, name)
                file.delete()
            }
        }

        // Returns the instrument folder under the app cache directory, creating it on first use,
        // or null if it is missing and mkdirs fails.
        @JvmStatic
        fun getInstrumentDir(): File? {
            val context = AppContext.get()
            val dir = File(context.cacheDir, "instrument")
            if (dir.exists()) {
                return dir
            }
            if (dir.mkdirs()) {
                return dir
            }
            return null
        }

        // True only when the error has a cause and its message contains the getsockname failure
        // text; an error without a cause is false whatever its message.
        @JvmStatic
        fun isSockNameError(error: AssertionError): Boolean {
            if (error.cause == null) return false
            val message = error.message
            return message != null && message.contains("getsockname failed")
        }

        // Tests the frame's class name against two package prefixes.
        @JvmStatic
        fun isFacebookFrame(element: StackTraceElement): Boolean {
            return element.className.startsWith("com.facebook") || element.className.startsWith("com.meta")
        }

        // Scans the thread's stack top to bottom, and only frames passing isFacebookFrame count.
        // The result is false only if no frame counts, or if every counting frame lies in the
        // codeless or suggestedevents subpackages inside an onClick, onItemClick or onTouch
        // method.
        @JvmStatic
        fun isFacebookClickThread(thread: Thread): Boolean {
            // A null stack trace gives false.
            val stack = thread.stackTrace ?: return false
            for (frame in stack) {
                if (!isFacebookFrame(frame)) continue

                // A counting frame outside those two subpackages ends the scan with true.
                if (!frame.className.startsWith("com.facebook.appevents.codeless") &&
                    !frame.className.startsWith("com.facebook.appevents.suggestedevents")
                ) {
                    return true
                }
                // Inside them, click and touch handler frames are skipped, and the next frame is
                // checked.
                if (frame.methodName.startsWith("onClick") ||
                    frame.methodName.startsWith("onItemClick") ||
                    frame.methodName.startsWith("onTouch")
                ) {
                    continue
                }
                // Any other method in those subpackages also returns true.
                return true
            }
            return false
        }

        // Kind 0: plain keyframes at scale 1 from keyframesFactory.
        @JvmStatic
        fun createKeyframesData(
            composition: LottieComposition,
            options: AnimationOptions,
        ): AnimationData {
            val keyPairs = KeyframeBuilder.build(
                composition,
                options,
                1f,
                AnimationFactories.keyframesFactory,
                false,
            )
            return AnimationData(0, keyPairs)
        }

        // Builds scaled keyframes wrapped in AnimationDataWrapper. When scale is true, values are
        // multiplied by the screen density, for example 3f on a density-3 screen; otherwise the
        // scale is 1.
        @JvmStatic
        fun createScaledData(
            composition: AnimationComposition,
            options: AnimationOptions,
            scale: Boolean,
        ): AnimationDataWrapper {
            val scaleFactor = if (scale) ScreenDensity.density() else 1f
            val scaledKeyPairs = KeyframeBuilder.build(
                composition,
                options,
                scaleFactor,
                AnimationFactories.scaleFactory,
                false,
            )
            return AnimationDataWrapper(scaledKeyPairs)
        }

        // Kind 1: builds keyframe pairs with trimType as the value holder, then makes each pair's
        // two ends share one set of positions so they can be interpolated element by element.
        @JvmStatic
        fun createTrimmedData(
            composition: LottieComposition,
            options: AnimationOptions,
            trimType: Int,
        ): AnimationData {
            val valueMultiplier = ValueHolder().apply {
                value = trimType
            }

            val trimmedPairs = KeyframeBuilder.build(
                composition,
                options,
                1f,
                valueMultiplier,
                false,
            )

            // Pairs are replaced in place, so the list from KeyframeBuilder is the one returned.
            for (i in 0 until trimmedPairs.size) {
                var pair = trimmedPairs[i]
                val startValue = pair.startValue
                val endValue = pair.endValue

                // Pairs with a null end, or with ends of equal size, are kept as they are, even if
                // their positions differ.
                if (startValue != null && endValue != null) {
                    val startSize = startValue.values.size
                    val endSize = endValue.values.size

                    // resample both ends onto the merged, de-duplicated set of positions
                    if (startSize != endSize) {
                        // Example: start positions 0, 0.5, 1 and end positions 0, 1 merge into 0,
                        // 0, 0.5, 1, 1. Sorting and dropping repeats leaves 0, 0.5, 1, with count
                        // 3.
                        val combinedValues = startValue.values.size + endValue.values.size
                        val values = FloatArray(combinedValues)

                        System.arraycopy(startValue.values, 0, values, 0, startValue.values.size)
                        System.arraycopy(endValue.values, 0, values, startValue.values.size, endValue.values.size)

                        Arrays.sort(values)

                        var count = 0
                        // Starting from NaN, which equals nothing, makes sure the first sorted
                        // value is always kept.
                        var lastValue = Float.NaN
                        for (j in 0 until combinedValues) {
                            val value = values[j]
                            if (value != lastValue) {
                                // Compaction writes back into the same array; count never passes
                                // j, so no unread value is overwritten.
                                values[count++] = values[j]
                                lastValue = values[j]
                            }
                        }

                        val resampledValues = Arrays.copyOfRange(values, 0, count)
                        // Both ends are resampled onto the merged positions, so the new pair has
                        // ends of equal length.
                        val resampledStart = startValue.resample(resampledValues)
                        val resampledEnd = endValue.resample(resampledValues)
                        pair = KeyframePair(resampledStart, resampledEnd)
                    }
                }

                trimmedPairs[i] = pair
            }

            return AnimationData(1, trimmedPairs)
        }

        // Kind 2: opacity keyframes at scale 1.
        @JvmStatic
        fun createOpacityData(
            composition: LottieComposition,
            options: AnimationOptions,
        ): AnimationData {
            val opacityPairs = KeyframeBuilder.build(
                composition,
                options,
                1f,
                AnimationFactories.opacityFactory,
                false,
            )
            return AnimationData(2, opacityPairs)
        }

        // Kind 3: gradient keyframes scaled by the screen density. This is the only builder here
        // that passes true as the last flag.
        @JvmStatic
        fun createGradientData(
            composition: LottieComposition,
            options: AnimationOptions,
        ): AnimationData {
            val scaleFactor = ScreenDensity.density()
            val gradientPairs = KeyframeBuilder.build(
                composition,
                options,
                scaleFactor,
                AnimationFactories.gradientFactory,
                true,
            )
            return AnimationData(3, gradientPairs)
        }

        // Parses a cached instrument file as JSON. It returns null if there is no cache directory,
        // or if reading or parsing fails.
        @JvmStatic
        fun readCacheJson(name: String): JSONObject? {
            getInstrumentDir()?.let { dir ->
                val file = File(dir, name)
                try {
                    val stream = FileInputStream(file)
                    val jsonContent = IoUtils.readStream(stream)
                    return JSONObject(jsonContent)
                } catch (e: Exception) {
                    // Any failure, including a missing file or broken JSON, deletes the file, so a
                    // bad cache entry is not read again.
                    deleteCacheFile(name)
                    return null
                }
            }

            return null
        }
    }

    /**
     * Links a dots indicator to a ViewPager, ViewPager2 or RecyclerView through the subclass
     * hooks. Without an adapter it throws before anything is attached.
     */
    open fun attachDotsIndicator(baseDotsIndicator: DotsIndicator, viewPager: ViewGroup) {
        val adapter = getAdapter(viewPager) ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
        // The pager is hooked up with a ProviderLambda bound to the indicator before the indicator
        // gets its DotsPagerAdapter; refresh then runs last, once the pager is set.
        attachPager(viewPager, adapter, ProviderLambda(baseDotsIndicator, 8))
        baseDotsIndicator.setPager(createPager(viewPager, adapter))
        baseDotsIndicator.refresh()
    }

    /**
     * The base always throws; only a subclass for API 29 and later may override this to do real
     * work.
     */
    open fun createFromFontInfoWithFallback(
        context: Context,
        list: List<*>,
        style: Int
    ): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the stream into a temporary cache file and loads a Typeface from it. It returns null
     * if no cache file is available, the copy fails, or loading throws a RuntimeException.
     */
    open fun createFromStream(context: Context, inputStream: InputStream): Typeface? {
        val file = FontFileUtils.cacheFile(context) ?: return null

        try {
            if (FontFileUtils.writeStream(file, inputStream)) {
                return Typeface.createFromFile(file.path)
            }
            return null
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The file is deleted in every case, after createFromFile has already read it.
            file.delete()
        }
    }

    /**
     * Same flow as createFromStream, but it copies the raw resource resId into the temporary file
     * instead of a stream.
     */
    open fun createFromResource(
        context: Context,
        resources: Resources,
        resId: Int,
        path: String,
        style: Int
    ): Typeface? {
        val file = FontFileUtils.cacheFile(context) ?: return null
        try {
            if (FontFileUtils.writeResource(file, resources, resId)) {
                return Typeface.createFromFile(file.path)
            }
            return null
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Picks the font closest to the style bits, where bit 1 is bold and bit 2 is italic. It
     * returns null for an empty array.
     */
    open fun findBestMatch(array: Array<FontSpec>, style: Int): FontSpec? {
        MultiModeMapper(18)
        var bestMatch: FontSpec? = null
        var bestScore = Int.MAX_VALUE
        val bold = (style and 1) != 0 // Check if the bold bit is set
        val italic = (style and 2) != 0 // Check if the italic bit is set
        // Bold aims at weight 700, and anything else at 400.
        val targetWeight = if (bold) 700 else 400

        for (fontSpec in array) {
            // Weight distance counts double, and an italic mismatch adds 1. For style 3, weight
            // 700 upright scores 1, while weight 600 italic scores 200.
            var score = abs(fontSpec.weight - targetWeight) * 2
            score += if (fontSpec.italic == italic) 0 else 1 // Italic match

            // The strict comparison keeps the earlier font on a tie.
            if (bestMatch == null || bestScore > score) {
                bestMatch = fontSpec
                bestScore = score
            }
        }

        return bestMatch
    }

    /**
     * Subclass hook that registers the callback with the pager and adapter before the indicator
     * receives its pager.
     */
    abstract fun attachPager(viewPager: ViewGroup, adapter: Any, callback: ProviderLambda)

    /**
     * Subclass hook that returns the DotsPagerAdapter for the indicator, built from the same
     * adapter that getAdapter found.
     */
    abstract fun createPager(viewPager: ViewGroup, adapter: Any): DotsPagerAdapter

    /**
     * Subclass hook that builds a Typeface from a single FontInfo.
     */
    abstract fun createFromFontInfo(
        context: Context,
        fontInfo: FontInfo,
        resources: Resources,
        resId: Int
    ): Typeface?

    abstract fun createFromFontInfoList(context: Context, fonts: Array<FontSpec>, style: Int): Typeface?

    abstract fun getAdapter(viewPager: ViewGroup): Any?

    abstract fun addValueCallback(painter: LinePainter, x: Float, y: Float)
}
