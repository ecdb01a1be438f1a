package app.ui.state

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow's value setter, as R8 named it in the collectors. */
fun <T> MutableStateFlow<T>.h(value: T) {
    this.value = value
}
