/*
 * Static float helpers for Bezier work: solving linear, quadratic and cubic equations, raising
 * quadratic segments to cubic ones, interpolating and evaluating points, and building circle and
 * ellipse outlines as flat coordinate arrays. solveCubic calls solveQuadratic on the cubic's
 * derivative to split [0, 1] into monotone pieces. solveQuadratic falls back to solveLinear when
 * its leading coefficient is zero. circleSegments builds on toCubic, and deCasteljau builds on
 * lerpPoint. Each solver writes into a roots array supplied by the caller and returns how many
 * entries it filled, so that array must hold at least that many (two for the quadratic, three for
 * the cubic).
 */
package com.aspose.svg.graphics.curves;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;

public abstract class BezierMath implements Curve {
	public static final float ABS_TOLERANCE = 3.5527137e-15f;
	/**
	 * Relative scale: solveQuadratic treats the discriminant as zero within this fraction of b*b,
	 * and solveCubic treats one end of a piece as the root when its value is within this fraction
	 * of the other end's value.
	 */
	public static final float REL_TOLERANCE = 1.4210855e-14f;
	private static final int MAX_ITERATIONS = 1000;
	/**
	 * Offsets used by circleSegments: each 45-degree arc ends at multiples of SQRT_HALF * r, and
	 * its quadratic control point sits TAN_PI_8 * r along the tangent from the axis point.
	 */
	private static final float SQRT_HALF = 0.70710677f;
	private static final float TAN_PI_8 = 0.41421357f;

	/**
	 * Returns the number of real roots written, and they are not sorted. When the discriminant is
	 * positive it uses q = -(b + sign(b) * sqrtD) and the roots 2c/q and q/(2a), which avoids
	 * subtracting nearly equal numbers. Example: a = 1, b = -3, c = 2 gives d = 1, q = 4, and the
	 * roots 1 and 2.
	 */
	public static int solveQuadratic(float a, float b, float c, float[] roots) {
		if (a == 0) {
			return solveLinear(b, c, roots);
		}
		float d = b * b - 4 * a * c;
		// The tolerance is relative to b*b, so when b is zero only an exactly zero discriminant
		// counts as a double root.
		if (MathHelper.abs(d) <= REL_TOLERANCE * b * b) {
			roots[0] = -b / (2 * a);
			return 1;
		}
		if (d < 0) {
			return 0;
		}
		final float sqrtD = (float) MathHelper.sqrt(d);
		float q = -(b + copySign(sqrtD, b));

		roots[0] = 2 * c / q;
		roots[1] = q / (2 * a);
		return 2;
	}

	/**
	 * Returns the magnitude of target with the sign of mask, where a mask of zero counts as
	 * positive.
	 */
	public static float copySign(float target, float mask) {
		if (mask < 0) {
			return target < 0 ? target : -target;
		} else {
			return target > 0 ? target : -target;
		}
	}

