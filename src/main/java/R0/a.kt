// The obfuscated name of androidx.viewbinding.ViewBinding in the decompiled Kotlin files.
package R0

typealias a = androidx.viewbinding.ViewBinding
