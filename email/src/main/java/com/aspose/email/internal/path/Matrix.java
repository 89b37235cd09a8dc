package com.aspose.email.internal.path;

import com.aspose.email.internal.drawing.PointF;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * A 3x2 affine matrix held as six elements in the order m11, m12, m21, m22, dx, dy, so that a
 * point (x, y) maps to (m11 x + m21 y + dx, m12 x + m22 y + dy). A new matrix is the identity.
 * Order codes: 0 applies the other matrix before this one (prepend), 1 after it (append);
 * translate and scale prepend.
 */
public class Matrix {
    /** The identity; callers only read it. */
    public static final Matrix IDENTITY = new Matrix();

    private final float[] elements = {1, 0, 0, 1, 0, 0};

    public Matrix() {
    }

    public static Matrix fromAffineTransform(AffineTransform transform) {
        Matrix m = new Matrix();
        m.set(transform);
        return m;
    }

    public static AffineTransform createAffineTransform(Matrix matrix) {
        return matrix.toAffineTransform();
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

    public final boolean isIdentity() {
        return elements[0] == 1 && elements[1] == 0 && elements[2] == 0 && elements[3] == 1
                && elements[4] == 0 && elements[5] == 0;
    }

    public final boolean isInvertible() {
        float det = elements[0] * elements[3] - elements[1] * elements[2];
        return det != 0 && !Float.isNaN(det) && !Float.isInfinite(det);
    }

    public final Matrix copy() {
        return copyMatrix();
    }

    public final Matrix copyMatrix() {
        Matrix copy = new Matrix();
        copyTo(copy);
        return copy;
    }

    public final void copyTo(Matrix target) {
        System.arraycopy(elements, 0, target.elements, 0, elements.length);
    }

    public final void reset() {
        elements[0] = 1;
        elements[1] = 0;
        elements[2] = 0;
        elements[3] = 1;
        elements[4] = 0;
        elements[5] = 0;
    }

    /** Combines with m: order 1 applies m after this matrix, any other order before it. */
    public final void multiply(Matrix m, int order) {
        AffineTransform t = toAffineTransform();
        apply(t, m.elements, order);
        set(t);
    }

    public final void translate(float dx, float dy) {
        AffineTransform t = toAffineTransform();
        t.translate(dx, dy);
        set(t);
    }

    public final void scale(float sx, float sy) {
        AffineTransform t = toAffineTransform();
        t.scale(sx, sy);
        set(t);
    }

    /** Replaces the matrix by its inverse; throws IllegalStateException when it has none. */
    public final void invert() {
        AffineTransform t = toAffineTransform();
        try {
            t.invert();
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException("The matrix is not invertible.", e);
        }
        set(t);
    }

    /** Maps the points in place. */
    public final void transformPoints(PointF[] points) {
        for (PointF p : points) {
            float x = p.getX();
            float y = p.getY();
            p.setX(elements[0] * x + elements[2] * y + elements[4]);
            p.setY(elements[1] * x + elements[3] * y + elements[5]);
        }
    }

    /** The matrix as a Java transform (a new object each time). */
    public final AffineTransform getTransform() {
        return toTransform(elements);
    }

    public final AffineTransform toAffineTransform() {
        return toTransform(elements);
    }

    public final AffineTransform toAffine() {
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

    private void set(AffineTransform t) {
        elements[0] = (float) t.getScaleX();
        elements[1] = (float) t.getShearY();
        elements[2] = (float) t.getShearX();
        elements[3] = (float) t.getScaleY();
        elements[4] = (float) t.getTranslateX();
        elements[5] = (float) t.getTranslateY();
    }

    private static AffineTransform toTransform(float[] e) {
        return new AffineTransform(e[0], e[1], e[2], e[3], e[4], e[5]);
    }
}
