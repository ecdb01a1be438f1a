/*
 * Decodes lines and matches bytes for h_2. select reads from p onward against a trie packed into
 * options.r, keeping a pos, limit and data cursor, following f at each limit and treating a return
 * to the first w_2 as the end of input.
 */
package app.buffer

import q9.h_2
import q9.r_2
import q9.w_2

val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * If newline is positive and the byte before it is 13, L gets one byte fewer and O gets 2;
 * otherwise O gets 1. When newline is 0, the F check is skipped, so index -1 is never read.
 */
fun h_2.readUtf8Line(newline: Long): String = if ((newline > 0L) && (F(newline - 1L) == 13.toByte()))
    L(
        newline - 1L,
        Charsets.UTF_8,
    ).apply { O(2L) }
else {
    L(
        newline,
        Charsets.UTF_8,
    ).apply({ O(1L) })
}

fun h_2.select(
    options: r_2,
    selectTruncated: Boolean,
): Int {
    val first = p
    // With nothing to read, the result is -2 when truncation is being reported, else -1.
    if (first == null) return if (selectTruncated) -2 else -1

    var headIndex: w_2? = first
    var pos = first.b
    var limit = first.c
    var data = first.a
    var s = 0
    var prefixIndex = -1
    outer@while (true) {
        // Each trie node starts with two ints. The first is a length, negative for a scan and
        // otherwise a choice count. The second is an option index, or -1 for none.
        val triePrefix = options.r[s++]
        val possiblePrefix = options.r[s++]
        if (possiblePrefix != -1) prefixIndex = possiblePrefix
        if (headIndex == null) break
        var selectChoice: Int
        if (triePrefix < 0) {
            // Scan: each following trie entry must match the next buffer byte.
            val scanOrSelectChoice = triePrefix * -1 + s
            while (true) {
                val byte = data[pos++].toInt().and(0xff)
                if (byte != options.r[s++]) return prefixIndex
                val reached = s == scanOrSelectChoice
                if (pos == limit) {
                    headIndex = headIndex!!.f!!
                    pos = headIndex.b
                    limit = headIndex.c
                    data = headIndex.a
                    if (headIndex === first) {
                        // The buffer ran out before the scan completed.
                        if (!reached) break@outer
                        headIndex = null
                    }
                }
                if (reached) {
                    selectChoice = options.r[s]
                    break
                }
            }
        } else {
            // Select: look up the next buffer byte among the trie's choices.
            val byte = data[pos++].toInt().and(0xff)
            // Example: with triePrefix 2 and s at 2, the byte is compared to r[2] and r[3]; a
            // match on r[3] yields r[5].
            val selectLimit = s + triePrefix
            while (true) {
                if (s == selectLimit) return prefixIndex
                if (byte == options.r[s]) {
                    selectChoice = options.r[s + triePrefix]
                    break
                }
                s++
            }
            if (pos == limit) {
                headIndex = headIndex.f!!
                pos = headIndex.b
                limit = headIndex.c
                data = headIndex.a
                if (headIndex === first) {
                    headIndex = null
                }
            }
        }
        if (selectChoice >= 0) return selectChoice
        // A negative choice is the offset of the next node to continue from.
        s = -selectChoice
    }

    return if (selectTruncated) -2 else prefixIndex
}
