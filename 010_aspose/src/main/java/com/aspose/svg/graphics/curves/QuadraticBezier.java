/*
 * A quadratic Bezier segment held as three mutable public points. It offers closed-form evaluation
 * of the curve and its derivative, exact axis-aligned bounds, splitting at the midpoint or at any
 * t, and an adaptive length estimate. pointAt and derivativeAt feed subCurve and splitAtDirect,
 * while split and approximateLength compute the midpoint formulas inline. lengthWithin scales the
 * requested accuracy by the control polygon's length before starting the recursive
 * approximateLength. The split methods write into curve objects the caller passes in, and leave
 * out any target passed as null.
 */
package com.aspose.svg.graphics.curves;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class QuadraticBezier extends BezierMath {
	public PointF startPoint = new PointF();
	public PointF controlPoint = new PointF();
	public PointF endPoint = new PointF();
	/**
	 * Counts approximateLength calls, recursive ones included, across all instances. It is static
	 * and this class does not reset it.
	 */
	public static int invocationCount = 0;

	public QuadraticBezier() {
		super();
		this.startPoint = new PointF();
		this.controlPoint = new PointF();
		this.endPoint = new PointF();
	}

	public QuadraticBezier(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
		super();
		this.startPoint = new PointF(p1x, p1y);
		this.controlPoint = new PointF(p2x, p2y);
		this.endPoint = new PointF(p3x, p3y);
	}

	public QuadraticBezier(PointF start, PointF control, PointF end) {
		super();
		start.copyTo(startPoint);
		control.copyTo(controlPoint);
		end.copyTo(endPoint);
	}

	/**
	 * Builds the copy from new PointF objects, so changing the points of one curve later does not
	 * change the other.
	 */
	public Object copy() {
		return new QuadraticBezier(new PointF(startPoint.getX(), startPoint.getY()), new PointF(controlPoint.getX(), controlPoint.getY()), new PointF(endPoint.getX(), endPoint.getY()));
	}

	/**
	 * Swaps the two end points and keeps the control point, which traces the same curve from end
	 * to start.
	 */
	public BezierMath reverse() {
		return new QuadraticBezier(new PointF(this.endPoint.getX(), this.endPoint.getY()), new PointF(this.controlPoint.getX(), this.controlPoint.getY()), new PointF(this.startPoint.getX(), this.startPoint.getY()));
	}

	/**
	 * Writes the [min, max] of one coordinate over t in [0, 1] into range. It starts from the two
	 * end values, then adds the value at the derivative's zero, t = (v0 - v1) / (v0 - 2v1 + v2),
	 * when that t lies strictly inside (0, 1). Example: v0 = 0, v1 = 2, v2 = 0 give t = 0.5 and a
	 * value of 1, so range becomes [0, 1].
	 */
	private static void updateExtrema(float v0, float v1, float v2, float[] range) {
		if (v2 > v0) {
			range[0] = v0;
			range[1] = v2;
		} else {
			range[0] = v2;
			range[1] = v0;
		}
		float den = v0 - 2f * v1 + v2;
		float num = v0 - v1;
		// A zero denominator means the coordinate is linear in t, so the end values already bound
		// it.
		if (den == 0) return;
		float t = num / den;
		if (t <= 0f || t >= 1f) return;
		float val = ((v0 - 2f * v1 + v2) * t + 2f * (v1 - v0)) * t + v0;
		if (val < range[0]) {
			range[0] = val;
		} else if (val > range[1]) {
			range[1] = val;
		}
	}

	/**
	 * Each of the four min/max getters runs updateExtrema again on one axis. getBounds covers both
	 * axes in a single call.
	 */
	public float minX() {
		float[] range = new float[] { 0, 0 };
		updateExtrema(startPoint.getX(), controlPoint.getX(), endPoint.getX(), range);
		return range[0];
	}

	public float maxX() {
		float[] range = new float[] { 0, 0 };
		updateExtrema(startPoint.getX(), controlPoint.getX(), endPoint.getX(), range);
		return range[1];
	}

	public float minY() {
		float[] range = new float[] { 0, 0 };
		updateExtrema(startPoint.getY(), controlPoint.getY(), endPoint.getY(), range);
		return range[0];
	}

	public float maxY() {
		float[] range = new float[] { 0, 0 };
		updateExtrema(startPoint.getY(), controlPoint.getY(), endPoint.getY(), range);
		return range[1];
	}

	public RectangleF getBounds() {
		float[] xRange = new float[] { 0, 0 };
		updateExtrema(startPoint.getX(), controlPoint.getX(), endPoint.getX(), xRange);
		float[] yRange = new float[] { 0, 0 };
		updateExtrema(startPoint.getY(), controlPoint.getY(), endPoint.getY(), yRange);
		// A curve that is straight and parallel to an axis yields a zero width or height.
		return new RectangleF(xRange[0], yRange[0], xRange[1] - xRange[0], yRange[1] - yRange[0]);
	}

	/**
	 * Computes 2(P0 - 2P1 + P2)t + 2(P1 - P0) on each axis. At t = 0 this is 2(control - start),
	 * and at t = 1 it is 2(end - control).
	 */
	public PointF derivativeAt(float t) {
		float x = 2f * (startPoint.getX() - 2f * controlPoint.getX() + endPoint.getX()) * t +
				2f * (controlPoint.getX() - startPoint.getX());
		float y = 2f * (startPoint.getY() - 2f * controlPoint.getY() + endPoint.getY()) * t +
				2f * (controlPoint.getY() - startPoint.getY());
		return new PointF(x, y);
	}

	/**
	 * Horner form of (P0 - 2P1 + P2)t^2 + 2(P1 - P0)t + P0. t is not clamped.
	 */
	public PointF pointAt(float t) {
		float x = ((startPoint.getX() - 2f * controlPoint.getX() + endPoint.getX()) * t +
				2f * (controlPoint.getX() - startPoint.getX())) * t +
				startPoint.getX();
		float y = ((startPoint.getY() - 2f * controlPoint.getY() + endPoint.getY()) * t +
				2f * (controlPoint.getY() - startPoint.getY())) * t +
				startPoint.getY();
		return new PointF(x, y);
	}

	/**
	 * The end points come from pointAt. The control point is the new start plus half the interval
	 * times the derivative there, which for a quadratic lands exactly on the tangent intersection.
	 * Example: start (0,0), control (1,2), end (2,0) over 0 to 0.5 gives the derivative (2,4), the
	 * control point (0.5,1) and the end point (1,1).
	 */
	public BezierMath subCurve(float fraction1, float fraction2) {
		float fractionDiff = fraction2 - fraction1;
		PointF newStart = pointAt(fraction1).copy();
		PointF dpt = derivativeAt(fraction1).copy();
		PointF newControl = new PointF(newStart.getX() + 0.5f * fractionDiff * dpt.getX(), newStart.getY() + 0.5f * fractionDiff * dpt.getY());
		PointF newEnd = pointAt(fraction2).copy();
		return new QuadraticBezier(newStart.copy(), newControl.copy(), newEnd.copy());
	}

	public void split(QuadraticBezier curve1, QuadraticBezier curve2) {
		if (curve1 == null && curve2 == null) {
			return;
		}
		// half1 is the curve point at t = 0.5, (P0 + 2P1 + P2) / 4, and half2 works out to a
		// quarter of the chord, (P2 - P0) / 4. Stepping back or forward by half2 from the midpoint
		// lands on (P0 + P1) / 2 and (P1 + P2) / 2, the control points of the two halves.
		float half1x = (startPoint.getX() - 2f * controlPoint.getX() + endPoint.getX()) * 0.25f + (controlPoint.getX() - startPoint.getX());
		half1x += startPoint.getX();
		float half1y = (startPoint.getY() - 2f * controlPoint.getY() + endPoint.getY()) * 0.25f + (controlPoint.getY() - startPoint.getY());
		half1y += startPoint.getY();
		float half2x = (startPoint.getX() - 2f * controlPoint.getX() + endPoint.getX()) * 0.25f + (controlPoint.getX() - startPoint.getX()) * 0.5f;
		float half2y = (startPoint.getY() - 2f * controlPoint.getY() + endPoint.getY()) * 0.25f + (controlPoint.getY() - startPoint.getY()) * 0.5f;
		if (curve1 != null) {
			curve1.startPoint.setX(startPoint.getX());
			curve1.startPoint.setY(startPoint.getY());
			curve1.controlPoint.setX(half1x - half2x);
			curve1.controlPoint.setY(half1y - half2y);
			curve1.endPoint.setX(half1x);
			curve1.endPoint.setY(half1y);
		}
		if (curve2 != null) {
			curve2.startPoint.setX(half1x);
			curve2.startPoint.setY(half1y);
			curve2.controlPoint.setX(half1x + half2x);
			curve2.controlPoint.setY(half1y + half2y);
			curve2.endPoint.setX(endPoint.getX());
			curve2.endPoint.setY(endPoint.getY());
		}
	}

	/**
	 * cx and cy are the lengths of the two legs of the control polygon. The true length lies
	 * between the chord and cx + cy, so their average is returned once the polygon is shorter than
	 * accuracy or exceeds the chord by less than it. Otherwise the curve is halved, and each
	 * half's leg lengths are exact: half the parent leg and a quarter of the parent chord.
	 * Example: points (0,0), (1,0), (2,0) give cx = cy = 1 and chord 2, so the result is 2 at
	 * once.
	 */
	public float approximateLength(float cx, float cy, float accuracy) {
		++invocationCount;
		float dx = (endPoint.getX() - startPoint.getX());
		float dy = (endPoint.getY() - startPoint.getY());
		float chordLength = (float) Math.sqrt(dx * dx + dy * dy);
		float polygonLength = cx + cy;
		if (polygonLength < accuracy) return (polygonLength + chordLength) * 0.5f;
		if (polygonLength - chordLength < accuracy) return (polygonLength + chordLength) * 0.5f;
		// Both halves are written into one scratch curve in turn, and each is measured recursively.
		QuadraticBezier half = new QuadraticBezier();
		float half1x = (startPoint.getX() + 2f * controlPoint.getX() + endPoint.getX()) * 0.25f;
		float half1y = (startPoint.getY() + 2f * controlPoint.getY() + endPoint.getY()) * 0.25f;
		float half2x = 0.25f * dx;
		float half2y = 0.25f * dy;
		half.startPoint.setX(startPoint.getX());
		half.startPoint.setY(startPoint.getY());
		half.controlPoint.setX(half1x - half2x);
		half.controlPoint.setY(half1y - half2y);
		half.endPoint.setX(half1x);
		half.endPoint.setY(half1y);
		float quarterChord = 0.25f * chordLength;
		float length = 0f;
		length += half.approximateLength(0.5f * cx, quarterChord, accuracy);
		half.startPoint.setX(half1x);
		half.startPoint.setY(half1y);
		half.controlPoint.setX(half1x + half2x);
		half.controlPoint.setY(half1y + half2y);
		half.endPoint.setX(endPoint.getX());
		half.endPoint.setY(endPoint.getY());
		length += half.approximateLength(quarterChord, 0.5f * cy, accuracy);
		return length;
	}

	public float length() {
		return lengthWithin(1e-6f);
	}

	/**
	 * accuracy is relative: it is multiplied by the control polygon length cx + cy before use.
	 * Example: 1e-6 with legs of 3 and 4 becomes an absolute tolerance of 7e-6.
	 */
	public float lengthWithin(float accuracy) {
		float dx, dy, cx, cy;
		dx = controlPoint.getX() - startPoint.getX();
		dy = controlPoint.getY() - startPoint.getY();
		cx = (float) Math.sqrt(dx * dx + dy * dy);
		dx = endPoint.getX() - controlPoint.getX();
		dy = endPoint.getY() - controlPoint.getY();
		cy = (float) Math.sqrt(dx * dx + dy * dy);
		accuracy *= (cx + cy);
		return approximateLength(
				cx,
				cy,
				accuracy);
	}

	/**
	 * These overloads accept the base type and pass the arguments, cast to QuadraticBezier, on to
	 * split or splitAtDirect.
	 */
	public void splitInto(BezierMath curve1, BezierMath curve2) {
		split(ValueConverter.cast(curve1, QuadraticBezier.class), ValueConverter.cast(curve2, QuadraticBezier.class));
	}

	public void splitAt(float t, BezierMath curve1, BezierMath curve2) {
		splitAtDirect(t, ValueConverter.cast(curve1, QuadraticBezier.class), ValueConverter.cast(curve2, QuadraticBezier.class));
	}

	/**
	 * From the split point a and the derivative b at t, the inner control points are a - b*t/2 for
	 * the first piece and a + b*(1 - t)/2 for the second. Example: start (0,0), control (1,2), end
	 * (2,0) at t = 0.5 give a = (1,1), b = (2,0), and the controls (0.5,1) and (1.5,1), which
	 * matches split.
	 */
	public void splitAtDirect(float t, QuadraticBezier curve1, QuadraticBezier curve2) {
		PointF a = pointAt(t).copy();
		PointF b = derivativeAt(t).copy();
		if (curve1 != null) {
			curve1.startPoint.setX(startPoint.getX());
			curve1.startPoint.setY(startPoint.getY());
			curve1.controlPoint.setX(a.getX() - b.getX() * t * 0.5f);
			curve1.controlPoint.setY(a.getY() - b.getY() * t * 0.5f);
			curve1.endPoint.setX(a.getX());
			curve1.endPoint.setY(a.getY());
		}
		if (curve2 != null) {
			curve2.startPoint.setX(a.getX());
			curve2.startPoint.setY(a.getY());
			curve2.controlPoint.setX(a.getX() + b.getX() * (1 - t) * 0.5f);
			curve2.controlPoint.setY(a.getY() + b.getY() * (1 - t) * 0.5f);
			curve2.endPoint.setX(endPoint.getX());
			curve2.endPoint.setY(endPoint.getY());
		}
	}
}
