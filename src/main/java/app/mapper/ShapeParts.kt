package app.mapper

import app.hash.ContentHasher

// The shape-model half of app.shape.ShapeStateHolder (R8 merged a shape builder into the common repository):
// corner treatments and sizes, and the model they build.

open class CornerTreatment : ContentHasher

class CutCornerTreatment : CornerTreatment()

interface ShapeSize

class CornerSize(val size: Float) : ShapeSize

class ShapeModel(val kind: Int) {
    var topLeftTreatment: ContentHasher? = null
    var topRightTreatment: ContentHasher? = null
    var bottomRightTreatment: ContentHasher? = null
    var bottomLeftTreatment: ContentHasher? = null
    var topLeftSize: ShapeSize? = null
    var topRightSize: ShapeSize? = null
    var bottomRightSize: ShapeSize? = null
    var bottomLeftSize: ShapeSize? = null
    var topEdge: DispatchingMapper? = null
    var rightEdge: DispatchingMapper? = null
    var bottomEdge: DispatchingMapper? = null
    var leftEdge: DispatchingMapper? = null
}
