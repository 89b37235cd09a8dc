/*
 * Draws a source rectangle of an image into a destination rectangle on a GDI canvas at a given
 * opacity. The image is converted to a GDI image on each draw and disposed afterwards. Without
 * attributes, the float rectangles are passed through the rectangle conversion. With attributes,
 * they are rounded to whole pixels and the attributes are converted for the call.
 */
package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.RasterImage;
import com.aspose.ms.palette.RectangleF;
import com.aspose.imaging.extensions.ImageAttributesExtensions;
import com.aspose.imaging.extensions.ImageExtensions;
import com.aspose.imaging.extensions.RectangleExtensions;
import com.aspose.imaging.internal.gdi.GdiCanvas;
import com.aspose.imaging.internal.gdi.GdiGraphics;
import com.aspose.imaging.internal.gdi.GdiImage;
import com.aspose.imaging.internal.gdi.GdiRectangle;

public class ImageDrawOperation extends DrawOperation {

    /**
     * The setters call CloneTo into these instances instead of replacing them, and getDestRect
     * returns the held instance itself.
     */
    private RectangleF sourceRect = new RectangleF();
    private RectangleF destRect = new RectangleF();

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

    public RectangleF getDestRect() {
        return destRect;
    }

    public void setDestRect(RectangleF value) {
        value.CloneTo(destRect);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image value) {
        image = value;
    }

    @Override
    protected void draw(RasterImage rasterImage, GdiGraphics gdiGraphics, GdiCanvas canvas) {
        GdiImage gdiImage = ImageExtensions.toGdiImage(image);
        try {
            if (this.attributes == null) {
                canvas.drawImage(gdiImage, RectangleExtensions.toGdiRectangleInternal(this.destRect.Clone()).Clone(), RectangleExtensions.toGdiRectangleInternal(sourceRect.Clone()).Clone(), opacity);
            } else {
                // Adding 0.5 before the cast rounds half up for non-negative values, so 10.5
                // becomes 11 and 10.4 becomes 10. Negative values truncate toward zero, so -1.7
                // becomes -1.
                int destX = (int) (destRect.getLeft() + 0.5);
                int destY = (int) (destRect.getTop() + 0.5);
                int destWidth = (int) (destRect.getWidth() + 0.5);
                int destHeight = (int) (destRect.getHeight() + 0.5);

                // This local shadows the destRect field for the rest of the block.
                GdiRectangle destRect = new GdiRectangle(destX, destY, destWidth, destHeight);

                int sourceX = (int) (sourceRect.getLeft() + 0.5);
                int sourceY = (int) (sourceRect.getTop() + 0.5);
                int sourceWidth = (int) (sourceRect.getWidth() + 0.5);
                int sourceHeight = (int) (sourceRect.getHeight() + 0.5);

                canvas.drawImage(gdiImage, destRect, sourceX, sourceY, sourceWidth, sourceHeight, opacity, ImageAttributesExtensions.toGdiImageAttributes(attributes));
            }
        } finally {
            // Disposing in finally releases the converted image even when drawing throws.
            if (gdiImage != null) {
                gdiImage.dispose();
            }
        }
    }
}
