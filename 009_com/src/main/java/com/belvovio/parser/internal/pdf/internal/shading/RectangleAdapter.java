package com.belvovio.parser.internal.pdf.internal.shading;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Shape;

/**
 * Presents a Rectangle2 through the Shape interface, with every bounding-box getter delegating to
 * it.
 */
public class RectangleAdapter implements Shape {

    /**
     * Both constructors paths replace this default. The only constructor always assigns a new
     * rectangle.
     */
    private Rectangle2 rectangle = new Rectangle2();

    public RectangleAdapter(float x, float y, float width, float height) {
        this.rectangle = new Rectangle2(x, y, width, height);
    }

    /// <summary>
    /// Gets the underlying rectangle
    /// </summary>

    @Override
    public Object getShape() {
        return this.rectangle;
    }

    /// <summary>
    /// Gets X coordinate of the shape's bounding box
    /// </summary>

    @Override
    public float getX() {
        return this.rectangle.getX();
    }

    /// <summary>
    /// Gets Y coordinate of the shape's bounding box
    /// </summary>

    @Override
    public float getY() {
        return this.rectangle.getY();
    }

    /// <summary>
    /// Gets width of the shape's bounding box
    /// </summary>

    @Override
    public float getWidth() {
        return this.rectangle.getWidth();
    }

    /// <summary>
    /// Gets height of the shape's bounding box
    /// </summary>

    @Override
    public float getHeight() {
        return this.rectangle.getHeight();
    }
}
