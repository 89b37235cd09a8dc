/*
 * Adapts a wrapped java.awt.Paint, which subclasses supply through getPaint, and adds a private
 * transform matrix. createContext goes through createPaintContext, which folds the stored matrix
 * into the device transform before the wrapped Paint builds its context. The matrix is never
 * handed out directly: getMatrix returns clones, setMatrix copies values into it, and copyPaint
 * gives each clone its own copy, so instances never share transform state.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class PaintBase implements DeepCloneable, Disposable, Paint, Cloneable {

    /**
     * Read or changed by createPaintContext, getMatrix, setMatrix and concatenate; the setters
     * accept only invertible matrices into it.
     */
    private Matrix transform = new Matrix();
    protected boolean disposed = false;

    protected abstract Paint getPaint();


    public PaintContext createContext(
            ColorModel cm,
            Rectangle deviceBounds,
            Rectangle2D userBounds,
            AffineTransform xform,
            RenderingHints hints) {
        return createPaintContext(cm, deviceBounds, userBounds, xform, hints);
    }

    protected PaintContext createPaintContext(
            ColorModel model, Rectangle r, Rectangle2D r2d, AffineTransform t, RenderingHints hints) {
        // Only when the stored transform is invertible is it passed through Matrix.multiply with
        // t; t then goes to the wrapped Paint either way.
        if (getMatrix().isInvertible()) {
            Matrix.multiply(t, transform.getTransform(), 1);
        }
        return getPaint().createContext(model, r,r2d,t,hints);
    }

    protected boolean isDisposed() {
        return disposed;
    }

    protected void markDisposed() {
        disposed = true;
    }

    public int getTransparency() {
        // After disposal this reports OPAQUE without consulting the wrapped Paint.
        if (isDisposed()) {
            return OPAQUE;
        }

        return getPaint().getTransparency();
    }

    public abstract Object deepClone();

    public void dispose() {
        this.disposeResources(true);
    }

    protected void disposeResources(boolean disposing) {
    }

    protected PaintBase copyPaint() {
        // The Object.clone copy would still point at this instance's matrix, so the clone gets its
        // own copy before it is returned.
        PaintBase clone = (PaintBase) cloneObject();
        clone.transform = transform.cloneMatrix();
        return clone;
    }

    public Matrix getMatrix() {
        return transform.cloneMatrix();
    }

    public void setMatrix(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException2("Value cannot be null");
        }

        if (!matrix.isInvertible()) {
            throw new ArgumentException2("Value is not valid");
        }

        matrix.copyTo(transform);
    }


    protected void applyMatrix(Matrix matrix) {
        concatenate(matrix, 0);
    }

    protected void concatenate(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        }

        if (!matrix.isInvertible()) {
            throw new ArgumentException2("Value of 'matrix' is invalid");
        }

        Matrix clone = matrix.cloneMatrix();

        // order 0 prepends the given matrix, any other value appends it
        if (order == 0) {
            // Example with this transform a translation by (10, 0) and matrix a scale by 2: order
            // 0 maps point (1, 0) to (11, 0) and then (22, 0); any other order scales first,
            // giving (2, 0) and then (12, 0).
            clone.getTransform().concatenate(transform.getTransform());
            transform.getTransform().setTransform(clone.getTransform());
        } else {
            transform.getTransform().concatenate(clone.getTransform());
        }
    }


    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

}