	// Roots of a*t^3 + b*t^2 + c*t + d within [0, 1], searched between the polynomial's extrema.
	public static int solveCubic(float a, float b, float c, float d, float[] roots) {
		float[] tmpRoots = new float[] { 0, 0 };
		// The roots of the derivative 3a t^2 + 2b t + c are the cubic's turning points. Between
		// two neighbouring ones the cubic is monotone, so each piece holds at most one root.
		int numRoots = solveQuadratic(
				3 * a,
				2 * b,
				c,
				tmpRoots);

		// Sample points sorted by t: t = 0, then any turning points strictly inside (0, 1) in
		// increasing order, then t = 1. That makes at most four.
		float[] dataY = new float[] { 0, 0, 0, 0 };
		float[] dataX = new float[] { 0, 0, 0, 0 };
		int count = 0;

		dataY[count] = d;
		dataX[count] = 0;
		++count;

		switch (numRoots) {
			case 2: {
				// solveQuadratic returns its roots unsorted, so they are ordered here to keep
				// dataX increasing.
				if (tmpRoots[0] > tmpRoots[1]) {
					float tmp = tmpRoots[0];
					tmpRoots[0] = tmpRoots[1];
					tmpRoots[1] = tmp;
				}
				if (tmpRoots[0] > 0 && tmpRoots[0] < 1) {
					final float xx = tmpRoots[0];
					dataX[count] = xx;
					dataY[count] = ((a * xx + b) * xx + c) * xx + d;
					++count;
				}
				if (tmpRoots[1] > 0 && tmpRoots[1] < 1) {
					final float xx = tmpRoots[1];
					dataX[count] = xx;
					dataY[count] = ((a * xx + b) * xx + c) * xx + d;
					++count;
				}
			}
			break;
			case 1: {
				if (tmpRoots[0] > 0 && tmpRoots[0] < 1) {
					final float xx = tmpRoots[0];
					dataX[count] = xx;
					dataY[count] = ((a * xx + b) * xx + c) * xx + d;
					++count;
				}
			}
			default:
				break;
		}

		dataY[count] = a + b + c + d;
		dataX[count] = 1;
		++count;

		int numCubicRoots = 0;

		// Each adjacent pair of samples brackets one monotone piece. A piece whose ends are both
		// strictly negative or both strictly positive has no root and is skipped.
		for (int i = 0; i < count - 1; ++i) {
			float yA = dataY[i];
			float xA = dataX[i];
			float yB = dataY[i + 1];
			float xB = dataX[i + 1];

			if (yA < 0 && yB < 0) continue;
			if (yA > 0 && yB > 0) continue;

			// After this swap yA <= 0 <= yB, so the search below can replace whichever end has the
			// same sign as the probe.
			if (yA > yB) {
				float swapY, swapX;
				swapY = yA;
				yA = yB;
				yB = swapY;
				swapX = xA;
				xA = xB;
				xB = swapX;
			}

			if (-yA < REL_TOLERANCE * yB) {
				roots[numCubicRoots++] = xA;
			} else if (yB < -REL_TOLERANCE * yA) {
				roots[numCubicRoots++] = xB;
				// When the root taken is the right-hand sample itself, the next piece starts at
				// that same point and would report it again, so that piece is skipped.
				if (xB == dataX[i + 1]) ++i;
			} else {
				// The tolerance scales with how far the values spread across this piece.
				float absTolerance = REL_TOLERANCE * (yB - yA);
				int it = 0;
				for (; it < 20; ++it) {
					float fraction = (yA / (yB - yA));
					// The probe lies at 0.5% plus 99% of the interpolation fraction |yA / (yB -
					// yA)|, so it stays strictly inside the bracket. Example: yA = -1 and yB = 3
					// give a fraction of 0.25, and the probe lands 25.25% of the way from xA to
					// xB.
					float xC = xA + (float) (MathHelper.abs(fraction) * 99.0f + 0.5) * (xB - xA) / 100.0f;
					float yC = ((a * xC + b) * xC + c) * xC + d;
					if (MathHelper.abs(yC) < absTolerance) {
						roots[numCubicRoots++] = xC;
						break;
					} else if (yC < 0) {
						xA = xC;
						yA = yC;
					} else {
						xB = xC;
						yB = yC;
					}
				}
				// After 20 probes with no value inside the tolerance, the midpoint of the
				// remaining bracket is reported.
				if (it == 20) roots[numCubicRoots++] = (xA + xB) / 2;
			}
		}

		return numCubicRoots;
	}

	@Override
	public CurveSubdivision flatten(float tolerance) {
		float[] solutions = new float[] { 0, 0, 0 };
		int solutionsCount = 0;
		ArrayUtil2.sort(ArrayUtil2.fromJava(solutions), 0, solutionsCount);

		float[] ts = new float[solutionsCount + 2];

		int tsCount = 0;
		ts[tsCount++] = 0;
		for (int i = 0; i < solutionsCount; ++i) {
			if (solutions[i] <= 0) continue;
			if (solutions[i] >= 1) break;
			if (ts[tsCount - 1] != solutions[i]) {
				ts[tsCount++] = solutions[i];
			}
		}
		ts[tsCount++] = 1;

		return null;
	}

	/**
	 * Solves a*t + b = 0. When a is zero it reports no root if b is non-zero, and the single root
	 * 0 if the equation reads 0 = 0.
	 */
	public static int solveLinear(float a, float b, float[] roots) {
		if (a == 0) {
			if (b != 0) {
				return 0;
			} else {
				roots[0] = 0;
				return 1;
			}
		}
		roots[0] = -b / a;
		return 1;
	}

