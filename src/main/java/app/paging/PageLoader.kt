package app.paging


import androidx.appcompat.widget.ActionBarContextView

class PageLoader {
    // Holds either the page-load callback or the ActionBarContextView whose visibility is animated
    var onPageLoad: Any? = null
    var page = 0
    var paused: Boolean = false

    constructor() {
        // The no-argument constructor starts at page 1; the Int constructor leaves page at 0.
        page = 1
    }

    constructor(i: Int)

    @Suppress("UNCHECKED_CAST")
    fun restart() {
        page = 1
        paused = false
        // Throws if onPageLoad is unset; if it holds a view instead of a callback, the cast fails.
        val callback = onPageLoad as ((Int) -> Unit)?
            ?: throw UninitializedPropertyAccessException("lateinit property onPageLoad has not been initialized")
        callback(1)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadNextPage() {
        if (!paused) {
            val callback = onPageLoad as ((Int) -> Unit)?
                ?: throw UninitializedPropertyAccessException("lateinit property onPageLoad has not been initialized")
            // The page is incremented before the call, so the first load after restart requests
            // page 2.
            callback(++page)
        }
    }

    /**
     * Does nothing while paused; otherwise onPageLoad must hold an ActionBarContextView.
     */
    fun a() {
        if (paused) return
        val view = onPageLoad as ActionBarContextView
        view.visibility = android.view.View.VISIBLE
    }

    fun b() {
        paused = true
    }

    fun c() {
        (onPageLoad as ActionBarContextView?)?.visibility = android.view.View.GONE
        paused = false
    }

    // the paged lists' names: no more pages after the last one, back to the first page
    var isLastPage: Boolean
        get() = paused
        set(value) {
            paused = value
        }

    fun reset() = restart()

    fun refresh() = restart()
}
