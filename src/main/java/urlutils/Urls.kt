// An image host joined with a path.
package urlutils

fun String.joinUrl(path: String): String = trimEnd('/') + "/" + path.trimStart('/')