	// Elevates a quadratic segment (6 values) to a cubic one (8 values).
	public static float[] toCubic(float[] data) {
		// Input of any other length yields an empty array, not an exception.
		if (ArrayUtil2.fromJava(data).getLength() != 6) {
			return new float[0];
		}
		float[] o = new float[8];
		o[0] = data[0];
		o[1] = data[1];
		// Each cubic control point lies two thirds of the way from its end point toward the
		// quadratic control point. Example: x values 0, 3, 6 give the cubic control values 2 and
		// 4.
		o[2] = 1.0f / 3.0f * data[0] + 2.0f / 3.0f * data[2];
		o[3] = 1.0f / 3.0f * data[1] + 2.0f / 3.0f * data[3];
		o[4] = 2.0f / 3.0f * data[2] + 1.0f / 3.0f * data[4];
		o[5] = 2.0f / 3.0f * data[3] + 1.0f / 3.0f * data[5];
		o[6] = data[4];
		o[7] = data[5];
		return o;
	}

	/**
	 * Returns a new point a + (b - a) * f on each axis. f is not clamped, so values outside [0, 1]
	 * extrapolate.
	 */
	public static PointF lerpPoint(PointF a, PointF b, float f) {
		PointF o = new PointF();
		o.setX(a.getX() + (b.getX() - a.getX()) * f);
		o.setY(a.getY() + (b.getY() - a.getY()) * f);
		return o;
	}

	/**
	 * Evaluates the cubic a, b, c, d at t in three rounds of lerpPoint: three edge points, then
	 * two points between those, then the point on the curve. Example: x values 0, 0, 1, 1 at t =
	 * 0.5 give 0, 0.5, 1, then 0.25, 0.75, then 0.5.
	 */
	public static PointF deCasteljau(PointF a, PointF b, PointF c, PointF d, float t) {
		PointF o;
		o = new PointF();
		PointF l1, l2, l3, l4, l5;
		l1 = new PointF();
		l2 = new PointF();
		l3 = new PointF();
		l4 = new PointF();
		l5 = new PointF();
		lerpPoint(a.copy(), b.copy(), t).copyTo(l1);
		lerpPoint(b.copy(), c.copy(), t).copyTo(l2);
		lerpPoint(c.copy(), d.copy(), t).copyTo(l3);
		lerpPoint(l1.copy(), l2.copy(), t).copyTo(l4);
		lerpPoint(l2.copy(), l3.copy(), t).copyTo(l5);
		lerpPoint(l4.copy(), l5.copy(), t).copyTo(o);
		return o;
	}

	// Eight cubic segments approximating a circle of radius r around (x, y).
	public static ArrayList circleSegments(float r, float x, float y) {
		ArrayList paths = new ArrayList();
		// Each entry is a quadratic 45-degree arc that toCubic turns into 8 values. The first arc
		// starts at (x + r, y) and heads toward y - r, and each arc ends where the next one
		// begins, closing the circle.
		paths.addItem(toCubic(new float[] { x + r, y, x + r, y - TAN_PI_8 * r, x + SQRT_HALF * r, y - SQRT_HALF * r }));
		paths.addItem(toCubic(new float[] { x + SQRT_HALF * r, y - SQRT_HALF * r, x + TAN_PI_8 * r, y - r, x, y - r }));
		paths.addItem(toCubic(new float[] { x, y - r, x - TAN_PI_8 * r, y - r, x - SQRT_HALF * r, y - SQRT_HALF * r }));
		paths.addItem(toCubic(new float[] { x - SQRT_HALF * r, y - SQRT_HALF * r, x - r, y - TAN_PI_8 * r, x - r, y }));
		paths.addItem(toCubic(new float[] { x - r, y, x - r, y + TAN_PI_8 * r, x - SQRT_HALF * r, y + SQRT_HALF * r }));
		paths.addItem(toCubic(new float[] { x - SQRT_HALF * r, y + SQRT_HALF * r, x - TAN_PI_8 * r, y + r, x, y + r }));
		paths.addItem(toCubic(new float[] { x, y + r, x + TAN_PI_8 * r, y + r, x + SQRT_HALF * r, y + SQRT_HALF * r }));
		paths.addItem(toCubic(new float[] { x + SQRT_HALF * r, y + SQRT_HALF * r, x + r, y + TAN_PI_8 * r, x + r, y }));
		return paths;
	}

	/**
	 * When a > b it evaluates from b with weight 1 - t, which gives the same value as a + (b - a)
	 * * t. A t outside [0, 1] returns 0 instead of being clamped.
	 */
	public static float lerp(float a, float b, float t) {
		if (t < 0 || t > 1) return 0;
		if (a > b) {
			return b + (a - b) * (1 - t);
		} else {
			return a + (b - a) * (t);
		}
	}

