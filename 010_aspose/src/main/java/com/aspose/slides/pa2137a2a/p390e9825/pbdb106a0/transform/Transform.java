/*
 * Holds a shape's placement as read from xfrm (top-left position, size, rotation and flips) and
 * derives matrices and geometry from it. getFullMatrix applies the flip and then the rotation
 * around the box center, getTranslateMatrix moves to (x, y), and getMatrix combines the two. scale
 * and translate change the box in place. copy and copyFields let subclasses such as
 * ScaledTransform duplicate all of their state. getScaleX, getScaleY, getLeft and getTop give
 * neutral values that ScaledTransform overrides.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.geometry.Angle;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

public class Transform
{
	private boolean flipH;
	private double height;
	
	private Angle rotation = new Angle();
	
	private boolean flipV;
	private double width;
	
	// Top-left point of untransformed shape.
	
	private double x;
	private double y;
	
	public SizeF getSize()
	{
		return new SizeF((float)getWidth(), (float)getHeight());
	}
	
	// Without local flip and rotation.
	
	public Matrix getTranslateMatrix()
	{
		return new Matrix(1, 0, 0 , 1, (float)getX(), (float)getY());
	}
	
	// With local flip and rotation.
	
	public Matrix getMatrix()
	{
		Matrix matrix = getTranslateMatrix();
		matrix.multiply(getFullMatrix(), 1);
		return matrix;
	}
	
	/**
	 * E.g. a box at (0,0) sized 100x50 with flipH has center (50,25), so point (0,0) maps to
	 * (100,0) before rotation.
	 */
	public Matrix getFullMatrix()
	{
		PointF center = getCenter().copy();
		Matrix matrix = new Matrix();
		matrix.translate(-center.getX(), -center.getY(), 1);
		
		{
			matrix.scale(isFlipH() ? -1 : 1, isFlipV() ? -1 : 1, 1);
		}
		matrix.rotate((float)getRotation().getDegrees(), 1);
		matrix.translate(center.getX(), center.getY(), 1);
		return matrix;
	}
	
	/**
	 * Scales about the box center; e.g. (0,0) sized 100x50, scaled by 2, becomes (-50,-25) sized
	 * 200x100 with the same center (50,25).
	 */
	public void scale(double kx, double ky)
	{
		Matrix matrix = new Matrix();
		PointF center = getCenter().copy();
		matrix.translate(-center.getX(), -center.getY(), 1);
		matrix.scale((float)kx, (float)ky, 1);
		matrix.translate(center.getX(), center.getY(), 1);
		setPosition(matrix.transformPoint(getPosition().copy()).copy());
		width *= kx;
		height *= ky;
	}
	
	public void translate(float dx, float dy)
	{
		x += dx;
		y += dy;
	}
	
	public Transform copy()
	{
		Transform transform = new Transform();
		copyFields(transform);
		return transform;
	}
	
	protected void copyFields(Transform transform)
	{
		transform.flipH = flipH;
		transform.height = height;
		transform.rotation = rotation;
		transform.flipV = flipV;
		transform.width = width;
		transform.x = x;
		transform.y = y;
	}
	
	public boolean isFlipH()
	{
		return flipH;
	}
	public void setFlipH(boolean value)
	{
		flipH = value;
	}
	public boolean isFlipV()
	{
		return flipV;
	}
	public void setFlipV(boolean value)
	{
		flipV = value;
	}
	
	public Angle getRotation()
	{
		return rotation;
	}
	public void setRotation(Angle value)
	{
		rotation = value;
	}
	
	public double getWidth()
	{
		return width;
	}
	public void setWidth(double value)
	{
		width = value;
	}
	public double getHeight()
	{
		return height;
	}
	public void setHeight(double value)
	{
		height = value;
	}
	
	public double getX()
	{
		return x;
	}
	public void setX(double value)
	{
		x = value;
	}
	public double getY()
	{
		return y;
	}
	public void setY(double value)
	{
		y = value;
	}
	
	public PointF getPosition()
	{
		return new PointF((float)getX(), (float)getY());
	}
	public void setPosition(PointF value)
	{
		setX(value.getX());
		setY(value.getY());
	}
	
	public RectangleF getBounds()
	{
		return new RectangleF((float)getX(), (float)getY(), (float)getWidth(), (float)getHeight());
	}
	
	/**
	 * Half of width and height, used as an offset from the top-left rather than as a position.
	 */
	public PointF getHalfSize()
	{
		return new PointF((float)(getWidth() / 2), (float)(getHeight() / 2));
	}
	
	public PointF getCenter()
	{
		return new PointF((float)(getX() + getWidth() / 2), (float)(getY() + getHeight() / 2));
	}
	
	public float getScaleX()
	{
		return 1;
	}
	
	public float getScaleY()
	{
		return 1;
	}
	
	public double getLeft()
	{
		return getX();
	}
	
	public double getTop()
	{
		return getY();
	}
}
