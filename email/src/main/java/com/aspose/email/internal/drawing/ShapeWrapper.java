/*
 * Implements java.awt.Shape by passing every geometry query (bounds, containment, intersection and
 * path iteration) to an inner Shape that can be replaced, and adds a dispose hook. Subclasses
 * supply the inner shape through the constructor and read it back through getShape. setShape swaps
 * the shape and raises the modified flag, which nothing in this class clears.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.system.IDisposable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeWrapper implements IDisposable, Shape {
    /**
     * Stays null if the constructor was given null, in which case every Shape query throws
     * NullPointerException when it dereferences getShape().
     */
    private Shape shape;


    /**
     * Becomes true on the first setShape call, so subclasses can tell that the wrapped shape
     * differs from the one given at construction.
     */
    protected boolean modified;

    protected ShapeWrapper(Shape shape) {
        this.shape = shape;
    }

    protected Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        modified = true;
    }

    @Override
    public void dispose() {
        // markDisposed has an empty body, so after dispose the inner shape is untouched and every
        // query still answers.
        markDisposed(true);
    }

    private void markDisposed(boolean invokedByUser) {
    }

    @Override
    public Rectangle getBounds() {
        // Each query goes through getShape() rather than the field, so a subclass that overrides
        // getShape redirects all of them at once.
        return getShape().getBounds();
    }

    @Override
    public boolean contains(double x, double y) {
        return getShape().contains(x, y);
    }

    @Override
    public boolean contains(Point2D p) {
        return getShape().contains(p);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return getShape().contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return getShape().contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return getShape().getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return getShape().getPathIterator(at, flatness);
    }

    @Override
    public Rectangle2D getBounds2D() {
        return getShape().getBounds2D();
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return getShape().intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return getShape().intersects(r);
    }
}
