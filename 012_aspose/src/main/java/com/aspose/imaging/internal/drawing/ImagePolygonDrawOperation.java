/*
 * Draws a source rectangle of an image onto a shape given by destination points, passing the
 * opacity and, when set, converted image attributes to the GDI canvas. The GDI image is made for
 * each draw and disposed in finally, even if drawing throws.
 */
package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.ms.palette.RectangleF;
import com.aspose.imaging.extensions.ImageAttributesExtensions;
import com.aspose.imaging.extensions.ImageExtensions;
import com.aspose.imaging.extensions.PointExtensions;
import com.aspose.imaging.extensions.RectangleExtensions;
import com.aspose.imaging.internal.gdi.GdiCanvas;
import com.aspose.imaging.internal.gdi.GdiGraphics;
import com.aspose.imaging.internal.gdi.GdiImage;

public class ImagePolygonDrawOperation extends DrawOperation {

    private RectangleF sourceRect = new RectangleF();
    private PointF[] destPoints;

    private Image image;
    private int opacity;
    private ImageAttributes attributes;

    public void setAttributes(ImageAttributes value) {
        attributes = value;
    }

    public void setOpacity(int value) {
        opacity = value;
    }

    public void setSourceRect(RectangleF value) {
        value.CloneTo(sourceRect);
    }

    /**
     * The array is stored by reference, so later changes the caller makes to it show up in the
     * next draw.
     */
    public void setDestPoints(PointF[] value) {
        destPoints = value;
    }

    public void setImage(Image value) {
        image = value;
    }

    @Override
    protected void draw(RasterImage rasterImage, GdiGraphics gdiGraphics, GdiCanvas canvas) {
        GdiImage gdiImage = ImageExtensions.toGdiImage(image);
        try {

            // Without attributes the overload without them is called; with them, the attributes
            // are converted again on every draw.
            if (attributes == null) {
                canvas.drawImage(gdiImage, PointExtensions.toGdiPoints(this.destPoints), RectangleExtensions.toGdiRectangleInternal(sourceRect.Clone()).Clone(), opacity);
            } else {
                canvas.drawImage(gdiImage, PointExtensions.toGdiPoints(this.destPoints), RectangleExtensions.toGdiRectangleInternal(sourceRect.Clone()).Clone(), opacity, ImageAttributesExtensions.toGdiImageAttributes(attributes));
            }
        } finally {
            if (gdiImage != null) {
                gdiImage.dispose();
            }
        }
    }
}
