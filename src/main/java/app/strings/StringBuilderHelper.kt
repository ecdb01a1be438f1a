// toString() helpers of decompiled data classes: the builder, then a value and the closing suffix.
package app.strings

object StringBuilderHelper {
    @JvmStatic
    fun appendBooleanAndSuffix(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
