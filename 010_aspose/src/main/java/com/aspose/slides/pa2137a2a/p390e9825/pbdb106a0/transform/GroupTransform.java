/*
 * Carries transform state down a tree of nested groups so that each child shape can be placed in
 * its parent's frame. createChild wraps a child Transform, keeping it as sourceTransform and a
 * copy as targetTransform, which is then moved and scaled. applyOffset moves the copy's center
 * through the parent's accumulatedMatrix and scales it by the parent's local scales. applyScale
 * multiplies those scales into the child's own, alignToBase builds the child's accumulatedMatrix
 * from a ScaledTransform, and applyGroupTransform folds the target's full matrix into localMatrix
 * and adds up rotations and flip signs. buildMatrix and computeDelta then read this state.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform;

import com.aspose.slides.binaryio.AngleUtil;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.geometry.Angle;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class GroupTransform
{
	/**
	 * Total rotation in radians from the root down; applyGroupTransform adds each level's angle.
	 */
	private double rotation;
	/**
	 * Starts at 1 and is negated by applyGroupTransform once for each level whose source has flipH
	 * set.
	 */
	private double scaleY = 1d;
	/**
	 * Starts at 1 and is negated by applyGroupTransform once for each level whose source has flipV
	 * set.
	 */
	private double scaleX = 1d;
	/**
	 * The parent's localMatrix copied and multiplied by this level's target full matrix in
	 * applyGroupTransform.
	 */
	private Matrix localMatrix = new Matrix();
	/**
	 * Maps child points into the parent frame; alignToBase replaces it only when the target is a
	 * ScaledTransform, otherwise it stays the newly built Matrix.
	 */
	private Matrix accumulatedMatrix = new Matrix();
	private Transform sourceTransform;
	private Transform targetTransform;
	
	public GroupTransform()
	{
		this(new Transform());
	}
	
	/**
	 * The given object becomes the source and a copy becomes the target, so moving and scaling the
	 * target leaves the source's position and size as they were.
	 */
	private GroupTransform(Transform transform)
	{
		setSourceTransform(transform);
		setTargetTransform(transform.copy());
	}
	
	/**
	 * First translates by how far localMatrix moves the target center away from the source center,
	 * then translates to the source's top-left (center minus half size); e.g. a source at (10,20)
	 * sized 100x50 has center (60,45) and half size (50,25), so the second step adds (10,20).
	 */
	public Matrix computeDelta()
	{
		PointF posCenter = getSourceTransform().getCenter().copy();
		PointF posCenterOffset = getTargetTransform().getCenter().copy();
		getLocalMatrix().transformPoint(posCenterOffset.copy()).copyTo(posCenterOffset);
		
		Matrix result = new Matrix();
		result.translate(posCenterOffset.getX() - posCenter.getX(), posCenterOffset.getY() - posCenter.getY());
		
		float ox = getSourceTransform().getHalfSize().getX();
		float oy = getSourceTransform().getHalfSize().getY();
		
		result.translate(posCenter.getX() - ox, posCenter.getY() - oy);
		
		return result;
	}
	
	/**
	 * Around the source's half-size point, composes the local scales, the flip signs and the
	 * summed rotation, which is converted from radians to degrees for rotate.
	 */
	public Matrix buildMatrix()
	{
		Matrix matrix = new Matrix();
		float ox = getSourceTransform().getHalfSize().getX();
		float oy = getSourceTransform().getHalfSize().getY();
		matrix.translate(-ox, -oy, 1);
		matrix.scale((float)getLocalScaleX(), (float)getLocalScaleY(), 1);
		matrix.scale((float)getScaleY(), (float)getScaleX(), 1);
		matrix.rotate((float)AngleUtil.radiansToDegrees(getRotation()), 1);
		matrix.translate(ox, oy, 1);
		return matrix;
	}
	
	/**
	 * alignToBase needs the local scales that applyScale sets, and applyGroupTransform reads the
	 * target's full matrix only after applyOffset and alignToBase have changed the target.
	 */
	public GroupTransform createChild(Transform transform)
	{
		GroupTransform child = new GroupTransform(transform);
		child.applyOffset(this);
		child.applyScale(this);
		child.alignToBase();
		child.applyGroupTransform(this);
		return child;
	}
	
	private void applyScale(GroupTransform parent)
	{
		// At a near-quarter turn the child's axes lie across the parent's, so the parent's X and Y
		// scales swap before being multiplied by the source's own scale.
		if (isQuarterTurn(getSourceTransform().getRotation()))
		{
			setLocalScaleX((parent.getLocalScaleY()) * (getSourceTransform().getScaleX()));
			setLocalScaleY((parent.getLocalScaleX()) * (getSourceTransform().getScaleY()));
		}
		else
		{
			setLocalScaleX((parent.getLocalScaleX()) * (getSourceTransform().getScaleX()));
			setLocalScaleY((parent.getLocalScaleY()) * (getSourceTransform().getScaleY()));
		}
	}
	
	private void applyOffset(GroupTransform parent)
	{
		// The target is shifted so that its center lands where the parent's accumulatedMatrix maps
		// it; the scale below then works around that new center.
		PointF src = getTargetTransform().getCenter().copy();
		PointF trg = parent.getAccumulatedMatrix().transformPoint(src.copy()).copy();
		getTargetTransform().translate(trg.getX() - src.getX(), trg.getY() - src.getY());
		
		if (isQuarterTurn(getSourceTransform().getRotation()))
		{
			getTargetTransform().scale(parent.getLocalScaleY(), parent.getLocalScaleX());
		}
		else
		{
			getTargetTransform().scale(parent.getLocalScaleX(), parent.getLocalScaleY());
		}
	}
	
	/**
	 * Degree ranges [45,135) and [225,315) count, e.g. 90 and 270 do while 44.9 and 135 don't;
	 * negative angles and angles of 315 or more never match.
	 */
	public static boolean isQuarterTurn(Angle angle)
	{
		double degrees = angle.getDegrees();
		boolean result = degrees >= 45 && degrees < 135
				|| degrees >= 225 && degrees < 315;
		return result;
	}
	
	private void applyGroupTransform(GroupTransform parent)
	{
		Matrix sourceMatrix = getTargetTransform().getFullMatrix();
		setLocalMatrix(parent.getLocalMatrix().copy());
		getLocalMatrix().multiply(sourceMatrix, 0);
		// Rotations add in radians, e.g. a 30 degree parent and a 60 degree child give pi/2.
		setRotation(parent.getRotation() + getSourceTransform().getRotation().getRadians());
		setScaleY(parent.getScaleY() * (getSourceTransform().isFlipH() ? -1 : 1));
		setScaleX(parent.getScaleX() * (getSourceTransform().isFlipV() ? -1 : 1));
	}
	
	private void alignToBase()
	{
		// A plain Transform target leaves accumulatedMatrix untouched and skips base alignment.
		ScaledTransform scaledTransform = ValueConverter.cast(getTargetTransform(), ScaledTransform.class);
		if (scaledTransform == null)
		{
			return;
		}
		ScaledTransform sourceScaled = (ScaledTransform)getSourceTransform();
		float dx = scaledTransform.getBaseCenter().getX() - sourceScaled.getBaseCenter().getX();
		float dy = scaledTransform.getBaseCenter().getY() - sourceScaled.getBaseCenter().getY();
		
		// Maps the target's base frame, scaled by the local scales, onto the target's center, then
		// shifts it by how far the target's base center has moved from the source's.
		setAccumulatedMatrix(scaledTransform.matrixAt(getLocalScaleX(), getLocalScaleY()));
		getAccumulatedMatrix().translate(dx,dy,0);
		// Must come after the base centers are read above, because it resets the base to the
		// target's current box.
		scaledTransform.syncFromBase();
	}
	
	public double getLocalScaleX()
	{
		return localScaleX;
	}
	public void setLocalScaleX(double value)
	{
		localScaleX = value;
	}
	private double localScaleX = 1d;
	public double getLocalScaleY()
	{
		return localScaleY;
	}
	public void setLocalScaleY(double value)
	{
		localScaleY = value;
	}
	private double localScaleY = 1d;
	
	public double getScaleY()
	{
		return scaleY;
	}
	public void setScaleY(double value)
	{
		scaleY = value;
	}
	
	public double getScaleX()
	{
		return scaleX;
	}
	public void setScaleX(double value)
	{
		scaleX = value;
	}
	
	public double getRotation()
	{
		return rotation;
	}
	public void setRotation(double value)
	{
		rotation = value;
	}
	
	/**
	 * Creates an empty Transform on first access, so this never returns null.
	 */
	public Transform getSourceTransform()
	{
		if (sourceTransform == null)
		{
			sourceTransform = new Transform();
		}
		return sourceTransform;
	}
	public void setSourceTransform(Transform value)
	{
		sourceTransform = value;
	}
	
	public Transform getTargetTransform()
	{
		if (targetTransform == null)
		{
			targetTransform = new Transform();
		}
		return targetTransform;
	}
	public void setTargetTransform(Transform value)
	{
		targetTransform = value;
	}
	
	public Matrix getAccumulatedMatrix()
	{
		return accumulatedMatrix;
	}
	public void setAccumulatedMatrix(Matrix value)
	{
		accumulatedMatrix = value;
	}
	
	public Matrix getLocalMatrix()
	{
		return localMatrix;
	}
	public void setLocalMatrix(Matrix value)
	{
		localMatrix = value;
	}
}
