/*
 * Small outlined helpers for strings and Bundles: an offset hash, concatenation, StringBuilder
 * chains and a key check that sets the class loader first. The object re-exposes the key check and
 * concat as static methods.
 */
package app.text

import android.os.Bundle

/**
 * Int arithmetic wraps on overflow, so the result can be negative.
 */
fun hashAndScale(value: String, offset: Int, factor: Int): Int = value.hashCode().plus(offset) * factor

/**
 * Reads the value under key through Bundle's get operator, which gives null when the key is
 * absent.
 */
fun getBundleValue(bundle: Bundle, bundleName: String?, checked: String, checkedName: String?, key: String?): Any? = bundle[key]

fun concat(a: String, b: String): String = a + b

/**
 * Each null argument after prefix is appended as the text null.
 */
fun concatAll(prefix: String, value: String?, middle: String?, suffix: String?, tail: String?): String = StringBuilder(prefix).append(value).append(middle).append(suffix).append(tail).toString()

fun buildWithInteger(number: Int?, prefix: String?, middle: String?, suffix: String?, tail: String?): StringBuilder = StringBuilder(prefix).append(number).append(middle).append(suffix).append(tail)

fun buildWithInt(prefix: String?, number: Int, middle: String?, suffix: String?, tail: String?): StringBuilder = StringBuilder(prefix).append(number).append(middle).append(suffix).append(tail)

fun buildStrings(prefix: String?, value: String?, middle: String?, suffix: String?, tail: String?): StringBuilder = StringBuilder(prefix).append(value).append(middle).append(suffix).append(tail)

/**
 * Null Double or Int values append as the text null, not as zero.
 */
fun appendDoubles(builder: StringBuilder, value: Double?, middle: String?, second: Double?, suffix: String?) {
    builder.append(value).append(middle).append(second).append(suffix)
}

fun appendIntegers(builder: StringBuilder, value: Int?, middle: String?, second: Int?, suffix: String?) {
    builder.append(value).append(middle).append(second).append(suffix)
}

fun appendIntegerThenStrings(builder: StringBuilder, number: Int?, first: String?, second: String?, third: String?) {
    builder.append(number).append(first).append(second).append(third)
}

fun appendStringsThenInteger(builder: StringBuilder, first: String?, second: String?, number: Int?, third: String?) {
    builder.append(first).append(second).append(number).append(third)
}

/**
 * Sets the bundle's class loader to clazz's before the lookup and leaves it set, so later reads
 * from this bundle use that loader too.
 */
fun hasBundleKey(bundle: Bundle, bundleName: String?, clazz: Class<*>, key: String?): Boolean {
    bundle.classLoader = clazz.classLoader
    return bundle.containsKey(key)
}

/**
 * Adds both ints to the string's length with no overflow check.
 */
fun sumLengths(part: String, key: Int, keyChar: Int): Int = part.length + key + keyChar

// The outlined helpers under the class name the navigation-argument classes and screens call them by
object StringBundleUtils {
    /**
     * hasBundleKey, containsKey and hasArgument all delegate to the same top-level function.
     */
    @JvmStatic
    fun hasBundleKey(bundle: Bundle, bundleName: String?, clazz: Class<*>, key: String?): Boolean =
        app.text.hasBundleKey(bundle, bundleName, clazz, key)

    @JvmStatic
    fun containsKey(bundle: Bundle, bundleName: String?, clazz: Class<*>, key: String?): Boolean =
        app.text.hasBundleKey(bundle, bundleName, clazz, key)

    @JvmStatic
    fun hasArgument(bundle: Bundle, bundleName: String?, clazz: Class<*>, key: String?): Boolean =
        app.text.hasBundleKey(bundle, bundleName, clazz, key)

    /**
     * Kotlin's String?.plus turns a null on either side into the text null.
     */
    @JvmStatic
    fun concat(a: String?, b: String?): String = a + b
}
