// The UI library's background shapes, read by position from the widgets' shape attribute.
package shape

enum class ButtonShape {
    Square, Rectangle, Circle, RoundedRectangle;

    companion object {
        // The stroked rectangle (position 0) under the name the list adapters and layouts use
        val Stroke = Square
    }
}
