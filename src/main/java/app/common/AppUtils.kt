/*
 * Receives the result of a Me request: the returned JSON becomes a ReloadCoroutine profile, which
 * is made the current profile through BidStateReset.provider, and errors are only logged. The
 * companion object adds three unrelated static helpers. One is a binary search over a
 * newline-separated byte table of dotted rules. One builds a ScreenSettings carrying a fresh
 * random UUID. The last widens a deletion around a collapsed cursor to cover whole DateChanged
 * spans and runs it inside one batch edit of the given BatchEditConnection.
 */
package app.common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.lifecycle.Lifecycle
import emoji.DateChanged
import graph.MeRequestCallback
import java.nio.charset.StandardCharsets
import java.util.UUID
import navigation.NavigationTarget
import navigation.ScreenSettings
import navigation.SendOtpMessageEvent
import org.json.JSONObject
import profile.BidStateReset
import profile.ProfileException
import profile.ReloadCoroutine

class AppUtils : MeRequestCallback {
    override fun onError(error: ProfileException?) {
        Log.e("F", "Got unexpected exception: $error")
    }

    /**
     * Reads the user fields by key and passes them, in this order, to the ReloadCoroutine
     * constructor; a null object is logged as a warning and no profile is set.
     */
    override fun onCompleted(jsonObject: JSONObject?) {
        val id = jsonObject?.optString("id")
        if (jsonObject == null || id == null) {
            Log.w("F", "No user ID returned on Me request")
            return
        }
        val link = jsonObject.optString("link")
        // The null fallback makes picture null when the key is absent, so no Uri is built for it.
        val picture: String? = jsonObject.optString("profile_picture", null)
        val facebookProfile = ReloadCoroutine(
            id,
            jsonObject.optString("first_name"),
            jsonObject.optString("middle_name"),
            jsonObject.optString("last_name"),
            jsonObject.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null,
        )
        // Hands the new profile to the shared instance from BidStateReset.provider as its current
        // profile.
        BidStateReset.provider.getInstance().setCurrentProfile(facebookProfile, true)
    }

