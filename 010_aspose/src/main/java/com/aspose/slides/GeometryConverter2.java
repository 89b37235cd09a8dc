/*
 * Static helpers that convert between drawing value types and make field-by-field copies of them.
 * toRectangle takes a path's bounds, converts them to a Rectangle2 and then to a RectangleF. The
 * copy methods construct a new object of the same type from the argument's getters, so the caller
 * gets an instance that is not the argument itself. No state is shared, so calls may come in any
 * order.
 */
package com.aspose.slides;

class GeometryConverter2
{
    /**
     * The conversion runs in two steps: the Rectangle2D from getBounds becomes a Rectangle2 first,
     * and only that result is turned into floats.
     */
    static com.aspose.slides.internal.system.drawing.RectangleF toRectangle(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry pathGeometry)
    {
        return com.aspose.slides.internal.system.drawing.RectangleF.fromRectangle(
                com.aspose.slides.internal.system.drawing.Rectangle2.fromRectangle2D(pathGeometry.getBounds()));
    }

    /**
     * Copies an ImageSize's width and height into a new ImageSize. A null argument throws
     * NullPointerException at getWidth.
     */
    static com.aspose.slides.internal.system.drawing.ImageSize copyPoint(com.aspose.slides.internal.system.drawing.ImageSize start)
    {
        return new com.aspose.slides.internal.system.drawing.ImageSize(start.getWidth(), start.getHeight());
    }

    static com.aspose.slides.internal.system.drawing.SizeF copySize(com.aspose.slides.internal.system.drawing.SizeF size)
    {
        return new com.aspose.slides.internal.system.drawing.SizeF(size.getWidth(), size.getHeight());
    }

    static com.aspose.slides.internal.system.drawing.RectangleF copyBox(com.aspose.slides.internal.system.drawing.RectangleF box)
    {
        return new com.aspose.slides.internal.system.drawing.RectangleF(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    static com.aspose.slides.internal.system.drawing.Rectangle2 copyRect(com.aspose.slides.internal.system.drawing.Rectangle2 rect)
    {
        return new com.aspose.slides.internal.system.drawing.Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    static com.aspose.slides.internal.system.drawing.RectangleF toBox(com.aspose.slides.internal.system.drawing.Rectangle2 rect)
    {
        return com.aspose.slides.internal.system.drawing.RectangleF.fromRectangle(rect);
    }

    static com.aspose.slides.internal.system.drawing.SizeF toSize(com.aspose.slides.internal.system.drawing.ImageSize size)
    {
        return com.aspose.slides.internal.system.drawing.ImageSize.toSizeF(size);
    }

    static float[] toFloatArray(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix transform)
    {
        return transform.toFloatArray();
    }
}
