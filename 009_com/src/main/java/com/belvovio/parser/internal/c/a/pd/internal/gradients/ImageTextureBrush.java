/*
 * Builds a transformable brush that paints from an ImageDocument inside a rectangle. The public
 * constructors default the index to 0 or the attributes to a new ImageAttributes, and all of them
 * lead into one private constructor. That constructor rejects null inputs, clips the destination
 * to the image bounds and stores only the clipped rectangle. The brush takes ownership of the
 * image, so disposing the brush disposes the image.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageAttributes;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

@ClassMarker
public final class ImageTextureBrush extends TransformedBrush
{
    private final RectangleF rectangle;
    private ImageDocument image;
    private ImageAttributes imageAttributes;

    public ImageTextureBrush(ImageDocument image, int aIndex, RectangleF destinationRectangle)
    {
        this(image, destinationRectangle, aIndex, new ImageAttributes());
    }

    public ImageTextureBrush(ImageDocument image, RectangleF destinationRectangle)
    {
        this(image, 0, destinationRectangle);
    }

    public ImageTextureBrush(ImageDocument image, RectangleF destinationRectangle, ImageAttributes imageAttributes)
    {
        this(image, destinationRectangle, 0, imageAttributes);
    }

    /**
     * The RectangleBase is converted to a RectangleF before the image is checked, and the index
     * defaults to 0.
     */
    public ImageTextureBrush(ImageDocument image, RectangleBase rect)
    {
        this(image, RectangleF.fromRectangle(rect));
    }

    private ImageTextureBrush(ImageDocument image, RectangleF destinationRectangle, int aIndex, ImageAttributes imageAttributes)
    {
        this.rectangle = new RectangleF();
        if (image == null)
            throw new ArgumentNullException("image");

        if (imageAttributes == null)
            throw new ArgumentNullException("imageAttributes");

        RectangleF imageRect = RectangleF.fromRectangle(image.getBounds());

        // The stored rectangle is this intersection, so getRectangle can be smaller than the
        // requested destination. A zero width or height here means nothing is left to paint, and
        // the constructor throws.
        RectangleF rect = RectangleF.intersect(imageRect, destinationRectangle);
        if (rect.getWidth() == 0.0f || rect.getHeight() == 0.0f)
            throw new ArgumentException("The destination rectangle does not intersect the image rectangle");

        this.image = image;
        rect.copyTo(this.rectangle);
        this.imageAttributes = imageAttributes;
        // The index goes to the TransformedBrush field. setTransform is never called here, so the
        // transform stays at its default and isModified stays false.
        setIndex(aIndex);
    }

    public ImageDocument getImage()
    {
        return this.image;
    }

    public ImageAttributes getImageAttributes()
    {
        return this.imageAttributes;
    }

    public RectangleF getRectangle()
    {
        return this.rectangle;
    }

    @Override
    protected void disposeResources()
    {
        if (this.image != null)
        {
            this.image.dispose();
        }

        super.disposeResources();
    }
}