    companion object {

        /**
         * Binary search over the newline-separated rules in [domainByteArray] for the entry
         * that equals the labels from [labelIndex] on, joined by dots.
         */
        @JvmStatic
        fun findPublicSuffix(
            domainByteArray: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // lo and hi are byte offsets into the table, and each round keeps only one side of the
            // entry that holds the midpoint. The entries must therefore be sorted by unsigned byte
            // value. Every entry, the last one included, must end with a newline, or the length
            // scan below runs past the array.
            var lo = 0
            var hi = domainByteArray.size
            while (lo < hi) {
                // Move back to the newline that ends the previous entry.
                var mid = (lo + hi) / 2
                // Stopping at -1 lets the first entry, which has no newline before it, be found:
                // start then becomes 0.
                while (mid > -1 && domainByteArray[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                // length starts at 1, so an entry is assumed to hold at least one byte; end is
                // left on the entry's closing newline.
                var length = 1
                while (domainByteArray[start + length] != '\n'.code.toByte()) {
                    length++
                }
                val end = start + length

                // Walks the dot-joined labels and the entry byte by byte: labelStart and pos point
                // into the labels, and rule_offset points into the entry.
                var labelStart = labelIndex
                var expectDot = false
                var pos = 0
                var rule_offset = 0
                var compareResult = 0
                while (true) {
                    val rule_byte: Int
                    if (expectDot) {
                        // 46 is '.', the separator between two labels.
                        rule_byte = 46
                        expectDot = false
                    } else {
                        rule_byte = labels[labelStart][pos].toInt() and 0xff
                    }
                    val domain_byte = domainByteArray[start + rule_offset].toInt() and 0xff
                    // A positive result means the labels sort after this entry and a negative one
                    // means before it; masking both bytes to 0..255 makes the order unsigned, like
                    // the table's.
                    compareResult = rule_byte - domain_byte
                    if (compareResult != 0) {
                        break
                    }
                    rule_offset++
                    pos++
                    if (rule_offset == length) {
                        // The whole entry has been matched; how much of the labels is left is
                        // weighed after the loop.
                        break
                    }
                    if (labels[labelStart].size != pos) {
                        continue
                    }
                    // We've hit the end of this label; continue with the next one.
                    if (labelStart == labels.size - 1) {
                        // The last label is used up while the entry still has bytes left.
                        break
                    }
                    labelStart++
                    expectDot = true
                    // Set to -1 because the next round reads the dot instead of a label byte and
                    // then raises pos to 0.
                    pos = -1
                }
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        // The labels are greater than this entry, so the search continues after
                        // its newline.
                        lo = end + 1
                        continue
                    }
                    // Reached when every compared byte was equal and one side ended first. With
                    // labels co and uk against the entry co.uk, both remainders are 0 and the
                    // entry is returned. Against the entry co, the labels still have 2 bytes (uk)
                    // against 0, so the search moves right. If the entry is the longer one, the
                    // search moves left.
                    val ruleRemaining = length - rule_offset
                    var labelsRemaining = labels[labelStart].size - pos
                    for (i in labelStart + 1 until labels.size) {
                        labelsRemaining += labels[i].size
                    }
                    if (labelsRemaining >= ruleRemaining) {
                        if (labelsRemaining <= ruleRemaining) {
                            return String(domainByteArray, start, length, StandardCharsets.UTF_8)
                        }
                        lo = end + 1
                        continue
                    }
                }
                // On a negative comparison, or when the entry has more bytes left than the labels,
                // hi drops to the newline before this entry (-1 for the first entry).
                hi = mid
            }
            // null once the range is empty without an exact match.
            return null
        }

        @JvmStatic
        fun createBackStackEntry(
            mContext: Context?,
            destination: NavigationTarget,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreOwner: SendOtpMessageEvent?
        ): ScreenSettings {
            // Each call passes a new random UUID string, so two results built from the same
            // destination and arguments still differ there; the last constructor argument is
            // always null.
            return ScreenSettings(
                mContext,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreOwner,
                UUID.randomUUID().toString(),
                null
            )
        }

        @JvmStatic
        fun deleteSpansAroundCursor(
            mInputConnection: BatchEditConnection,
            editable: Editable?,
            deleteBefore: Int,
            deleteAfter: Int,
            chars: Boolean
        ): Boolean {
            // Rejects a missing editable and negative counts before touching the selection.
            if (editable == null || deleteBefore < 0 || deleteAfter < 0) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Acts only on a collapsed cursor; a range selection or a missing selection falls
            // through to the final false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                // Here the counts are UTF-16 code units, clamped to the text bounds without
                // looking at surrogates.
                if (!chars) {
                    selectionStart = Math.max(selectionStart - deleteBefore, 0)
                    selectionEnd = Math.min(selectionEnd + deleteAfter, editable.length)
                } else {
                    // Here the counts are code points: a surrogate pair uses one count, and a lone
                    // or misordered surrogate marks the position invalid, so nothing is deleted.
                    var invalidPosition = false
                    val editableLength = editable.length
                    var remainingChars = Math.max(deleteBefore, 0)
                    //  scan backward
                    if (selectionStart < 0 || editableLength < selectionStart || remainingChars < 0) {
                        invalidPosition = true
                    } else {
                        var previousWasSurrogate = false
                        // Walking left, the low surrogate is seen first and must be followed by a
                        // high one. Example: a pair sits at indices 2 and 3, the cursor is at 4
                        // and deleteBefore is 1. The start moves to 3 (low, flag set) and then to
                        // 2 (high, count reaches 0), so it ends at 2.
                        while (remainingChars != 0) {
                            // Running off the start clamps to 0, unless doing so would split a
                            // pair.
                            if (--selectionStart < 0) {
                                if (previousWasSurrogate) {
                                    invalidPosition = true
                                } else {
                                    selectionStart = 0
                                }
                                break
                            }
                            val c = editable[selectionStart]
                            if (previousWasSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    invalidPosition = true
                                    break
                                }
                                previousWasSurrogate = false
                                --remainingChars
                            } else if (!Character.isSurrogate(c)) {
                                --remainingChars
                            } else {
                                if (Character.isHighSurrogate(c)) {
                                    invalidPosition = true
                                    break
                                }
                                previousWasSurrogate = true
                            }
                        }
                    }
                    remainingChars = Math.max(deleteAfter, 0)
                    //  scan forward
                    if (selectionEnd < 0 || editableLength < selectionEnd || remainingChars < 0) {
                        invalidPosition = true
                    } else {
                        var previousWasSurrogate = false
                        // Walking right, a high surrogate must be followed by a low one.
                        // selectionEnd moves past every unit read, so a pair advances it by 2 for
                        // a single count.
                        while (remainingChars != 0) {
                            // Reaching the end is no error, unless it leaves a high surrogate
                            // without its low half.
                            if (selectionEnd >= editableLength) {
                                if (previousWasSurrogate) {
                                    invalidPosition = true
                                }
                                break
                            }
                            val c = editable[selectionEnd]
                            if (previousWasSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    invalidPosition = true
                                    break
                                }
                                previousWasSurrogate = false
                                --remainingChars
                                ++selectionEnd
                            } else if (!Character.isSurrogate(c)) {
                                --remainingChars
                                ++selectionEnd
                            } else {
                                if (Character.isLowSurrogate(c)) {
                                    invalidPosition = true
                                    break
                                }
                                previousWasSurrogate = true
                                ++selectionEnd
                            }
                        }
                    }
                    if (invalidPosition) {
                        return false
                    }
                }
                // Only DateChanged spans touching the computed range count; with none, nothing is
                // deleted and false is returned, even for a nonempty range.
                val spans =
                    editable.getSpans(selectionStart, selectionEnd, DateChanged::class.java)
                if (spans == null || spans.size <= 0) {
                    return false
                }
                // Widens the range to cover each found span completely, so no span is cut in half;
                // for example, a range of 5..6 and a span of 3..8 give 3..8.
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    selectionStart = Math.min(spanStart, selectionStart)
                    selectionEnd = Math.max(spanEnd, selectionEnd)
                }
                selectionStart = Math.max(selectionStart, 0)
                selectionEnd = Math.min(selectionEnd, editable.length)
                // The deletion happens inside one batch edit of mInputConnection; true means text
                // was removed.
                mInputConnection.beginBatchEdit()
                editable.delete(selectionStart, selectionEnd)
                mInputConnection.endBatchEdit()
                return true
            }
            return false
        }

    }
}
