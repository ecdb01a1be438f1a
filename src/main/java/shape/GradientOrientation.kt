// The UI library's gradient directions, in the order of GradientDrawable.Orientation.
package shape

enum class GradientOrientation {
    TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR
}
