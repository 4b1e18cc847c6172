package app.ui;

import com.google.android.material.shape.EdgeTreatment;

/**
 * Four float offsets on top of Material's EdgeTreatment. Each defaults to 0.
 */
public final class BottomAppBarSavedState extends EdgeTreatment implements Cloneable {
    public float translationX;
    public float translationY;
    public float offsetX;
    public float offsetY;
}
