/*
 * Holds a ShapeStateHolder reference, set once at construction and final afterwards.
 */
package app.holder;

import app.shape.ShapeStateHolder;

public final class SessionHolderB
{
    public final ShapeStateHolder source;

    public SessionHolderB(ShapeStateHolder viewModel)
    {
        this.source = viewModel;
    }
}
