/*
 * Holds a ShapeStateHolder reference, set once at construction and final afterwards.
 */
package app.holder;

import app.shape.ShapeStateHolder;

public final class SessionHolderA
{
    public final ShapeStateHolder source;

    public SessionHolderA(ShapeStateHolder viewModel)
    {
        this.source = viewModel;
    }
}
