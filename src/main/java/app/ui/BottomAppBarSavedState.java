package app.ui;

import shape.BaseEdge;

/**
 * Four float offsets on top of BaseEdge. Each defaults to 0.
 */
public final class BottomAppBarSavedState extends BaseEdge implements Cloneable {
    public float translationX;
    public float translationY;
    public float offsetX;
    public float offsetY;
}
