/*
 * Holds a ShapeStateHolder reference, set once at construction and final afterwards.
 */
package app.holder;

import app.shape.ShapeStateHolder;

public final class SessionHolderC
{
    public final ShapeStateHolder source;

    public SessionHolderC(ShapeStateHolder viewModel)
    {
        this.source = viewModel;
    }
}
