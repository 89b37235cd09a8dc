/*
 * Builds a ClipPath from canvas-style drawing calls and tracks a current point that each new
 * segment starts from. moveTo starts a new figure. lineTo, addBezier and the arc and ellipse
 * methods append segments from the current point and then update it. arcTo works out a circle that
 * rounds the corner between two lines, then hands off to the arc code. Angles arrive in radians
 * and are converted to degrees for ClipPath.addArc; reset disposes the path and clears the current
 * point.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ClipPath;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ClipRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BarcodeSymbol;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class PathBuilder implements BarcodeSymbol {
	/**
	 * addRotatedEllipse swaps this out for a scratch path and puts it back in a finally block.
	 */
	private ClipPath path;
	/**
	 * Null until the first move, line or shape is added.
	 */
	private Point2 currentPoint;

	/**
	 * Returns EMPTY instead of null, so a lineTo before any move starts at EMPTY. Use
	 * hasCurrentPoint to tell the two cases apart.
	 */
	public Point2 getCurrentPoint() {
		return currentPoint == null ? Point2.EMPTY : currentPoint;
	}

	public boolean hasCurrentPoint() {
		return currentPoint != null;
	}

	/**
	 * Closes the open figure. If the path has points, the current point moves to the last one; an
	 * empty path leaves the current point unchanged.
	 */
	public void beginFigure() {
		this.path.closeFigure();
		if (this.path.getPointCount() != 0) {
			this.currentPoint = this.path.getLastPoint().copy();
		}
	}

	/**
	 * Gives the clone its own copy of the current point and the path's deepClone.
	 */
	@Override
	public Object deepClone() {
		PathBuilder builder2 = new PathBuilder();
		builder2.currentPoint = this.currentPoint == null ? null : this.currentPoint.copy();
		builder2.path = (ClipPath) this.path.deepClone();
		return builder2;
	}

	/**
	 * Starts a figure but adds no point. The first segment of the figure comes from the next line
	 * or arc call.
	 */
	public void moveTo(Point2 start) {
		path.startFigure();
		currentPoint = start.copy();
	}

	public void addRotatedEllipse(float cx, float cy, float rx, float ry, float theta, float thetaD, float thetaE, boolean first) {
		float y;
		float x;
		// When the path already has content, draws a line to the start of the unrotated ellipse
		// and begins a new figure there.
		if (first && !isEmpty()) {
			float xFirst = cx + (rx * ((float) MathUtils.cos(thetaD)));
			float yFirst = cy + (ry * ((float) MathUtils.sin(thetaD)));
			Point2 pointStart = new Point2(xFirst, yFirst);
			lineTo(pointStart.copy());
			moveTo(pointStart.copy());
		}
		ClipPath oldPath = path;
		try {
			// A rotated ellipse is drawn around the origin into a scratch path. It is rotated
			// about its own centre before being moved to (cx, cy).
			if (theta != 0f) {
				path = new ClipPath();
				x = y = 0f;
			} else {
				x = cx;
				y = cy;
			}
			addEllipse(x, y, rx, ry, thetaD, thetaE, first);
			if (theta != 0f) {
				ClipRectangle transform = new ClipRectangle();
				// 57.29577951308232 is 180/pi. For example, theta 0.5 becomes about 28.65 degrees.
				transform.rotate((float)(theta * 57.29577951308232));
				path.transform(transform);
				// The last two arguments carry cx and cy, which move the origin-centred ellipse to
				// its centre.
				transform = new ClipRectangle(1f, 0f, 0f, 1f, cx, cy);
				path.transform(transform);
				// The rotated scratch path is appended to the original path.
				oldPath.addPath(path, false);
				if (path.getPointCount() != 0) {
					currentPoint = path.getLastPoint().copy();
				}
			}
		}
		finally {
			// Restores the original path even if drawing throws. When first is set, it also moves
			// to the end of the unrotated ellipse and draws a line to that same point. Because of
			// the nudge in lineTo, an end at (10,5) yields a tiny segment to (10.001,5).
			path = oldPath;
			if (first) {
				float xLast = cx + (rx * ((float) MathUtils.cos(thetaE)));
				float yLast = cy + (ry * ((float) MathUtils.sin(thetaE)));
				Point2 pointEnd = new Point2(xLast, yLast);
				moveTo(pointEnd.copy());
				lineTo(pointEnd.copy());
			}
		}
	}

	/**
	 * If a current point exists, draws a line to the arc's start point, then sweeps from thetaD to
	 * thetaE. The first flag sets the sweep sign in addEllipse.
	 */
	public void addArc(float cx, float cy, float r, float thetaD, float thetaE, boolean first) {
		double y;
		if (hasCurrentPoint()) {
			float x = cx + r * (float) MathUtils.cos(thetaD);
			y = cy + (r * ((float) MathUtils.sin(thetaD)));
			Point2 point = new Point2(x, (float)y);
			lineTo(point);
		}
		addCircularArc(cx, cy, r, thetaD, thetaE, first);
	}

	/**
	 * Rounds the corner at (x1,y1) between the line from the current point and the line toward
	 * (x2,y2), using a circle of radius r. A negative r adds nothing. With no current point, the
	 * corner becomes the start.
	 */
	public void arcTo(float x1, float y1, float x2, float y2, float r) {
		if (r >= 0f) {
			if (!hasCurrentPoint()) {
				Point2 point1 = new Point2(x1, y1);
				moveTo(point1);
			}
			float x0 = getCurrentPoint().getX();
			float y0 = getCurrentPoint().getY();
			// Degenerate input (current point at the corner, corner at the end point, or zero
			// radius) only adds a line to the corner.
			if (((x0 != x1) || (y0 != y1)) && ((x1 != x2) || (y1 != y2)) && (r != 0f)) {
				// This is twice the signed triangle area; zero means the three points are
				// collinear. For example, (0,0), (1,1) and (2,2) give 0+2-2 = 0.
				float part_area = ((x0 * (y1 - y2)) + (x1 * (y2 - y0))) + (x2 * (y0 - y1));
				if (part_area / 2f == 0f) {
					Point2 point1 = new Point2(x1, y1);
					lineTo(point1);
				} else {
					// b_angle is half the turn between the two lines, and r/tan(b_angle) is the
					// distance from the corner to each tangent point. For current point (0,0),
					// corner (10,0), end (10,10) and r 2: b_angle is pi/4, b_len is 2, and the
					// tangent points are (8,0) and (10,2).
					double b_angle = (MathUtils.atan2(y1 - y0, x1 - x0) - MathUtils.atan2(y1 - y2, x1 - x2)) / 2D;
					double b_len = MathUtils.abs((r * 1f) / MathUtils.tan(b_angle));
					float xDiffB = x0 - x1;
					float yDiffB = y0 - y1;
					double pathLenong = MathUtils.sqrt((xDiffB * xDiffB) + (yDiffB * yDiffB));
					float xOnPathB = (float) (x1 + ((xDiffB / pathLenong) * b_len));
					float yOnPathB = (float) (y1 + ((yDiffB / pathLenong) * b_len));
					// Skips the line when the first tangent point is already the current point.
					if ((xOnPathB != x0) || (yOnPathB != y0)) {
						Point2 point = new Point2(xOnPathB, yOnPathB);
						lineTo(point);
					}
					float xDiffA = x2 - x1;
					float yDiffA = y2 - y1;
					pathLenong = MathUtils.sqrt((xDiffA * xDiffA) + (yDiffA * yDiffA));
					float xOnPathA = (float) (x1 + ((xDiffA / pathLenong) * b_len));
					float yOnPathA = (float) (y1 + ((yDiffA / pathLenong) * b_len));
					float r2 = r * r;
					float k2 = (xOnPathA - xOnPathB) * (xOnPathA - xOnPathB);
					float k = k2 + ((yOnPathA - yOnPathB) * (yOnPathA - yOnPathB));
					float kLen = (float) MathUtils.sqrt(k);
					// The centre is the chord's midpoint moved along its perpendicular by sqrt(r^2
					// - (chord/2)^2). In the example, midpoint (9,1) moves by 1.414 to (8,2).
					float cx = (xOnPathB + xOnPathA) / 2f;
					float cy = (yOnPathB + yOnPathA) / 2f;
					cx += (float) MathUtils.sqrt(r2 - ((kLen / 2f) * (kLen / 2f))) * ((yOnPathB - yOnPathA) / kLen);
					cy += (float) MathUtils.sqrt(r2 - ((kLen / 2f) * (kLen / 2f))) * ((xOnPathA - xOnPathB) / kLen);
					float dx1B = x1 - cx;
					float dy1B = y1 - cy;
					pathLenong = MathUtils.sqrt((dx1B * dx1B) + (dy1B * dy1B));
					boolean anticlockwise = false;
					float thetaD;
					float thetaE;
					// If the corner lies within r of the candidate, the mirror-image centre is
					// used and the direction flag is set. In the example the distance is 2.83,
					// which is more than 2, so (8,2) is kept, with thetaD -pi/2 and thetaE 0.
					if (pathLenong <= r) {
						cx = (xOnPathB + xOnPathA) / 2f;
						cy = (yOnPathB + yOnPathA) / 2f;
						cx -= (float) MathUtils.sqrt(r2 - ((kLen / 2f) * (kLen / 2f))) * ((yOnPathB - yOnPathA) / kLen);
						cy -= (float) MathUtils.sqrt(r2 - ((kLen / 2f) * (kLen / 2f))) * ((xOnPathA - xOnPathB) / kLen);
						anticlockwise = true;
						thetaE = (float) MathUtils.atan2(yOnPathA - cy, xOnPathA - cx);
						thetaD = (float) MathUtils.atan2(yOnPathB - cy, xOnPathB - cx);
					} else {
						thetaD = (float) MathUtils.atan2(yOnPathB - cy, xOnPathB - cx);
						thetaE = (float) MathUtils.atan2(yOnPathA - cy, xOnPathA - cx);
					}
					addCircularArc(cx, cy, r, thetaD, thetaE, anticlockwise);
				}
			} else {
				Point2 point2 = new Point2(x1, y1);
				lineTo(point2);
			}
		}
	}

	public void lineTo(Point2 p) {
		// shift the end point slightly along x when it is not past the current point
		if ((getCurrentPoint().getX() - p.getX()) <= 0.01D && (getCurrentPoint().getY() - p.getY()) <= 0.01D) {
			// This changes the caller's own point object before any copy is taken.
			p.setX(p.getX() + 0.001f);
		}
		path.addLine(getCurrentPoint().copy(), p.copy());
		currentPoint = p.copy();
	}

	public boolean isEmpty() {
		return path.getPointCount() == 0;
	}

	/**
	 * Adds the rectangle's bounds as a closed shape, so no moveTo is needed first. The current
	 * point becomes the path's last point.
	 */
	public void appendPath(Rectangle2 rect) {
		this.path.addRectangle(rect.getBounds());
		this.currentPoint = this.path.getLastPoint().copy();
	}

	public void addCircularArc(float cx, float cy, float r, float thetaD, float thetaE, boolean first) {
		addEllipse(cx, cy, r, r, thetaD, thetaE, first);
	}

	public void addEllipse(float cx, float cy, float rx, float ry, float thetaD, float thetaE, boolean first) {
		// Equal start and end angles add nothing and leave the current point unchanged.
		if (FloatFormatter.areEqual(thetaD, thetaE)) {
			return;
		}
		float drawAngle = 6.2831855f; //The value in radians corresponding to 360° (2*PI)
		float theta = thetaE - thetaD;
		// With first set, the sweep is made zero or negative; otherwise it is kept positive. For
		// example, thetaD 0 and thetaE pi/2 with first give pi/2 - 2pi = -3pi/2. Without first,
		// the sweep stays pi/2, and -pi/2 becomes 3pi/2. Java's % keeps the sign of the dividend.
		if (first) {
			if (theta > 0f) {
				theta = (theta % drawAngle) - drawAngle;
			}
		} else if (theta <= 0f) {
			theta = (theta % drawAngle) + drawAngle;
		}
		// Passes the ellipse's bounding box: corner (cx - rx, cy - ry), width 2rx and height 2ry.
		path.addArc(cx - rx, cy - ry, 2f * rx, 2f * ry,
		//The angles are converted from radians to degrees before being passed to addArc
				(float) (thetaD * 57.29577951308232d), (57.29578f * theta));
		currentPoint = path.getLastPoint().copy();
	}

	public void addBezier(Point2 p1, Point2 p2, Point2 p3) {
		// When all four points match to two decimals, the curve collapses to a line. It gets the
		// same x nudge as lineTo, which changes the caller's p3. Otherwise a cubic runs from the
		// current point through p1 and p2 to p3.
		if (MathUtils.round(getCurrentPoint().getX(), 2) == MathUtils.round(p1.getX(), 2) 
				&& MathUtils.round(getCurrentPoint().getY(), 2) == MathUtils.round(p1.getY(), 2) 
				&& MathUtils.round(p1.getX(), 2) == MathUtils.round(p2.getX(), 2) 
				&& MathUtils.round(p1.getY(), 2) == MathUtils.round(p2.getY(), 2) 
				&& MathUtils.round(p2.getX(), 2) == MathUtils.round(p3.getX(), 2) 
				&& MathUtils.round(p2.getY(), 2) == MathUtils.round(p3.getY(), 2)) {
			if ((getCurrentPoint().getX() - p3.getX()) <= 0.01D && (getCurrentPoint().getY() - p3.getY()) <= 0.01D) {
				p3.setX(p3.getX() + 0.001f);
			}
			path.addLine(getCurrentPoint().copy(), p3.copy());
		} else {
			// Bezier branch
			path.addBezier(getCurrentPoint().copy(), p1.copy(), p2.copy(), p3.copy());
		}
		currentPoint = p3.copy();
	}

	/**
	 * Returns the live path, so changes made through it affect this builder.
	 */
	public ClipPath getPath() {
		return path;
	}

	public PathBuilder() {
		path = new ClipPath();
		currentPoint = null;
	}

	public void reset() {
		// The old path is disposed, so a path returned earlier by getPath is disposed too.
		path.dispose();
		path = new ClipPath();
		currentPoint = null;
	}
}
