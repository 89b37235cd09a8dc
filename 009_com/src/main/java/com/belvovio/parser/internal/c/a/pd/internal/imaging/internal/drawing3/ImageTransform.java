/*
 * Mutable set of image transform parameters, a width, an aspect value, an angle and a Matrix
 * reference, with a bracketed text form for diagnostics.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;

public class ImageTransform {
    private float width;
    private float aspect;
    private float angle;
    private Matrix matrix;

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final float getAspect() {
        return aspect;
    }

    public final void setAspect(float value) {
        aspect = value;
    }

    public final float getAngle() {
        return angle;
    }

    public final void setAngle(float value) {
        angle = value;
    }

    public final Matrix getMatrix() {
        return matrix;
    }

    public final void setMatrix(Matrix value) {
        matrix = value;
    }

    @Override
    public String toString() {
        // Placeholders {0} to {3} take the arguments by position, so reordering the arguments
        // without the labels would put each value under the wrong label.
        return Strings.format("[Width: {0}, Aspect: {1}, Angle: {2}, Matrix: {3}]", width, aspect, angle, matrix);
    }
}
