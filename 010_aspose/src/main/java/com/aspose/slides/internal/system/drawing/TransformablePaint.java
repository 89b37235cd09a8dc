/*
 * Base for paints that carry a mutable Matrix transform. createContext combines that transform
 * into the device transform when it is invertible, then asks the subclass's createPaint for the
 * real paint. A GlyphSpec instance is first turned into an image and painted through a mode-0
 * TextureBrush. All transform mutators edit a single owned Matrix in place; setTransform2 and
 * concatenate2 reject null and non-invertible matrices. Disposal is a flag that subclasses check.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class TransformablePaint implements DeepCloneable, DeepCloneable2, Paint, Cloneable {

    abstract protected Paint createPaint();

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        return createContextInternal(cm, deviceBounds, userBounds, xform, hints);
    }

    protected PaintContext createContextInternal(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        if (getTransform().isInvertible())
            Matrix.concatenate(xform, transform.getAffineTransform(), 1);
        if (this instanceof GlyphSpec) {
            AbstractRasterImage image = ((GlyphSpec)this).createImage();
            // The glyph image is wrapped in a brush covering its full extent, and xform already
            // holds the combined transform.
            return new TextureBrush(image, 0, new Rectangle2(0, 0, image.getWidth2(), image.getHeight2())).createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
        } else
            return createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    protected boolean isDisposed() {
        return disposed;
    }

    protected void markDisposed() {
        disposed = true;
    }

    /**
     * After disposal this reports OPAQUE without calling createPaint, which in TextureBrush throws
     * once the brush is disposed.
     */
    public int getTransparency() {
        
        if (isDisposed())
            return Transparency.OPAQUE;
        
        return createPaint().getTransparency();
    }

    @Override
    public abstract Object deepClone();

    public void dispose() {
        disposeResources(true);
    }

    protected void disposeResources(boolean disposing) {
    }

    /**
     * Object.clone shares the transform reference, so a separate copy is assigned to keep the
     * clone's transform edits away from the original.
     */
    protected TransformablePaint clonePaint() {
        
        TransformablePaint tp = (TransformablePaint) cloneObject();
        
        tp.transform = transform.copy();

        return tp;
    }

    /**
     * Returns a copy, so editing the result leaves the brush unchanged; use setTransform2 or the
     * mutators instead.
     */
    public Matrix getTransform()
    {
        return transform.copy();
    }

    public void setTransform2(Matrix value)
    {
        if (value == null)
            throw new ArgumentNullException3("Value cannot be null");

        if (!value.isInvertible())
            throw new ArgumentException("Value is not valid");

        // Copies the values into the existing Matrix, so the transform field keeps its identity.
        value.copyTo(transform);
    }

    protected void scaleBy(float x, float y) { scaleByOrdered(x, y, 0); }

    protected void scaleByOrdered(float x, float y, int order) { transform.scaleWithOrder(x, y, order); }

    protected void rotateBy(float angle) { rotateByOrdered(angle, 0); }

    protected void rotateByOrdered(float angle, int order) { transform.rotateWithOrder(angle, order); }

    protected void resetMatrix() { transform.setIdentity(); }

    protected void translateBy(float x, float y) { translateByOrdered(x, y, 0); }

    protected void translateByOrdered(float x, float y, int order) { transform.translateWithOrder(x, y, order); }

    protected void multiply(Matrix matrix) { concatenate2(matrix, 0); }


    /**
     * Order 0 computes matrix times transform, so points go through the existing transform first
     * and then matrix. Any other order computes transform times matrix, applying matrix first.
     */
    protected void concatenate2(Matrix matrix, int order)
    {
        if (null == matrix)
            throw new ArgumentNullException3("Value of 'matrix' cannot be null");

        if (!matrix.isInvertible())
            throw new ArgumentException("Value of 'matrix' is invalid");

        // Copying keeps the concatenate call below from altering the caller's matrix.
        matrix = matrix.copy();
        if (0 == order)
        {
            matrix.getAffineTransform().concatenate(transform.getAffineTransform());
            transform.getAffineTransform().setTransform(matrix.getAffineTransform());
        } else
        {
            transform.getAffineTransform().concatenate(matrix.getAffineTransform());
        }
    }

    /**
     * This class implements Cloneable, so clone should succeed; the checked exception is rethrown
     * unchecked.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected boolean disposed = false;
    private Matrix transform = new Matrix();
}
