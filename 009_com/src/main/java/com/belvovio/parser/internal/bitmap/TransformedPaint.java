/*
 * Base for AWT paints whose pattern comes from the subclass's createPaint and is adjusted by a
 * stored matrix. createContext goes through createPaintContext, which combines the caller's
 * transform with the matrix when that is valid and asks a newly created paint for its context. The
 * matrix is reached through cloneMatrix on reads, is rejected when null or invalid on writes, and
 * is replaced in copies. A flag set by makeOpaque overrides the underlying paint's transparency.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.lib.imaging.core.drawing.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.imaging.core.drawing.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.runtime.Disposable;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class TransformedPaint implements IDeepCloneable, Disposable, Paint, Cloneable {
    private BlackColor matrix = new BlackColor();
    protected boolean opaque = false;

    protected abstract java.awt.Paint createPaint();

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        return createPaintContext(cm, deviceBounds, userBounds, xform, hints);
    }

    protected PaintContext createPaintContext(ColorModel model, Rectangle rectangle, Rectangle2D userBounds,
                                           AffineTransform transform, RenderingHints hints) {
        // Validity is checked on the getMatrix result, and multiply is applied with mode 1 to the
        // transform the caller passed in.
        if (getMatrix().isValid()) {
            BlackColor.multiply(transform, matrix.getTransform(), 1);
        }
        // createPaint is called again for each context, as it is for each getTransparency call.
        return createPaint().createContext(model, rectangle, userBounds, transform, hints);
    }

    protected boolean isOpaque() {
        return opaque;
    }

    protected void makeOpaque() {
        opaque = true;
    }

    /**
     * Returns OPAQUE if this paint has been marked opaque, otherwise the
     * transparency of the underlying paint.
     */
    @Override
    public int getTransparency() {
        if (isOpaque())
            return Transparency.OPAQUE;

        return createPaint().getTransparency();
    }

    @Override
    public abstract Object deepClone();

    /**
     * Releases all resources used by this object.
     */
    @Override
    public void dispose() {
        onDispose(true);
    }

    /**
     * Empty hook for subclasses; dispose always passes true.
     */
    protected void onDispose(boolean disposing) {
    }

    /**
     * Creates a shallow clone that holds its own copy of the matrix.
     */
    protected TransformedPaint copy() {
        TransformedPaint result = (TransformedPaint) cloneObject();
        // Replaces the field with the cloneMatrix result instead of keeping the reference that
        // Object.clone carried over.
        result.matrix = matrix.cloneMatrix();
        return result;
    }

    public BlackColor getMatrix() {
        return matrix.cloneMatrix();
    }

    public void setMatrix(BlackColor value) {
        if (value == null) {
            throw new ArgumentNullException2("Value cannot be null");
        }
        if (!value.isValid()) {
            throw new ArgumentException2("Value is not valid");
        }
        // Writes into the existing matrix object rather than storing the argument.
        value.copyTo(matrix);
    }

    /**
     * Translates the paint matrix, prepending the translation
     */
    protected void translate(float dx, float dy) {
        // Mode 0 is the prepending order.
        translateWithMode(dx, dy, 0);
    }

    /**
     * Translates the paint matrix with consideration of order
     *
     * @param order Changing matrices order
     */
    protected void translateWithMode(float dx, float dy, int order) {
        matrix.translate(dx, dy, order);
    }

    protected void concatenate2(BlackColor value) {
        applyMatrix(value, 0);
    }

    /**
     * Multiplies the paint matrix by the given one; order 0 prepends it, any other value appends it
     */
    protected void applyMatrix(BlackColor value, int order) {
        if (value == null) {
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        }

        if (!value.isValid()) {
            throw new ArgumentException2("Value of 'matrix' is invalid");
        }
        // The concatenation works on a cloneMatrix result of the argument. Order 0 makes the new
        // matrix value × current, with the argument on the left; any other order makes it current
        // × value.
        BlackColor copy = value.cloneMatrix();
        if (order == 0) {
            copy.getTransform().concatenate(matrix.getTransform());
            matrix.getTransform().setTransform(copy.getTransform());
        } else {
            matrix.getTransform().concatenate(copy.getTransform());
        }
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // clone() only throws here if the class is not Cloneable, so the checked exception is
            // rethrown as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
