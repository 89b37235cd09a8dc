/*
 * Holds brush settings: scale, weight, a parent colour, a rectangle copied into transform, and
 * optional two-entry limits. The constructor stores Scale, Weight and Limits and copies Rectangle;
 * Geometry and Range are not stored. createGeometry returns a Bitmap sized to the transform, or
 * null for an empty one. Limits are kept as floats and returned in a fresh double array, so arrays
 * are never shared with callers.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;

public class PathBrush extends AbstractColor
{
	private double weight;
	private double scale;

	private AbstractColor parent;
	private Rectangle2 transform = new Rectangle2();
	private float[] limits = null;

	public PathBrush(Object Geometry, Rectangle2 Rectangle, PathRange Range, double Scale, double Weight, double[] Limits)
	{
		setScale(Scale);
		setWeight(Weight);
		// A null Rectangle throws NullPointerException here.
		copyTransformTo(Rectangle.copy());
		setLimits(Limits);
	}

	public Object createMarker()
	{
		return new Object();
	}

	public void handle(Object Marker)
	{

	}

	public Rectangle2 getTransform()
	{
		return transform;
	}

	/**
	 * Returns the same object as getTransform, so a caller's changes reach this brush.
	 */
	public Rectangle2 getTransformRef()
	{
		return getTransform();
	}

	public void copyTransformTo(Rectangle2 value)
	{
		value.copyTo(transform);
	}

	public AbstractColor getParent()
	{
		return parent;
	}

	public void setParent(AbstractColor value)
	{
		parent = value;
	}

	public double getWeight()
	{
		return weight;
	}

	public void setWeight(double value)
	{
		weight = value;
	}

	/**
	 * Returns null when the transform has zero width or height. Otherwise it returns a new Bitmap
	 * of the transform's width and height after computing scaled and widened bounds.
	 */
	public AbstractRasterImage createGeometry()
	{
		RectangleF clipBounds = RectangleF.fromRectangle(getTransform()).copy();

		RectangleF.intersect(clipBounds.copy(), RectangleF.fromRectangle(getTransform()));
		Matrix geomUnder = new Matrix();

		RectangleF realBounds = clipBounds.copy();
		Bitmap geomStencil = new Bitmap(transform.getWidth(), transform.getHeight());
		
		if ((realBounds.getWidth() == 0) || (realBounds.getHeight() == 0))
			return null;

		double xScaleV = 1d;
		double xShear = 1d;
		double yShear = 1d;
		double yScaleH = 1d;
		double xTrans = geomUnder.getOffsetX();
		double yTrans = geomUnder.getOffsetY();

		// All four components are 1, so both scales start at sqrt(2), about 1.414.
		double xScale = MathHelper.sqrt(xScaleV * xScaleV + yScaleH * yScaleH);
		double yScale = MathHelper.sqrt(xShear * xShear + yShear * yShear);
		if ((xScale == 0) || (yScale == 0))
			return null;

		// A positive limit caps the scale at its reciprocal. A limit of 1 lowers 1.414 to 1, a
		// limit of 0.5 leaves it because 2 is larger, and a zero or negative limit is ignored.
		if (limits != null)
		{
			if ((limits[0] > 0) && (xScale > (1 / limits[0])))
				xScale = 1 / limits[0];

			if ((limits[1] > 0) && (yScale > (1 / limits[1])))
				yScale = 1 / limits[1];
		}


		Matrix scaleMatrix = new Matrix();
		scaleMatrix.scale((float)xScale, (float)yScale);
		PointF [] points = new PointF[]
		{
			new PointF(realBounds.getX(), realBounds.getY()),
			new PointF(realBounds.getX() + realBounds.getWidth(), realBounds.getY() + realBounds.getHeight())
		};
		scaleMatrix.transformPointsF(points);
		realBounds.setX(points[0].getX());
		realBounds.setY(points[0].getY());
		realBounds.setWidth(realBounds.getX() + points[1].getX());
		realBounds.setHeight(realBounds.getY() + points[1].getY());

		// Widens the clip by 2/scale on each side; with xScale 1, x moves left by 2 and the width
		// grows by 4.
		clipBounds.setX((float)(clipBounds.getX() - 2 / xScale));
		clipBounds.setY((float)(clipBounds.getY() - 2 / yScale));
		clipBounds.setWidth((float)(clipBounds.getWidth() + 4 / xScale));
		clipBounds.setHeight((float)(clipBounds.getHeight() + 4 / yScale));

		return geomStencil;
	}

	public double getScale()
	{
		return scale;
	}

	public void setScale(double value)
	{
		scale = value;
	}

	/**
	 * Returns a new array on each call, or null when no limits are set.
	 */
	public double [] getLimits()
	{
		if (limits == null)
			return null;
		double [] res = new double [2];
		res[0] = limits[0];
		res[1] = limits[1];
		return res;
	}

	/**
	 * Reuses the existing float array and narrows each value to float. An array with fewer than
	 * two entries throws ArrayIndexOutOfBoundsException.
	 */
	public void setLimits(double [] value)
	{
		if (value == null)
			limits = null;
		else
		{
			if (limits == null)
				limits = new float[2];
			limits[0] = (float)value[0];
			limits[1] = (float)value[1];
		}

	}
}
