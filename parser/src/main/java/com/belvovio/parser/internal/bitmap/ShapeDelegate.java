/*
 * Wraps another java.awt.Shape and forwards each Shape query to it: bounds, containment,
 * intersection and path iteration. Subclasses can therefore add behaviour around an existing
 * shape. Each call reads the inner shape through getShape, so a subclass that calls setShape
 * redirects all later queries. dispose runs an empty hook and leaves the inner shape untouched.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Disposable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Abstract shape that delegates all calls to an inner shape.
 *
 */
public abstract class ShapeDelegate implements Disposable, Shape {

	/**
	 * Inner shape of any type.
	 */
	private Shape shape;

	/**
	 * Creates a new ShapeDelegate instance encapsulating {@code Shape} instance.
	 *
	 * @param shape inner shape
	 */
	protected ShapeDelegate(Shape shape) {
		// The shape must be non-null before any query runs, since every Shape method forwards to
		// it.
		this.shape = shape;
	}

	/**
	 * Returns inner shape.
	 */
	protected Shape getShape() {
		return shape;
	}

	/**
	 * Sets inner shape.
	 */
	protected void setShape(Shape shape) {
		this.shape = shape;
	}

	@Override
	public void dispose() {
		this.onDisposed(true);
	}

	private void onDisposed(boolean disposing) {
	}

	@Override
	public Rectangle getBounds() {
		return getShape().getBounds();
	}

	@Override
	public boolean contains(double x, double y) {
		return getShape().contains(x, y);
	}

	@Override
	public boolean contains(Point2D point) {
		return getShape().contains(point);
	}

	@Override
	public boolean contains(double x, double y, double w, double h) {
		return getShape().contains(x, y, w, h);
	}

	@Override
	public boolean contains(Rectangle2D rect) {
		return getShape().contains(rect);
	}

	@Override
	public PathIterator getPathIterator(AffineTransform transform) {
		// Passes the transform through as given, and the overload below does the same with
		// flatness.
		return getShape().getPathIterator(transform);
	}

	@Override
	public PathIterator getPathIterator(AffineTransform transform, double flatness) {
		return getShape().getPathIterator(transform, flatness);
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
	public boolean intersects(Rectangle2D rect) {
		return getShape().intersects(rect);
	}

}
