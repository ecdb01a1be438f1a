// toString() helpers of decompiled data classes: the builder, then a value and the closing suffix.
package strings

object StringBuilders {
    @JvmStatic
    fun appendIntAndSuffix(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
