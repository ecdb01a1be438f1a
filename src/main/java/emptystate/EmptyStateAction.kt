// The button action of an empty state (ViewStateCollector kind 7): the transaction history's empty state shows no
// button, so there is nothing to do.
package emptystate

class EmptyStateAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
