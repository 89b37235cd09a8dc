package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.awt.Paint;

/**
 * Used to fill the interiors of graphical shapes such as rectangles, ellipses,
 * pies, polygons, and paths.
 */
public final class SolidBrush extends TransformablePaint {

    /**
     * When false, copyPaintTo and a disposing dispose throw ArgumentException.
     */
    boolean mutable = true;
    /**
     * The constructor copies the color in, so later changes to the caller's ColorValue do not
     * affect the brush. getPaintHolder returns this live instance.
     */
    private final ColorValue paintHolder = new ColorValue();

    @Override
    protected Paint createPaint() {
        return paintHolder.toPaint();
    }

    /**
     * Initializes a new instance of the {@link SolidBrush} class with the specified {@link ColorValue}.
     *
     * @param color {@link ColorValue} object that represents the color of this {@link SolidBrush} object.
     */
    public SolidBrush(ColorValue color) {
        color.copyTo(paintHolder);
    }

    /**
     * Stores the color of this {@link SolidBrush} object.
     */
    public ColorValue getPaintHolder() {
        return paintHolder;
    }

    /**
     * Sets the color of this {@link SolidBrush} object.
     *
     * @param value {@link ColorValue} object that represents the color of this {@link SolidBrush} object.
     */
    public void copyPaintTo(ColorValue value) {
        // Copies value into this brush's color.
        if (mutable)
            value.copyTo(paintHolder);
        else
            throw new ArgumentException("This SolidBrush object can't be modified.");
    }

    @Override
    public Object deepClone() {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid.");

        ColorValue paintHolderCopy = paintHolder.copy();
        // Only deepClone fills hexText, as lowercase hex of the ARGB value; copy does not.
        paintHolderCopy.hexText = StringHelper.format("{0:x}", paintHolderCopy.toArgb());

        return new SolidBrush(paintHolderCopy);
    }

    public SolidBrush copy() {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid.");

        return new SolidBrush(paintHolder.copy());
    }

    /**
     * Disposes of the resources.
     */
    @Override
    protected void disposeResources(boolean disposing) {
        if (!mutable && disposing)
            throw new ArgumentException("This SolidBrush object can't be modified.");

        markDisposed();
    }
}
