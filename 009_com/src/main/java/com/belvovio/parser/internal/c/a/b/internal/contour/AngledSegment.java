package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.ext.vendor.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.drawing.PointF;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.Line;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.Transform;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.runtime.MathHelper;

/** 
 Angled segment of the bar-code corner
*/
class AngledSegment
{
	/** 
	 Start point of the corner
	*/
	public Point2 anchorPoint = new Point2();

	/** 
	 Start angle of the corner
	*/
	public double minAngle;

	/** 
	 End angle of the corner
	*/
	public double maxAngle;

	/** 
	 Start distance from the anchor point
	*/
	public double startDistance;

	/** 
	 End distance from the anchor point
	*/
	public double endDistance;

	/** 
	 Initializes corner by angles, distances and anchor point
	 
	 @param startAngle           Start angle of the corner
	 @param endAngle             End angle of the corner
	 @param startDistance        Start distance from the anchor point
	 @param endDistance          End distance from the anchor point
	 @param anchorPoint          Start point of the corner
	*/
	public AngledSegment(double startAngle, double endAngle, double startDistance, double endDistance, Point2 anchorPoint)
	{
		// The anchor is copied into this object's own point instead of keeping the caller's.
		anchorPoint.copyTo(this.anchorPoint);
		// Keeps minAngle <= maxAngle. The distances are swapped along so each stays paired with
		// its angle.
		if (startAngle > endAngle)
		{
			this.maxAngle = startAngle;
			this.minAngle = endAngle;
			this.endDistance = startDistance;
			this.startDistance = endDistance;
		}
		else
		{
			this.minAngle = startAngle;
			this.maxAngle = endAngle;
			this.startDistance = startDistance;
			this.endDistance = endDistance;
		}
	}

	/** 
	 Checks if this corner is approximately the same
	 
	 @param other        Corner, which must be checked with
	 @return true if corners are approximately the same false otherwise.
	*/
	public boolean isSimilarTo(AngledSegment other)
	{
		if (other == null)
			return false;
		// Distances may differ by at most half a unit.
		if (MathHelper.abs(this.startDistance - other.startDistance) > 0.5)
			return false;
		if (MathHelper.abs(this.endDistance - other.endDistance) > 0.5)
			return false;
		// angles may differ by at most one degree
		if (MathHelper.abs(this.minAngle - other.minAngle) > 0.017453292519943295)
			return false;
		if (MathHelper.abs(this.maxAngle - other.maxAngle) > 0.017453292519943295)
			return false;
		return true;
	}

	/** 
	 Transforms corner by transformation matrix
	 
	 @param transform    Transformation matrix
	 @return transformed corner object
	*/
	public AngledSegment transformBy(Transform.Matrix transform)
	{
		// Both end points are built from the anchor in polar form and transformed along with it,
		// and the angles and distances are measured again afterwards. A transform that flips
		// orientation is reordered by the constructor.
		PointF leftEnd, rightEnd, anchor, left, right;

		leftEnd = Geometry.offsetByPolar(this.startDistance, this.minAngle,
				Geometry.toPointF(this.anchorPoint.copy()).copy()).point.copy();
		rightEnd = Geometry.offsetByPolar(this.endDistance, this.maxAngle,
				Geometry.toPointF(this.anchorPoint.copy()).copy()).point.copy();
		anchor = transform.apply(Geometry.toPointF(this.anchorPoint.copy()).copy()).copy();
		left = transform.apply(leftEnd.copy()).copy();
		right = transform.apply(rightEnd.copy()).copy();

		float lDist, rDist;
		Line l = new Line(anchor.copy(), left.copy());
		Line r = new Line(anchor.copy(), right.copy());

		lDist = Geometry.distanceF(anchor.copy(), left.copy());
		rDist = Geometry.distanceF(anchor.copy(), right.copy());
		return new AngledSegment(l.angle(), r.angle(), lDist, rDist, Geometry.toPoint(anchor.copy()).copy());
	}

	/** 
	 Get the second diagonal of the corner when it is represented by ellipse segment
	 
	 @return The second diagonal of the corner
	*/
	public double diagonal()
	{
		// Treats a and b as two sides enclosing the angle. By the law of cosines, absDelta and
		// absSum are half the lengths of the difference and sum diagonals, and their mean is
		// returned. For example, a = 3, b = 4 at 90 degrees gives 2.5 for both, so 2.5 is
		// returned.
		double angle = Geometry.angleBetween(this.minAngle, this.maxAngle);
		double a = startDistance;
		double b = endDistance;
		double  absDelta = MathHelper.sqrt(a * a + b * b - 2.0 * a * b * MathHelper.cos(angle)) / 2.0;
		double absSum = MathHelper.sqrt(a * a +b * b + 2.0 * a * b * MathHelper.cos(angle)) / 2.0;
		return (absDelta + absSum) / 2.0;
	}
}
