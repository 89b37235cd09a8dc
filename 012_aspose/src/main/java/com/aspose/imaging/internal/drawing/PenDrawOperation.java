/*
 * Base for drawing operations that use a pen. The final draw converts the pen to a GDI pen, hands
 * it to the subclass's four-argument draw, and disposes it afterwards even if that draw throws.
 */
package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.Pen;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.extensions.PenExtensions;
import com.aspose.imaging.internal.gdi.GdiCanvas;
import com.aspose.imaging.internal.gdi.GdiGraphics;
import com.aspose.imaging.internal.gdi.GdiPen;

public abstract class PenDrawOperation extends DrawOperation {
    private Pen pen;

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen value) {
        pen = value;
    }

    @Override
    protected final void draw(RasterImage image, GdiGraphics gdiGraphics, GdiCanvas canvas) {
        GdiPen gdiPen = PenExtensions.toGdiPen(this.getPen());
        try {
            this.draw(image, gdiGraphics, canvas, gdiPen);
        } finally {
            if (gdiPen != null) {
                gdiPen.dispose();
            }
        }

    }

    /**
     * Subclasses draw here and must not keep the GDI pen, since it is disposed as soon as this
     * returns.
     */
    protected abstract void draw(RasterImage image, GdiGraphics gdiGraphics, GdiCanvas canvas, GdiPen gdiPen);
}
