/*
 * Extends Transform with a group's child frame: a base size and a base offset in which children's
 * coordinates are given. The ratio of actual size to base size gives getScaleX and getScaleY, and
 * getTranslateMatrix maps child-frame points into the group's space. translate and scale move the
 * offset along with the box. syncFromBase collapses the base onto the current box, so both ratios
 * become 1.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.internal.system.drawing.PointF;

public class ScaledTransform extends Transform
{
	/**
	 * Child-frame height; 0 makes computeScaleY fall back to 1.
	 */
	private double baseHeight;
	private double baseWidth;
	/**
	 * Child-frame origin, shifted by translate and scaled by scale along with x and y.
	 */
	private double offsetX;
	private double offsetY;
	
	/**
	 * Maps the base center onto the current center with the given scales between them; e.g. base
	 * center (50,50), center (200,100) and scale 2 map (60,50) to (220,100).
	 */
	public Matrix matrixAt(double x, double y)
	{
		Matrix matrix = new Matrix();
		PointF baseCenter = getBaseCenter().copy();
		PointF center = getCenter().copy();
		matrix.translate(-baseCenter.getX(), -baseCenter.getY(), 1);
		matrix.scale((float)x, (float)y, 1);
		matrix.translate(center.getX(), center.getY(), 1);
		return matrix;
	}
	
	@Override
	public Matrix getMatrix()
	{
		Matrix matrix = getTranslateMatrix();
		matrix.multiply(getFullMatrix(), 1);
		return matrix;
	}
	
	@Override
	public Matrix getTranslateMatrix()
	{
		float scaleY = computeScaleY();
		float scaleX = computeScaleX();
		// The offset is scaled before it is subtracted, so that base point (offsetX, offsetY)
		// lands on (x, y); e.g. x=100, offsetX=10 and scale 2 give dx=80, and 10*2+80=100.
		float dx = (float)(getX() - scaleX * getOffsetX());
		float dy = (float)(getY() - scaleY * getOffsetY());
		return new Matrix(scaleX, 0, 0 , scaleY, dx, dy);
	}
	
	private float computeScaleY()
	{
		float scaleY = 1;
		// A zero on either side leaves the ratio at 1 and avoids dividing by zero.
		if (getHeight() != 0 && getBaseHeight() != 0)
		{
			scaleY = (float)(getHeight() / getBaseHeight());
		}
		return scaleY;
	}
	
	private float computeScaleX()
	{
		float scaleX = 1;
		if (getWidth() != 0 && getBaseWidth() != 0)
		{
			scaleX = (float)(getWidth() / getBaseWidth());
		}
		return scaleX;
	}
	
	public void syncFromBase()
	{
		setBaseWidth(getWidth());
		setBaseHeight(getHeight());
		setOffsetX(getX());
		setOffsetY(getY());
	}
	
	/**
	 * The offset is scaled around the same center as the position in super.scale, and the base
	 * grows by the same factors, so the size-to-base ratios stay unchanged.
	 */
	@Override
	public void scale(double x, double y)
	{
		super.scale(x, y);
		Matrix matrix = new Matrix();
		PointF center = getCenter().copy();
		matrix.translate(-center.getX(), -center.getY(), 1);
		matrix.scale((float)x, (float)y, 1);
		matrix.translate(center.getX(), center.getY(), 1);
		setOffset(matrix.transformPoint(getOffset().copy()).copy());
		baseWidth *= x;
		baseHeight *= y;
	}
	
	@Override
	public Transform copy()
	{
		ScaledTransform scaledTransform = new ScaledTransform();
		copyScaledTo(scaledTransform);
		return scaledTransform;
	}
	
	/**
	 * Moving the offset together with x and y keeps getLeft and getTop constant.
	 */
	@Override
	public void translate(float x, float y)
	{
		super.translate(x, y);
		offsetX += x;
		offsetY += y;
	}
	
	/**
	 * Subclass copies go through here so that both the Transform fields and the four child-frame
	 * fields are carried over.
	 */
	protected void copyScaledTo(ScaledTransform scaledTransform)
	{
		super.copyFields(scaledTransform);
		scaledTransform.baseHeight = baseHeight;
		scaledTransform.baseWidth = baseWidth;
		scaledTransform.offsetX = offsetX;
		scaledTransform.offsetY = offsetY;
	}
	
	public double getBaseWidth()
	{
		return baseWidth;
	}
	public void setBaseWidth(double value)
	{
		baseWidth = value;
	}
	public double getBaseHeight()
	{
		return baseHeight;
	}
	public void setBaseHeight(double value)
	{
		baseHeight = value;
	}
	
	public PointF getOffset()
	{
		return new PointF((float)getOffsetX(), (float)getOffsetY());
	}
	public void setOffset(PointF value)
	{
		setOffsetX(value.getX());
		setOffsetY(value.getY());
	}
	
	public double getOffsetX()
	{
		return offsetX;
	}
	public void setOffsetX(double value)
	{
		offsetX = value;
	}
	public double getOffsetY()
	{
		return offsetY;
	}
	public void setOffsetY(double value)
	{
		offsetY = value;
	}
	
	
	@Override
	public double getLeft()
	{
		return getX() - getOffsetX();
	}
	@Override
	public double getTop()
	{
		return getY() - getOffsetY();
	}
	
	@Override
	public float getScaleX()
	{
		float scale = 1 * computeScaleX();
		return scale;
	}
	
	@Override
	public float getScaleY()
	{
		float scale = 1 * computeScaleY();
		return scale;
	}
	
	/**
	 * E.g. offset (0,0) with base 200x100 gives (100,50).
	 */
	public PointF getBaseCenter()
	{
		return new PointF((float)(getOffsetX() + getBaseWidth() / 2), (float)(getOffsetY() + getBaseHeight() / 2));
	}
}
