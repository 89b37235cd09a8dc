/*
 * Brush that paints an image, holding the image, its attributes and the part of the image a
 * destination rectangle covers. The public constructor forwards with interpolation mode 0 to a
 * private one that checks its arguments, stores the clipped rectangle and sets the mode on the
 * inherited transform state. Disposing the brush disposes the image it holds.
 */
package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.imaging.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

@Attribute2
public final class ImageBrush extends TransformedBrush {
    /**
     * Initializes a new instance of the {@link ImageBrush} class.
     */
    public ImageBrush(Image2 image, com.belvovio.parser.internal.graphics.RectangleF destRect, ImageAttributes imageAttributes) {
        this(image, destRect, 0, imageAttributes);
    }

    /**
     * Initializes a new instance of the {@link ImageBrush} class.
     */
    private ImageBrush(Image2 image, com.belvovio.parser.internal.graphics.RectangleF destRect,
                       int interpolationMode, ImageAttributes imageAttributes) {
        // Both checks run before the image's bounds are read, so a null image fails with a named
        // argument.
        if (image == null)
            throw new ArgumentNullException("image");

        if (imageAttributes == null)
            throw new ArgumentNullException("imageAttributes");

        // Clips the requested rectangle to the image bounds; a destination lying wholly outside
        // leaves an empty intersection.
        com.belvovio.parser.internal.graphics.RectangleF rectangle =
                com.belvovio.parser.internal.graphics.RectangleF.intersect(
                        com.belvovio.parser.internal.graphics.RectangleF.fromRectangle(image.getBounds()), destRect);

        if (rectangle.getWidth() == 0.0f || rectangle.getHeight() == 0.0f)
            throw new ArgumentException2("The destination rectangle does not intersect the image rectangle");

        this.image = image;
        // Copies into the final field, so getDestRect always returns this same instance.
        rectangle.copyTo(this.destRect);
        this.imageAttributes = imageAttributes;
        setInterpolationMode(interpolationMode);
    }

    private Image2 image;

    /**
     * Gets the image.
     */
    public Image2 getImage() {
        return image;
    }

    private ImageAttributes imageAttributes;

    /**
     * Gets the image attributes.
     */
    public ImageAttributes getImageAttributes() {
        return imageAttributes;
    }

    private final com.belvovio.parser.internal.graphics.RectangleF destRect = new com.belvovio.parser.internal.graphics.RectangleF();

    /**
     * Gets a destination bounding rectangle.
     */
    public com.belvovio.parser.internal.graphics.RectangleF getDestRect() {
        return destRect;
    }

    /**
     * Disposes associated resources.
     */
    @Override
    protected void onDisposed() {
        // The brush owns the image: it is disposed here before the base class cleans up.
        if (image != null)
            image.dispose();

        super.onDisposed();
    }
}
