package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.Matrix;

/**
 * Describes image transform.
 */
public class ImageTransform {
    /*
     * Declare fields.
     */
    private float width, aspect, angle;
    /**
     * The matrix is held by reference. Changes made to it elsewhere show up here and in toString.
     */
    private Matrix matrix;

    /**
     * Gets width.
     */
    public final float getWidth() {
        return this.width;
    }

    /**
     * Sets width.
     */
    public final void setWidth(float value) {
        this.width = value;
    }

    /**
     * Gets aspect.
     */
    public final float getAspect() {
        return this.aspect;
    }

    /**
     * Sets aspect.
     */
    public final void setAspect(float value) {
        this.aspect = value;
    }

    /**
     * Gets angle.
     */
    public final float getAngle() {
        return this.angle;
    }

    /**
     * Sets angle.
     */
    public final void setAngle(float value) {
        this.angle = value;
    }

    /**
     * Gets matrix.
     */
    public final Matrix getMatrix() {
        return this.matrix;
    }

    /**
     * Sets matrix.
     */
    public final void setMatrix(Matrix value) {
        this.matrix = value;
    }

    /**
     * Returns string representation of the instance.
     *
     * @return String representation.
     */
    @Override
    public String toString() {
        // The matrix is printed through its own string form, which is "null" when it was never
        // set.
        return StringHelper.formatWithArgs("[Width: {0}, Aspect: {1}, Angle: {2}, Matrix: {3}]", new Object[]{width, aspect, angle, matrix});
    }
}
