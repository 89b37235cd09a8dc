package com.aspose.email.internal.path;

import java.awt.geom.AffineTransform;

/**
 * A 3x2 affine matrix held as six elements in the order m11, m12, m21, m22, dx, dy, so that a
 * point (x, y) maps to (m11 x + m21 y + dx, m12 x + m22 y + dy). A new matrix is the identity.
 * Order codes: 0 applies the other matrix before this one (prepend), 1 after it (append).
 */
public class Matrix {
    private final float[] elements = {1, 0, 0, 1, 0, 0};

    public Matrix() {
    }

    /** The six elements, copied. */
    public final float[] getElements() {
        return elements.clone();
    }

    /** True when every element is a finite number. */
    public final boolean isValid() {
        for (float e : elements) {
            if (Float.isNaN(e) || Float.isInfinite(e)) {
                return false;
            }
        }
        return true;
    }

    public final Matrix copyMatrix() {
        Matrix copy = new Matrix();
        copyTo(copy);
        return copy;
    }

    public final void copyTo(Matrix target) {
        System.arraycopy(elements, 0, target.elements, 0, elements.length);
    }

    /** The matrix as a Java transform (a new object each time). */
    public final AffineTransform getTransform() {
        return toTransform(elements);
    }

    /**
     * Combines the transform with the matrix given by its six elements: order 1 applies the
     * elements after the transform, any other order before it.
     */
    public static void apply(AffineTransform transform, float[] elements, int order) {
        AffineTransform other = toTransform(elements);
        if (order == 1) {
            transform.preConcatenate(other);
        } else {
            transform.concatenate(other);
        }
    }

    private static AffineTransform toTransform(float[] e) {
        return new AffineTransform(e[0], e[1], e[2], e[3], e[4], e[5]);
    }
}
