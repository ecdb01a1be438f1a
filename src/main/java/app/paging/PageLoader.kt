package app.paging

import U.X_2

import androidx.appcompat.widget.ActionBarContextView

class PageLoader : X_2 {
    // Holds either the page-load callback or the ActionBarContextView whose visibility is animated
    var onPageLoad: Any? = null
    var page = 0
    var paused: Boolean = false

    constructor() {
        page = 1
    }

    constructor(i: Int)

    @Suppress("UNCHECKED_CAST")
    fun restart() {
        page = 1
        paused = false
        val callback = onPageLoad as ((Int) -> Unit)?
            ?: throw UninitializedPropertyAccessException("lateinit property onPageLoad has not been initialized")
        callback(1)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadNextPage() {
        if (!paused) {
            val callback = onPageLoad as ((Int) -> Unit)?
                ?: throw UninitializedPropertyAccessException("lateinit property onPageLoad has not been initialized")
            callback(++page)
        }
    }

    override fun a() {
        if (paused) return
        val view = onPageLoad as ActionBarContextView
        view.u = null
        ActionBarContextView.b(view, page)
    }

    override fun b() {
        paused = true
    }

    override fun c() {
        ActionBarContextView.a(onPageLoad as ActionBarContextView?)
        paused = false
    }
}
