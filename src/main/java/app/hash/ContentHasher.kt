package app.hash

/** The corner treatments of the shape builder merged into app.shape.ShapeStateHolder. */
interface ContentHasher