	/**
	 * Splits an 8-value cubic at t by de Casteljau. cx1, cx2 and cx4 are the first-level lerps,
	 * cx3 and cx5 the second level, and cx6 the split point. The y values are lerped from the
	 * other end with 1 - t, which gives the same numbers. A wrong length or a t outside [0, 1]
	 * returns eight zeros.
	 */
	public static float[] subdivideCubic(float[] data, float t, boolean returnFirstPart) {
		if (ArrayUtil2.fromJava(data).getLength() != 8) return new float[8];
		if (t < 0 || t > 1) {
			return new float[8];
		} else {
			float t2 = t;
			float x0, y0, x1, y1, x2, y2, x3, y3, cx1, cy1, cx2, cy2, cx3, cy3, cx4, cy4, cx5, cy5, cx6, cy6;
			x0 = data[0];
			y0 = data[1];
			x1 = data[2];
			y1 = data[3];
			x2 = data[4];
			y2 = data[5];
			x3 = data[6];
			y3 = data[7];
			cx1 = lerp(x0, x1, t2);
			cy1 = lerp(y1, y0, 1 - t2);
			cx2 = lerp(x1, x2, t2);
			cy2 = lerp(y2, y1, 1 - t2);
			cx3 = lerp(cx1, cx2, t2);
			cy3 = lerp(cy2, cy1, 1 - t2);
			cx4 = lerp(x2, x3, t2);
			cy4 = lerp(y3, y2, 1 - t2);
			cx5 = lerp(cx2, cx4, t2);
			cy5 = lerp(cy4, cy2, 1 - t2);
			cx6 = lerp(cx3, cx5, t2);
			cy6 = lerp(cy5, cy3, 1 - t2);

			// Example: x values 0, 0, 1, 1 at t = 0.5 give cx1 0, cx2 0.5, cx4 1, cx3 0.25, cx5
			// 0.75 and cx6 0.5. The first part is 0, 0, 0.25, 0.5 and the second is 0.5, 0.75, 1,
			// 1.
			if (returnFirstPart) {
				return new float[] {
						x0, y0, cx1, cy1, cx3, cy3, cx6, cy6
				};
			} else {
				return new float[] {
						cx6, cy6, cx5, cy5, cx4, cy4, x3, y3
				};
			}
		}
	}

	/**
	 * Four cubic quarter arcs for the ellipse inscribed in the box at (x1, y1) with the given
	 * width and height. They run from the left point through centerY - ry, the right point and
	 * centerY + ry back to the left, and each arc's end is the next one's start. The control
	 * points sit kappa times the radius along the tangents. These arrays are already cubic, so
	 * toCubic is not used.
	 */
	public static ArrayList ellipseSegments(float x1, float y1, float width, float height) {
		float centerX = x1 + width / 2f;
		float centerY = y1 + height / 2f;

		float rx = width / 2f;
		float ry = height / 2f;
		final float kappa = 0.5522848f;
		float offsetX = rx * kappa;
		float offsetY = ry * kappa;

		float x2 = centerX + rx;
		float y2 = centerY + ry;

		ArrayList segments = new ArrayList();
		segments.addItem(new float[] {
				centerX - rx, centerY, centerX - rx, centerY - offsetY, centerX - offsetX,
				centerY - ry, centerX, centerY - ry
		});
		segments.addItem(new float[] {
				centerX, centerY - ry, centerX + offsetX, centerY - ry, x2,
				centerY - offsetY, x2, centerY
		});
		segments.addItem(new float[] {
				x2, centerY, x2, centerY + offsetY, centerX + offsetX,
				y2, centerX, y2
		});
		segments.addItem(new float[] {
				centerX, y2, centerX - offsetX, y2, centerX - rx,
				centerY + offsetY, centerX - rx, centerY
		});
		return segments;
	}

	public static PointF rotatePoint(PointF source, PointF center, float angleDegrees) {
		PointF output;
		double distance, distanceX, angleDeg;
		double rx, ry;
		distanceX = MathHelper.abs(source.getX() - center.getX());
		angleDeg = MathHelper.atan(MathHelper.abs(source.getY() - center.getY()) / distanceX) * 180 / Math.PI;

		distance =
				MathHelper.sqrt(MathHelper.pow(
						CultureUtil.toDouble(source.getX() - center.getX()), 2) + MathHelper.pow(
						CultureUtil.toDouble(source.getY() - center.getY()), 2));

		rx = distance * MathHelper.cos((angleDeg + angleDegrees) * Math.PI / 180);
		ry = distance * MathHelper.sin(((angleDeg + angleDegrees) * Math.PI / 180));

		output = new PointF((float) rx, (float) ry);
		return output;
	}
}
