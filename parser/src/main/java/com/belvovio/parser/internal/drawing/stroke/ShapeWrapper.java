package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.c.a.e.system.Disposable;

import java.awt.Shape;

/**
 * <p>
 * A base class for all shape wrappers. Forwards all method calls to the wrapped shape.
 * </p>
 */
public abstract class ShapeWrapper
    implements Disposable, Shape
{
    // ///////////////////////////////////////////////////////////////////////
    // Fields:
    // ///////////////////////////////////////////////////////////////////////

    private Shape shape;

    // ///////////////////////////////////////////////////////////////////////
    // Methods:
    // ///////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * Constructs a new instance of this class providing the shape to wrap.
     * </p>
     * 
     * @param shape
     *            the shape to wrap
     */
    protected ShapeWrapper(Shape shape)
    {
        // Every Shape method calls through getShape, so a null shape throws NullPointerException
        // on first use.
        this.shape = shape;
    }

    /**
     * <p>
     * Gets the wrapped shape.
     * </p>
     * 
     * @return the wrapped shape
     */
    protected Shape getShape()
    {
        return (shape);
    }

    /**
     * <p>
     * Sets the wrapped shape.
     * </p>
     * 
     * @param shape
     *            the shape to wrap
     */
    protected void setShape(Shape shape)
    {
        // Later calls go to the new shape at once, since no result is cached.
        this.shape = shape;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Overridden methods:
    // ///////////////////////////////////////////////////////////////////////

    @Override
    public void dispose()
    {
        // The wrapped shape itself is not disposed here.
        releaseResources(true);
    }

    /**
     * <p>
     * An internal method for automatic resource releasing.
     * </p>
     * 
     * @param disposing
     *            indicating if called from {@link #dispose} method.
     */
    private void releaseResources(boolean disposing)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public java.awt.Rectangle getBounds()
    {
        // Bounds come straight from the wrapped shape on each call.
        return (getShape().getBounds());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(double x, double y)
    {
        return (getShape().contains(x, y));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(java.awt.geom.Point2D point)
    {
        return (getShape().contains(point));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(double x, double y, double width, double height)
    {
        return (getShape().contains(x, y, width, height));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(java.awt.geom.Rectangle2D rect)
    {
        return (getShape().contains(rect));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public java.awt.geom.PathIterator getPathIterator(java.awt.geom.AffineTransform at)
    {
        // Under the Shape contract, a null transform means untransformed coordinates.
        return (getShape().getPathIterator(at));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public java.awt.geom.PathIterator getPathIterator(java.awt.geom.AffineTransform at, double flatness)
    {
        return (getShape().getPathIterator(at, flatness));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public java.awt.geom.Rectangle2D getBounds2D()
    {
        return (getShape().getBounds2D());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean intersects(double x, double y, double width, double height)
    {
        return (getShape().intersects(x, y, width, height));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean intersects(java.awt.geom.Rectangle2D rect)
    {
        return (getShape().intersects(rect));
    }
}
