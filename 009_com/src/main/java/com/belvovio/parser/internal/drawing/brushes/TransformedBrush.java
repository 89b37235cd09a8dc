package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

@Attribute2
public abstract class TransformedBrush extends Brush {
    private int interpolationMode;
    private Matrix transform = new Matrix();
    private boolean transformSet;

    /**
     * Gets interpolation mode.
     */
    public int getInterpolationMode() {
        return interpolationMode;
    }

    /**
     * Sets the interpolation mode.
     */
    public void setInterpolationMode(int value) {
        interpolationMode = value;
    }

    /**
     * Gets transform operations.
     */
    public Matrix getTransform() {
        return transform;
    }

    /**
     * Sets the transform operations.
     */
    public void setTransform(Matrix value) {
        // Null throws first, leaving the previous transform and the flag unchanged.
        if (value == null)
            throw new ArgumentNullException("value");

        // Stores the caller's matrix itself, so later changes to that object, or to it through
        // appendTransform, affect both.
        transform = value;

        transformSet = true;
    }

    /**
     * Check whether transform property has been set.
     */
    public boolean isTransformSet() {
        return transformSet;
    }

    /**
     * Transforms current {@link #getTransform()} matrix with specified matrix.
     *
     * @param value Transform matrix.
     */
    public void appendTransform(Matrix value) {
        // Multiplies the current matrix in place and marks it set, even when it is still the
        // default.
        transform.multiply(value);
        transformSet = true;
    }
}
