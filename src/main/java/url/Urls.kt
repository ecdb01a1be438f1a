// An image host joined with a path.
package url

fun joinUrl(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')
