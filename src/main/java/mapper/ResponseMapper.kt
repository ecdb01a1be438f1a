package mapper

/**
 * The result transformer that the view model factory hands to the action use cases (one kind of an R8-merged class:
 * kind 29 passes the mapped entity on unchanged).
 */
class ResponseMapper(val kind: Int) : ResultMapper<Any?, Any?> {
    override fun map(input: Any?): Any? = input
}
