/*
 * Provides 2D geometry helpers for intersection tests, proximity tests and a connection-point
 * calculation. The intersection methods share one calling pattern: they take points, hand the
 * result back in the caller's one-element array pi, and report the case through a return code. The
 * private helpers support computeConnectionPoint: normalizeAngle folds the angle, then
 * computeHalfExtents and computeEllipsePoint each build a candidate, and computeRotatedBounds
 * measures them. The class has no mutable state, only constants, and callers pass points as
 * copies.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bounds;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.PointF2;
import com.aspose.slides.rendering.transform.TransformMatrix;

class GeometryUtils
{
	/**
	 * DEG_TO_RAD is π/180 and RAD_TO_DEG is its reciprocal 180/π; the private helpers use
	 * DEG_TO_RAD to turn folded degree angles into radians for cos and sin.
	 */
	public static final double DEG_TO_RAD = 0.017453292519943295;
	public static final double RAD_TO_DEG = 57.29577951308232;
	public static final double SCALE = 100000.0;
	/**
	 * EPSILON is the threshold below which a denominator counts as zero (parallel lines), and also
	 * the slack allowed on segment parameters and on the collinearity and range tests in
	 * isPointOnSegment.
	 */
	private static final double EPSILON = 1e-7;
	/**
	 * TOLERANCE is the per-axis distance within which isPointOnSegment treats the tested point as
	 * lying on an endpoint.
	 */
	private static final double TOLERANCE = .00001f;

	/**
	 * Builds two candidates for the same size and angle, p1 from computeHalfExtents and p2 from
	 * computeEllipsePoint, and keeps p2 only when the rotated bounds of p1 reach below toSize's
	 * height, otherwise a copy of p1. realTextSize is an out-parameter whose first element
	 * receives the rotated bounds of the chosen point, so the array needs at least one element.
	 */
	public static Dimensions computeConnectionPoint(Dimensions toSize, double angleDegrees, BoundsRect[] realTextSize)
	{
		boolean isTall = (toSize.getHeight() < toSize.getWidth()) ;
		if (isTall)
		{
			toSize = new Dimensions(toSize.getWidth(), toSize.getHeight());   // ROTATE - TO MATCH alg into Q1
		}

		Dimensions p1 = computeHalfExtents(toSize.copy(), angleDegrees).copy();
		Dimensions p2 = computeEllipsePoint(toSize.copy(), angleDegrees).copy();

		BoundsRect b1 = computeRotatedBounds(p1.copy(), angleDegrees).copy();
		computeRotatedBounds(p2.copy(), angleDegrees).copy();

		Dimensions connectPoint = (b1.getBottom() > toSize.getHeight()) ? p2 : p1.copy();

		// ROTATE RESULT BACK
		(isTall ? new Dimensions(connectPoint.getWidth(), connectPoint.getHeight()) : connectPoint).copyTo(connectPoint);

		computeRotatedBounds(connectPoint.copy(), angleDegrees).copyTo(realTextSize[0]);
		return connectPoint;
	}

	/**
	 * Euclidean distance; for example, (0,0) and (3,4) give sqrt(9+16) = 5.
	 */
	public static double distanceBetween(PointD p1, PointD p2)
	{
		double x = (p2.getX() - p1.getX());
		double y = (p2.getY() - p1.getY());
		return MathHelper.sqrt(x * x + y * y);
	}

	/**
	 * Returns 0 for parallel lines, 1 with pi[0] at the crossing, and -1 otherwise. pi[0] is
	 * always assigned and left at the origin when there is no hit. ua and ub may overshoot [0,1]
	 * by EPSILON.
	 */
	public static int intersectSegments(PointD pa, PointD pb, PointD pc, PointD pd, PointD[] pi)
	{
		// Denominator for ua and ub are the same, so store this calculation
		double d =
				(pa.getX() - pb.getX()) * (pd.getY() - pc.getY())
						- (pa.getY() - pb.getY()) * (pd.getX() - pc.getX());

		// ua is the parameter along pa→pb and ub the parameter along pc→pd, and both divide by d;
		// for example, pa(0,0), pb(2,0), pc(1,-1), pd(1,1) give d=-4 and nume_a=nume_b=-2, so
		// ua=ub=0.5 and pi[0]=(1,0).
		double nume_a =
				(pa.getX() - pc.getX()) * (pd.getY() - pc.getY())
						- (pa.getY() - pc.getY()) * (pd.getX() - pc.getX());

		double nume_b =
				(pa.getX() - pb.getX()) * (pa.getY() - pc.getY())
						- (pa.getY() - pb.getY()) * (pa.getX() - pc.getX());

		if (MathHelper.abs(d) < EPSILON)
		{
			// The segments are parallel.
			pi[0] = new PointD();
			return 0;
		}

		double ua = nume_a / d;
		double ub = nume_b / d;

		// Both parameters must fall within [0,1], widened by EPSILON, for the crossing to lie on
		// both segments; the point is then rebuilt from pa using ua alone.
		if (-EPSILON <= ua && ua <= 1 + EPSILON
				&& -EPSILON <= ub && ub <= 1 + EPSILON)
		{
			// Get the intersection point.
			pi[0] = new PointD(pa.getX() + ua * (pb.getX() - pa.getX()),
					pa.getY() + ua * (pb.getY() - pa.getY()));
			return 1;
		}

		pi[0] = new PointD(); // the segments do not intersect.

		return -1;
	}

	/**
	 * Uses the same parameter algebra as intersectSegments: ua runs along the ray from pa through
	 * pb and ub along p1→p2, but ub has only its lower bound checked, so any point from p1 onward
	 * towards p2, even past p2, is accepted.
	 */
	public static int intersectRayWithSegment(PointD pa, PointD pb, PointD p1, PointD p2, PointD[] pi)
	{
		double d =
				(pa.getX() - pb.getX()) * (p2.getY() - p1.getY())
						- (pa.getY() - pb.getY()) * (p2.getX() - p1.getX());

		double nume_a =
				(pa.getX() - p1.getX()) * (p2.getY() - p1.getY())
						- (pa.getY() - p1.getY()) * (p2.getX() - p1.getX());

		double nume_b =
				(pa.getX() - pb.getX()) * (pa.getY() - p1.getY())
						- (pa.getY() - pb.getY()) * (pa.getX() - p1.getX());

		if (MathHelper.abs(d) < EPSILON)
		{
			pi[0] = new PointD();  // The segments are parallel.
			return 0;
		}

		double ua = nume_a / d;
		double ub = nume_b / d;

		// Return codes are 0 for parallel and -1 for ub < 0; otherwise 1 when ua > 0, 2 when ua is
		// exactly 0, and 3 when ua < 0. pi[0] holds the crossing for 1, 2 and 3 and the origin for
		// 0 and -1.
		if (0 <= ub)
		{
			// Get the intersection point.
			pi[0] = new PointD(pa.getX() + ua * (pb.getX() - pa.getX()),
					pa.getY() + ua * (pb.getY() - pa.getY()));

			// test now to see if it lies on the ray
			// (could intersect segments but not ray...)
			if (0 < ua)
			{
				return 1;
			}
			if (0 == ua)
			{
				return 2;
			}
			return 3;    // point not on ray
		}

		pi[0] = new PointD(); // the segments do not intersect.

		return -1;
	}

	/**
	 * Returns true only when the candidate point passes isPointOnSegment for pLineStart→pLineEnd;
	 * in every other case pi[0] is reset to the origin. The helper line given to intersectLines
	 * starts at the centre and is offset by dirLine.
	 */
	public static boolean intersectCircleWithSegment(PointD pCircle, double radius, PointD pLineStart, PointD pLineEnd, PointD[] pi)
	{
		// Perform the perpendicular distance measurement
		Vector2D dirLine = new Vector2D(pLineEnd.getX() - pLineStart.getX(), pLineEnd.getY() - pLineStart.getY());

		PointD intersection = new PointD();
		PointD[] intersection2 = {intersection};
		boolean lineIntersects = intersectLines(pCircle.copy(),
				new PointD(pCircle.getX() + dirLine.toPointD().getX(), pCircle.getY() + dirLine.toPointD().getY()),
				pLineStart.copy(), pLineEnd.copy(), intersection2) > 0;
		intersection2[0].copyTo(intersection);
		if (lineIntersects)
		{
			double dist = distanceBetween(intersection.copy(), pCircle.copy());

			// Compute distance from the center intersection to
			// where the segment will touch
			double w = MathHelper.sqrt(radius * radius - dist * dist);
			Vector2D dirRay = dirLine.perpendicular().normalized();

			pi[0] = new PointD(intersection.getX() - dirRay.getX() * w, intersection.getY() - dirRay.getY() * w);

			if (isPointOnSegment(pLineStart.copy(), pLineEnd.copy(), pi[0].copy()))
			{
				return true;
			}
		}

		pi[0] = new PointD(); // the segments do not intersect.
		return false;
	}

	/**
	 * Works on infinite lines, so any non-parallel pair returns 1; for example, p1(0,0), p2(1,1),
	 * p3(0,2), p4(2,0) give d=-4 and na=-4, so ua=1 and pi[0]=(1,1).
	 */
	public static int intersectLines(PointD p1, PointD p2, PointD p3, PointD p4, PointD[] pi)
	{
		//				(x1y2 - y1x2)(x3 - x4) - (x1 - x2)(x3y4 - y3x4)
		// ix = --------------------------------------------------------------------
		//			 (x1 - x2)(y3 - y4) - (y1 - y2)(x3 - x4)

		//			(x1y2 - y1x2)(y3 - y4) - (y1 - y2)(x3y4 - y3x4)
		// iy = --------------------------------------------------------------------
		//			 (x1 - x2)(y3 - y4) - (y1 - y2)(x3 - x4)

		double d = (p1.getX() - p2.getX()) * (p3.getY() - p4.getY())
				- (p1.getY() - p2.getY()) * (p3.getX() - p4.getX());

		double na = (p1.getX() - p3.getX()) * (p3.getY() - p4.getY())
				- (p1.getY() - p3.getY()) * (p3.getX() - p4.getX());

		if (MathHelper.abs(d) < EPSILON)
		{
			// The lines are parallel.
			pi[0] = new PointD();
			return 0;
		}

		double ua = na / d;

		pi[0] = new PointD(p1.getX() + ua * (p2.getX() - p1.getX()),
				p1.getY() + ua * (p2.getY() - p1.getY()));

		return 1;
	}

	public static boolean isWithinTolerance(double n, double tolerance)
	{
		return MathHelper.abs(n) <= tolerance;
	}

	/**
	 * Each axis is compared separately, so (0,0) and (t,t) count as near even though they are t·√2
	 * apart.
	 */
	public static boolean isNear(PointD p1, PointD p2, double tolerance)
	{
		double dx = p1.getX() - p2.getX();
		double dy = p1.getY() - p2.getY();
		return MathHelper.abs(dx) <= tolerance && MathHelper.abs(dy) <= tolerance;
	}

	public static boolean isPointOnSegment(PointD pa, PointD pb, PointD pc)
	{
		if (isNear(pa.copy(), pc.copy(), TOLERANCE))
		{
			return true;
		}

		if (isNear(pb.copy(), pc.copy(), TOLERANCE))
		{
			return true;
		}

		PointD a = new PointD(pb.getX() - pa.getX(), pb.getY() - pa.getY());
		PointD b = new PointD(pc.getX() - pa.getX(), pc.getY() - pa.getY());
		PointD c = new PointD(pc.getX() - pb.getX(), pc.getY() - pb.getY());

		// r1 is the cross product (near zero means collinear), r2 keeps pc from lying before pa
		// and r3 keeps it from lying past pb; for pa(0,0), pb(4,0), pc(2,0) gives r1=0, r2=8,
		// r3=-8 and true, while pc(5,0) gives r3=4 and false.
		double r1 = a.getX() * b.getY() - b.getX() * a.getY();
		double r2 = a.getX() * b.getX() + a.getY() * b.getY();
		double r3 = a.getX() * c.getX() + a.getY() * c.getY();

		if (isWithinTolerance(r1, EPSILON) && r2 > -EPSILON && r3 < EPSILON)
		{
			return true;
		}

		return false;
	}

	/**
	 * toDegrees scales by 360/127 and fromDegrees by 127/360, so each undoes the other; for
	 * example, 127 maps to 360 and back.
	 */
	public static double toDegrees(double angleInRadians)
	{
		return angleInRadians * 360 / 127f;
	}

	public static double fromDegrees(double angleInDegrees)
	{
		return angleInDegrees / 360 * 127;
	}

	/**
	 * Lays the box out with size's height along x and width along y, rotates it about its centre
	 * by angle, and returns the axis-aligned bounds of the result; the arithmetic is done in
	 * float.
	 */
	private static BoundsRect computeRotatedBounds(Dimensions size, double angle)
	{
		TransformMatrix m =
				new TransformMatrix();
		m.rotateAt((float) (angle), new PointF2((float) (size.getHeight() / 2.0), (float) (size.getWidth() / 2.0)));
		Bounds b = m.transformBounds(new Bounds(0, 0, (float) size.getHeight(), (float) size.getWidth())).copy();
		return new BoundsRect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom());
	}

	/**
	 * For example, width 100 at 60° gives x = 100/(2·0.5) = 100 and y ≈ 86.6, while 0° gives (50,
	 * 0); as the folded angle nears 90° the cosine nears zero and x grows without bound.
	 */
	private static Dimensions computeHalfExtents(Dimensions toSize, double angleDegrees)
	{
		double angle = normalizeAngle(angleDegrees);
		double angleRadians = DEG_TO_RAD * angle;
		double p1x = toSize.getWidth() / (2 * MathHelper.cos(angleRadians));
		double p1y = p1x * MathHelper.sin(angleRadians);
		Dimensions p1 = new Dimensions(p1x, p1y);
		return p1;
	}

	private static Dimensions computeEllipsePoint(Dimensions toSize, double angleDegrees)
	{
		double angle = normalizeAngle(angleDegrees);
		// Angles above 45 are mirrored to 90 − angle, and the returned pair is swapped for them to
		// match.
		double angleRadians = DEG_TO_RAD * (angle > 45 ? 90 - angle : angle);
		double cos = MathHelper.cos(angleRadians);
		double div = toSize.getHeight() * toSize.getHeight() + toSize.getWidth() * toSize.getWidth();
		double htw = MathHelper.sqrt(div);

		// theight is the cosine times the box diagonal; for example, height 3 and width 4 at 0°
		// give a diagonal of 5 and theight = 5.
		double theight = cos * htw;

		Vector2D dirLine = new Vector2D(toSize.getHeight(), theight);

		PointD pLineStart = new PointD(0, 0);
		// pLineEnd is (0, width − theight), pCircle is (−height, width − 2·theight) and pb1 is
		// (height, theight); the ray from pLineEnd through pCircle is then tested against the
		// segment from pb1 to the origin.
		PointD pLineEnd = new PointD(0, toSize.getWidth() - dirLine.getY());

		PointD pCircle = new PointD(pLineEnd.getX() - dirLine.toPointD().getX(), pLineEnd.getY() - dirLine.toPointD().getY());

		new PointD(toSize.getHeight(), toSize.getWidth());
		PointD pb1 = new PointD(toSize.getHeight(), dirLine.getY());

		PointD pi = new PointD();
		PointD[] pi2 = {pi};
		// Only code 1 counts, a crossing strictly ahead of pLineEnd; codes 0, -1, 2 and 3 all
		// return the no-argument Dimensions.
		boolean hasIntersection = intersectRayWithSegment(pLineEnd.copy(), pCircle.copy(), pb1.copy(), pLineStart.copy(), pi2) == 1;
		pi2[0].copyTo(pi);
		if (hasIntersection)
		{
			double dist = distanceBetween(pLineEnd.copy(), pi.copy());
			double p2y = distanceBetween(pi.copy(), pb1.copy());
			Dimensions ret =
					(angle > 45) ? new Dimensions(dist, p2y) : new Dimensions(p2y, dist);
			return ret;
		}
		else
		{
			return new Dimensions();
		}
	}

	/**
	 * Folds an angle into roughly [0, 90] for inputs in [-360, 360): -30 becomes 330 and then 30,
	 * 120 becomes 60, and 200 becomes 20.0001; 270 takes the ≥180 branch and becomes 90.0001.
	 */
	private static double normalizeAngle(double angle)
	{
		if (angle < 0)
		{
			angle += 360;
		}

		if (angle > 270)
		{
			angle = 360 - angle;
		}
		else if (angle >= 180)
		{
			angle = angle - 180 + 0.0001;
		}
		else if (angle > 90)
		{
			angle = 180 - angle;
		}

		return angle;
	}
}
