/*
 * Gathers shared helpers and view utilities. The static helpers copy and clear array ranges using
 * half-open indices, format strings leniently, convert dp to pixels, find a NavController up a
 * view chain, locate emoji metadata in a mapped font buffer, and store Jalrinia credentials in
 * shared preferences. Instance methods set a view's alpha and visibility. When a platform method
 * or field is missing they fall back, and companion flags shared by every instance remember that
 * fallback, so the failing lookup is made at most once per process.
 */
package app.jalrinia

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import app.mapper2.ResponseMapper
import compat.TransitionAlphaCompat
import emoji.EmojiMetadata
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger
import listeners.StartStopListener
import navigation.NavController
import navigation.NavControllerLookup
import sdk.AppContext
import sdk.LogLevel

/**
 * Subclasses must implement applyFontStyle and applyVisibility; onStart and onStop are empty.
 */
abstract class ViewUtilsApi19 : StartStopListener {

    companion object {
        var workerThread: Thread? = null

        var gateEnabled = false

        /**
         * Starts true and is set to false on the first NoSuchMethodError in getAlpha or setAlpha;
         * from then on both go straight to View.alpha.
         */
        var transitionAlphaSupported = true

        /**
         * Set after the first reflective lookup in setVisibility, whether it succeeded or not, so
         * the lookup is never repeated.
         */
        var viewFlagsFieldFetched = false

        var viewFlagsField: Field? = null
        /**
         * asList returns a fixed-size view backed by the array, so writes through the list change
         * the array.
         */
        fun toList(os: Array<Any?>): List<Any?> {
            val list = os.asList()
            return list
        }

        /**
         * Reads the big-endian table directory, finds the matching table's offset, then scans that
         * table's entry list for a matching data entry and returns where its little-endian list
         * table sits; each miss throws IOException.
         */
        @Throws(IOException::class)
        fun readEmojiMetadata(buffer: MappedByteBuffer): EmojiMetadata {

            // duplicate gives an independent position and byte order, so the caller's buffer
            // position and order are untouched.
            val byteBuffer = buffer.duplicate()
            byteBuffer.order(ByteOrder.BIG_ENDIAN)
            byteBuffer.position(byteBuffer.position() + 4) // Version

            // Masking with 65535 reads the short as unsigned; more than 100 tables is rejected
            // before the loop.
            val tableCount = byteBuffer.getShort().toInt() and 65535
            if (tableCount > 100) { throw IOException("Cannot read metadata.") }
            byteBuffer.position(byteBuffer.position() + 6)
            var metaOffset = -1L
            // Each directory record is 16 bytes: tag, skipped checksum, offset, skipped length;
            // all four are consumed before the tag test so the next record starts aligned.
            for (i in 0 until tableCount) {
                val tableTag = byteBuffer.getInt()
                byteBuffer.position(byteBuffer.position() + 4) // checksum
                metaOffset = byteBuffer.getInt().toLong() and 0xFFFFFFFFL
                byteBuffer.position(byteBuffer.position() + 4) // length
                if (1835365473 == tableTag) { break } // 'meta' table
                // Reset on every non-matching record, so only a matching tag leaves a usable
                // offset after the loop.
                metaOffset = -1L
            }
            if (metaOffset == -1L) { throw IOException("Cannot read metadata.") }

            // Adds the difference to the current position, which lands on metaOffset as an
            // absolute position.
            byteBuffer.position(byteBuffer.position() + (metaOffset - byteBuffer.position()).toInt())
            byteBuffer.position(byteBuffer.position() + 12) // skip 3 * uint32.

            // Unsigned entry count; each entry below is 12 bytes of tag, offset and length.
            val len = byteBuffer.getInt().toLong() and 0xFFFFFFFFL

            for (i in 0 until len) {

                val tag = byteBuffer.getInt()
                val offset = byteBuffer.getInt().toLong() and 0xFFFFFFFFL
                byteBuffer.getInt() // length
                // 'Emji' or 'emji' data entry
                if (1164798569 == tag || 1701669481 == tag) {
                    // The entry offset is relative to the table start, so the absolute position is
                    // metaOffset plus offset.
                    byteBuffer.position((metaOffset + offset).toInt())
                    val emojiMetadata = EmojiMetadata()
                    // Data past this point is little-endian, unlike the header read above.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val sliceOffset = byteBuffer.getInt(byteBuffer.position())
                    // Example: at position 1000 with a stored int of 20, tableStart is 1020; if
                    // the int at 1020 is 8, tableOffset becomes 1012.
                    val listTableStart = byteBuffer.position() + sliceOffset
                    emojiMetadata.buffer = byteBuffer
                    emojiMetadata.tableStart = listTableStart
                    val mlistTableOffset = listTableStart - byteBuffer.getInt(listTableStart)
                    emojiMetadata.tableOffset = mlistTableOffset
                    val version = byteBuffer.getShort(mlistTableOffset)
                    emojiMetadata.version = version
                    return emojiMetadata
                }
            }
            throw IOException("Cannot read metadata.")
        }


        /**
         * When condition is false, the template is formatted with the args into an
         * IllegalStateException; a null template then throws NullPointerException through the !!
         * instead.
         */
        fun checkState(condition: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {

            if (!condition) {
                throw IllegalStateException(java.lang.String.format(errorMessageTemplate!!, *errorMessageArgs))
            }
        }

        /**
         * The copy helpers copy the half-open range [fromIndex, toIndex), so length is toIndex
         * minus fromIndex; their parameter orders differ, so check each call.
         */
        fun copyInts(destinationIndex: Int, fromIndex: Int, toIndex: Int, source: IntArray, destination: IntArray) {
            System.arraycopy(source, fromIndex, destination, destinationIndex, toIndex - fromIndex)
        }

        fun copyObjects(destinationIndex: Int, fromIndex: Int, toIndex: Int, source: Array<Any?>, destination: Array<Any?>) {
            System.arraycopy(source, fromIndex, destination, destinationIndex, toIndex - fromIndex)
        }

        fun copyBytes(source: ByteArray, destinationIndex: Int, destination: ByteArray, fromIndex: Int, toIndex: Int) {
            System.arraycopy(source, fromIndex, destination, destinationIndex, toIndex - fromIndex)
        }

        fun copyObjectsFrom(fromIndex: Int, toIndex: Int, flags: Int, source: Array<Any?>, destination: Array<Any?>) {
            // If bit 4 of flags is set, copying starts at source index 0; e.g. flags 5 gives 5 and
            // 4 = 4, so fromIndex is ignored. The destination index is always 0.
            val fromIndex2 = if ((flags and 4) != 0) 0 else fromIndex
            copyObjects(0, fromIndex2, toIndex, source, destination)
        }

        fun copyOfRangeBytes(source: ByteArray, fromIndex: Int, toIndex: Int): ByteArray {

            // Arrays.copyOfRange would pad with zeros past the end, so toIndex beyond size is
            // rejected first with a clearer message.
            checkToIndex(toIndex, source.size)
            val bs1 = Arrays.copyOfRange(source, fromIndex, toIndex)
            return bs1
        }

        fun copyOfRangeObjects(fromIndex: Int, toIndex: Int, source: Array<Any?>): Array<Any?> {

            checkToIndex(toIndex, source.size)
            val os1 = Arrays.copyOfRange(source, fromIndex, toIndex)
            return os1
        }

        /**
         * Only the upper bound is checked; a negative or inverted fromIndex is left to
         * Arrays.copyOfRange to reject.
         */
        fun checkToIndex(toIndex: Int, size: Int) {

            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }


        /**
         * Truncates toward zero: 10 dp at density 2.625 gives 26.25, returned as 26.
         */
        fun dpToPx(context: Context, dp: Int): Int {

            val density = context.resources.displayMetrics.density
            return (dp * density).toInt()
        }

        /**
         * Zero or negative dp returns 0f instead of being scaled.
         */
        fun dpToPxFloat(context: Context, dp: Float): Float {
            return if (dp > 0) {
                dp * context.resources.displayMetrics.density
            } else {
                0f
            }
        }


        /**
         * Nulls the half-open range so the array no longer holds those references.
         */
        fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {

            Arrays.fill(array, fromIndex, toIndex, null)
        }

        /**
         * Builds a lazy sequence starting at the view, with each next element from
         * NavControllerLookup.parentStep until it yields null, and returns the first non-null
         * mapping; if none is found, error throws IllegalStateException.
         */
        fun findNavController(view: View): NavController {
            return generateSequence(view, NavControllerLookup.parentStep)
                .map(NavControllerLookup.toNavController)
                .filterNotNull()
                .firstOrNull()
                ?: error("View $view does not have a NavController set")
        }

        /**
         * Each %s is replaced in order. Extra args go in brackets and unused %s stay literal:
         * "x=%s" with 1, 2, 3 gives "x=1 [2, 3]". A null template becomes the text "null".
         */
        fun lenientFormat(template: String?, vararg args: Any?): String {

            val template2 = template.toString()
            // Spreading into a new array lets the loop overwrite entries with their strings
            // without touching the caller's array.
            val args = arrayOf(*args)

            var builder: StringBuilder

            for (i in args.indices) {
                // A null arg becomes "null"; a throwing toString is logged and replaced by a
                // marker built from class name and identity hash, so formatting itself never fails
                // on a bad argument.
                args[i] = if (args[i] == null) "null" else try {
                    args[i].toString()
                } catch (e: java.lang.Exception) {
                    // Default toString() behavior - see Object.toString()
                    val objectToString = args[i]!!.javaClass.name +
                            '@' + Integer.toHexString(System.identityHashCode(args[i]))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(
                            Level.WARNING,
                            "Exception during lenientFormat for $objectToString", e
                        )
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            }

            // start substituting the arguments into the '%s' placeholders
            builder = StringBuilder(template2.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template2.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template2, templateStart, placeholderStart)
                    .append(args[i++])
                templateStart = placeholderStart + 2
            }
            // Appends the template tail after the last used placeholder, including any
            // placeholders left unfilled.
            builder.append(template2, templateStart, template2.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                    .append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                        .append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Does nothing unless all three keys are present; values are stored via toString and the
         * log shows only a masked access key.
         */
        fun saveJalriNiaCredentials(params: HashMap<String, Any>) {
            val context = AppContext.applicationContext()
            val jalriNiaSavedCredentialsKey = "com.facebook.sdk.JalriNiaSavedCredentials"
            val sharedPreferences: android.content.SharedPreferences =
                context.getSharedPreferences(jalriNiaSavedCredentialsKey, android.content.Context.MODE_PRIVATE) ?: return
            var datasetID = params["dataset_id"]
            var endpoint = params["endpoint"]
            var accessKey = params["access_key"]
            if (datasetID == null || endpoint == null || accessKey == null) { return }

            val editor = sharedPreferences.edit()
            editor.putString("dataset_id", datasetID.toString())
            editor.putString("endpoint", endpoint.toString())
            editor.putString("access_key", accessKey.toString())
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            editor.apply()

            // the access key itself is kept out of the log
            ResponseMapper.logFormatted( LogLevel.APP_EVENTS, "s1.c",
                " \n\nSaving Jalrinia settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                datasetID, endpoint, "****")

        }

        /**
         * Keeps the first five characters and everything from index 9, replacing indices 5 to 8
         * with four asterisks: "ABCDEFGHIJKL" becomes "ABCDE****JKL". Strings shorter than 9 throw
         * StringIndexOutOfBoundsException.
         */
        fun maskMiddle(s: String): String {
            val first = s.substring(0, 5)
            val last = s.substring(9)
            val mask = "*"
            var out = ""
            // With repeat fixed at 4, the StringBuilder branch runs and appends the mask four
            // times.
            val repeat = 4 // Number of times to repeat
            if (repeat == 0) {
                out = ""
            } else if (repeat == 1) {
                val singleChar = mask[0]
                val chars = CharArray(repeat)
                for (i in 0 until repeat) {
                    chars[i] = singleChar
                }
                out = String(chars)
            } else {
                val sb = StringBuilder(mask.length * repeat)
                for (i in 1..repeat) {
                    sb.append(mask)
                }
                out = sb.toString()
            }

            return first + out + last
        }

    }


    abstract fun applyFontStyle(typeface: Typeface, flags: Boolean)
    abstract fun applyVisibility(gateConst: Int)
    override fun onStart() {}
    override fun onStop() {}

    /**
     * The transition alpha is tried first; a missing method flips the shared flag, so later calls
     * on any instance read View.alpha directly.
     */
    fun getAlpha(view: View): Float {
        if(transitionAlphaSupported) {
            try {
                return TransitionAlphaCompat.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Same fallback as getAlpha; the return skips the plain alpha assignment once the transition
     * alpha was set.
     */
    fun setAlpha(view: View, alpha: Float) {
        if(transitionAlphaSupported) {
            try {
                TransitionAlphaCompat.setTransitionAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    fun setVisibility(view: View, visibility: Int) {
        // Looks up the private flags field once; failure is only logged, leaving viewFlagsField
        // null.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        // With no field, the call changes nothing at all.
        viewFlagsField?.let { field ->
            val mask = 0xC.inv()
            try {
                val curValue = field.getInt(view)
                // Clears the 0xC bits and ORs in visibility: current 29 with visibility 8 gives 29
                // and ~12 = 17, then 17 or 8 = 25.
                field.setInt(view, visibility or (curValue and mask))
            } catch (e: IllegalAccessException) {
                // Do nothing; keep current visibility
            }

        }
    }

}
