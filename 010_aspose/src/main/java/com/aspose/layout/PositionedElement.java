/*
 * Pairs a shape group with a rectangle and a colour, which the layout code uses as a line
 * candidate with the colour exposed through getAlignment.
 */
package com.aspose.layout;

import com.aspose.slides.rendering.geometry.ShapeGroup;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class PositionedElement
{
    private ShapeGroup element;
    private RectangleF bounds = new RectangleF();

    public Color2 getAlignment()
    {
        return alignment;
    }

    private Color2 alignment;

    public PositionedElement(ShapeGroup shapeGroup, RectangleF bounds, Color2 alignment)
    {
        this.element = shapeGroup;
        // The bounds are copied into this element's own rectangle, but getBounds returns that
        // instance, so callers copy it before changing it.
        bounds.copyTo(this.bounds);
        this.alignment = alignment;
    }

    public ShapeGroup getElement()
    {
        return element;
    }

    public RectangleF getBounds()
    {
        return bounds;
    }
}
