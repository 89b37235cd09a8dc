/*
 * A brush that paints a single colour. It keeps its own Color2 and turns it into an AWT paint each
 * time one is asked for. The constructor fills that Color2 from the argument through copyTo, and
 * getColor hands out that same internal instance.
 */
package com.aspose.email.internal.drawing;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

import java.awt.Paint;
import java.awt.Transparency;

public final class SolidBrush extends CustomPaint {
    /**
     * Package-private and true by default; once it is false, a user-invoked dispose throws instead
     * of marking the brush disposed.
     */
    boolean modifiable = true;

    private final com.aspose.email.internal.drawing.Color2 color = new com.aspose.email.internal.drawing.Color2();

    @Override
    public Paint createPaint() {
        return color.toAwtColor();
    }

    @Override
    public int getTransparency() {
        // A disposed brush reports OPAQUE without building a paint.
        if (isDisposed()) {
            return Transparency.OPAQUE;
        }

        // Builds a new AWT paint on every call just to read its transparency.
        return createPaint().getTransparency();
    }

    public SolidBrush(Color2 color) {
        color.copyTo(this.color);
    }

    public Color2 getColor() {
        return color;
    }

    @Override
    public Object deepClone() {
        if (isDisposed()) {
            throw new ArgumentException("Parameter is invalid.");
        }

        Color2 cloneColor = color.copy();

        // Unlike copyBrush, deepClone also sets the copied colour's name to its ARGB value
        // formatted as hex through "{0:x}".
        cloneColor.name = StringHelper.format("{0:x}", new Object[]{cloneColor.toArgb()});
        return new SolidBrush(cloneColor);
    }

    public SolidBrush copyBrush() {
        if (isDisposed()) {
            throw new ArgumentException("Parameter is invalid.");
        }

        return new SolidBrush(color.copy());
    }

    @Override
    protected void onDispose(boolean invokedByUser) {
        // Disposal that is not invoked by the user goes through even when the brush is not
        // modifiable.
        if (!modifiable && invokedByUser)
            throw new ArgumentException("This SolidBrush object can't be modified.");

        markDisposed();
    }
}
