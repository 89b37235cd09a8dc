/*
 * Strokes paths, rectangles and point lists and forwards text drawing, with strokePath as the hub
 * that most stroke overloads reach. strokePath saves the current transform and restores it in a
 * finally block. Pens thinner than 1.5 under antialias mode 2 or 4 are turned into a one-unit
 * outline in device space and filled. Other paths may first pass through simplifySegments, which
 * calls tryStraighten on each subpath, and through offsetPolygon. Paths whose pen has line ends go
 * through strokeSubpath, one subpath at a time, before drawStroke. strokeRect instead calls
 * drawOutline directly, and the drawText overloads fill in an infinite box or a null format.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.internal.graphics.Renderer;
import com.aspose.slides.internal.util.Ref;
import com.aspose.slides.internal.graphics.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.graphics.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.graphics.geometry.drawing.LineEnd;
import com.aspose.slides.internal.platform.core.math.geom.GeometryUtils;
import java.awt.geom.Rectangle2D;

public final class ShapeRenderer implements Renderer
{
	private static float dpiScaleY;

	private float scale = 1;

	// Replaces a closed subpath that is nearly axis-aligned and thinner than 1.5 device units by a curve path.
	private boolean tryStraighten(Ref<GraphicsPath> path)
	{
		GraphicsPath gp = path.value;
		if (!gp.isClosed())
		{
			return false;
		}
		// The bounding box's lower-left and upper-right corners give the diagonal whose angle
		// decides whether the shape is nearly flat or nearly upright.
		PointF2 start = new PointF2((float)gp.getBounds2D().getMinX(), (float)gp.getBounds2D().getMaxY());
		PointF2 end = new PointF2((float)gp.getBounds2D().getMaxX(), (float)gp.getBounds2D().getMinY());
		PointF2 p1 = gp.getPoints()[0];
		PointF2 p2 = gp.getEndPoint();
		// 0x80 flags the point that closes a subpath
		boolean closed = (gp.getSegmentTypes()[gp.getSegmentTypes().length - 1] & 0x80) != 0;
		// Works on a deep clone so the rotation and the current matrix never alter the subpath
		// that is kept when no replacement happens.
		GraphicsPath gp1 = (GraphicsPath)gp.deepClone();

		double angle = GeometryUtils.angleBetween(start, end);
		// The angle is in radians, as the comparison with PI/2 and the call to Math.toDegrees
		// show, so eps is about one degree. A box 100 wide and 1 tall has a diagonal about 0.01
		// radians from horizontal and passes.
		double eps = 0.0175f;
		if ((angle <= eps && angle >= -eps) || (Math.abs(angle - Math.PI / 2) <= eps) || (Math.abs(angle + Math.PI / 2) <= eps))
		{
			// Undoes the diagonal's tilt and then applies the renderer's matrix, so the 1.5 limit
			// is measured in device units, not path units.
			AffineMatrix m = new AffineMatrix();
			m.rotate(-(float)Math.toDegrees(angle));
			gp1.transform(m);
			gp1.transform(this.getMatrix());
			Bounds b = new Bounds((float)gp1.getBounds2D().getMinX(), (float)gp1.getBounds2D().getMinY(), (float)gp1.getBounds2D().getWidth(), (float)gp1.getBounds2D().getHeight());

			if (b.getWidth() < 1.5f || b.getHeight() < 1.5f)
			{
				path.value = buildCurvePath(start, end, p1, p2, closed);
				return true;
			}
		}
		return false;
	}
	private GraphicsPath simplifySegments(GraphicsPath path)
	{
		// Only closed curved paths are examined. Any other path, and a closed curved path where no
		// subpath was replaced, comes back as the same instance.
		if (path.isCurved() && path.isClosed())
		{
			GraphicsPath[] gps = path.split(false);
			boolean f = false;

			for (int i = 0; i < gps.length; i++)
			{
				Ref<GraphicsPath> gp = new Ref<GraphicsPath>(gps[i]);
				if (this.tryStraighten(gp))
				{
					f = true;
					gps[i] = gp.value;
				}
			}
			if (!f)
			{
				return path;
			}

			// Subpaths are appended with connect set to false so each stays a separate figure in
			// the rebuilt path.
			GraphicsPath result = new GraphicsPath();

			for (GraphicsPath gp : gps)
			{
				result.append(gp, false);
			}
			return result;
		}

		return path;
	}
	/**
	 * Moves a vertex along the bisector of the corner formed by the edges prev-to-current and
	 * current-to-next, far enough that both edges shift by half the given distance.
	 */
	private static PointF2 computeOffsetPoint(PointF2 p, PointF2 current, PointF2 t, float distance, boolean inside)
	{
		double a1 = GeometryUtils.angleBetween(p, current);
		double a2 = GeometryUtils.angleBetween(current, t);

		// Both edge angles are brought into 0 to 2*PI so their difference gives the interior angle
		// without wrapping.
		if (a1 < 0)
		{
			a1 += 2 * Math.PI;
		}
		if (a2 < 0)
		{
			a2 += 2 * Math.PI;
		}
		// Example: edges at angles 0 and PI/2 give interior PI/2. With distance 4, dist is 2 /
		// sin(PI/4), about 2.83. As the corner gets sharper, the sine nears zero and dist grows
		// without bound.
		double interior = Math.PI - a2 + a1;
		double dist = distance / 2 / Math.cos(Math.PI / 2 - interior / 2);
		if (inside)
		{
			dist = -dist;
		}
		PointF2 res = GeometryUtils.offsetPoint(current, a1 - interior / 2, dist);
		return res;
	}

	/**
	 * Tests every pair of edges of the closed polygon, where edge i runs from points[i] to the
	 * next point and the last edge wraps to points[0]. Pairs that share a vertex are skipped.
	 */
	private static boolean hasSelfIntersection(PointF2[] points)
	{
		for (int i = 0; i < points.length; i++)
		{
			for (int j = 0; j < points.length; j++)
			{
				if (i != j && i != j + 1 && i != j - 1)
				{
					int r = i < points.length - 1 ? i + 1 : 0;
					int t = j < points.length - 1 ? j + 1 : 0;
					// Excludes the wrap-around neighbours, such as the last edge and edge 0, which
					// the index test above does not catch.
					if (i != t && !(j == r))
					{
						PointF2 p = GeometryUtils.intersect(points[i], points[r], points[j], points[t]);
						if (p != null && GeometryUtils.onSegment(points[i], points[r], p) && GeometryUtils.onSegment(points[j], points[t], p))
						{
							return true;
						}
					}

				}
			}
		}

		return false;
	}

	// Shifts each vertex by half the line width, keeping the variant with the shorter perimeter.
	private static GraphicsPath offsetPolygon(GraphicsPath path, float distance)
	{
		// Distances of 1 or less, fewer than three points, filled paths and open paths are
		// returned unchanged.
		if (distance <= 1 || path.getPointCount() < 3 || path.isFilled() || !path.isClosed())
		{
			return path;
		}
		PointF2[] points = path.getPoints();
		byte[] types = path.getSegmentTypes();
		// Offsetting a self-intersecting outline could fold it further, so such paths are left as
		// they are.
		if (hasSelfIntersection(points))
		{
			return path;
		}

		PointF2[] resPoints = new PointF2[points.length];
		byte[] resTypes = new byte[types.length];

		for (int i = 0; i < resPoints.length; i++)
		{
			// Neighbour indices wrap, so vertex 0 uses the last point as its predecessor and the
			// last vertex uses point 0 as its successor.
			int l = i > 0 ? i - 1 : resPoints.length - 1;
			int r = i < resPoints.length - 1 ? i + 1 : 0;

			PointF2 offsetPoint = computeOffsetPoint(points[l], points[i], points[r], distance, true);
			resPoints[i] = offsetPoint;
			resTypes[i] = types[i];
		}
		// Each perimeter is the sum of the consecutive edges plus the closing edge from the last
		// point to the first.
		float perimeterS = GeometryUtils.sumLengths(points, 0, points.length) +
				GeometryUtils.distance(points[points.length - 1], points[0]);
		float resPerimeterS = GeometryUtils.sumLengths(resPoints, 0, resPoints.length) +
				GeometryUtils.distance(resPoints[resPoints.length - 1], resPoints[0]);
		GraphicsPath result = null;
		if (resPerimeterS < perimeterS)
		{
			result = new GraphicsPath(resPoints, resTypes);
		}
		else
		{
			// Which sign moves points inward depends on the polygon's winding, so the vertices are
			// recomputed with the opposite sign. The segment types stay the same.
			for (int i = 0; i < resPoints.length; i++)
			{
				int l = i > 0 ? i - 1 : resPoints.length - 1;
				int r = i < resPoints.length - 1 ? i + 1 : 0;
				PointF2 offsetPoint = computeOffsetPoint(points[l], points[i], points[r], distance, false);
				resPoints[i] = offsetPoint;
			}
			result = new GraphicsPath(resPoints, resTypes);
		}
		return result;
	}

	/**
	 * Returns the matrix in force before any change so the caller can put it back. The scale is
	 * replaced only when it differs from 1 by more than 0.001.
	 */
	private AffineMatrix normalizeScale()
	{
		AffineMatrix saved = this.getMatrix();
		float sy = ShapeRenderer.convertUnitsSimple(2, this.getUnit(), this.getDpiY(), 1f);
		if (Math.abs(sy - 1f) > 0.001)
		{
			this.setTransform2(new AffineMatrix(sy, 0, 0, sy, 0, 0), 1);
		}
		return saved;
	}

	public void strokePath(Graphics pen, GraphicsPath path)
	{
		if (pen == null)
		{
			throw new ArgumentNullException("Value of 'pen' cannot be null");
		}
		if (path == null)
		{
			throw new ArgumentNullException("Value of 'path' cannot be null");
		}
		AffineMatrix saved = this.getMatrix();
		try
		{
			// Transforms a clone of the path by the saved matrix first, so the pen width of 1
			// applies in device units. Pen and path are cloned so the caller's objects stay
			// unchanged.
			if (pen.getLineWidth() < 1.5f && (this.getAntialias() == 4 || this.getAntialias() == 2))
			{
				this.restore();
				GraphicsPath p = (GraphicsPath)path.deepClone();
				p.transform(saved);
				GraphicsPath p1 = (GraphicsPath)p.deepClone();
				Graphics pen1 = (Graphics)pen.deepClone();
				pen1.setLineWidth(1);
				p1.applyPen(pen1);
				this.fillPath(pen1.getBrush(), p1);
				return;
			}
			// Data with fewer than two entries is drawn as it is, with no simplification or line
			// ends.
			if (path.getData().size() < 2)
			{
				this.drawStroke(pen, path, path);
				return;
			}
			if (path.getData().size() >= 3)
			{
				path = this.simplifySegments(path);
			}
			// Segment types are read after simplification, and offsetPolygon keeps the types, so
			// these counts stay valid for the final path.
			byte[] types = path.getSegmentTypes();
			int[] subpathStarts = new int[types.length];
			int subPathCount = 0;
			int closeCount = 0;
			for (int i = 0; i < types.length; i++)
			{
				// Type 0 starts a subpath. Example: types starting with 0 at indexes 0 and 4 give
				// subpathStarts {0, 4} and subPathCount 2.
				if (types[i] == 0)
				{
					subpathStarts[subPathCount++] = i;
				}
				if ((types[i] & 0x80) != 0)
				{
					closeCount++;
				}
			}

			if (subPathCount == 1 && closeCount == 1 && pen.getCapStyle() == 1)
			{
				path = offsetPolygon(path, pen.getLineWidth());
			}

			LineEnd[] lends = pen.getLineEnds();
			if (lends[0] == null && lends[1] == null)
			{
				this.drawStroke(pen, path, path);
				return;
			}
			// With line ends present, each subpath is stroked separately so every subpath gets its
			// own start and end decorations.
			if (subPathCount == 1)
			{
				this.strokeSubpath(pen, path);
				return;
			}
			PointF2[] points = path.getPoints();
			for (int i = 0; i < subPathCount; i++)
			{
				// The last subpath runs to the end of the types array. With 9 types and starts {0,
				// 4}, the lengths are 4 and 5.
				int len = (i == subPathCount - 1) ? types.length - subpathStarts[i] : subpathStarts[i + 1] - subpathStarts[i];
				byte[] sbtypes = new byte[len];
				PointF2[] sbpoints = new PointF2[len];

				for (int j = 0; j < len; j++)
				{
					sbpoints[j] = points[subpathStarts[i] + j].copy();
					sbtypes[j] = types[subpathStarts[i] + j];
				}
				GraphicsPath pg = new GraphicsPath(sbpoints, sbtypes);
				this.strokeSubpath(pen, pg);
			}
		}
		finally
		{
			// Restores the transform even after the early returns and the thin-pen branch, which
			// calls restore.
			this.setMatrix(saved);
		}
	}

	private void strokeSubpath(Graphics pen, GraphicsPath path)
	{
		if (path == null)
		{
			throw new ArgumentNullException("Value of 'path' cannot be null");
		}
		// Paths with fewer than two data entries get no line ends.
		boolean hasEnds = !path.getData().isEmpty() && path.getData().size() >= 2;
		LineEnd[] leds = hasEnds ? pen.getLineEnds() : new LineEnd[] {null, null};
		GraphicsPath p = (GraphicsPath)path.deepClone();
		GraphicsPath[] pe = new GraphicsPath[] {p, p};

		// An end is built only when the pen has width or the end has its own cap.
		if (leds[0] != null && (pen.getLineWidth() > 0 || (leds[0].getCap() != null)))
		{
			pe = LineEnd.buildEnds(p, pen.getJoinStyle(), leds[0], true);
		}
		// The end decoration is built on pe[1] from the start step, and its returned pair is what
		// drawStroke receives.
		if (leds[1] != null && (pen.getLineWidth() > 0 || (leds[1].getCap() != null)))
		{
			pe = LineEnd.buildEnds(pe[1], pen.getJoinStyle(), leds[1], false);
		}

		this.drawStroke(pen, pe[0], pe[1]);
	}

	public void strokeRounded(Graphics pen, GraphicsPath path)
	{
		if (path == null)
		{
			throw new ArgumentNullException("Value of 'path' cannot be null");
		}
		// Coordinates are stored as interleaved x, y pairs. Each point's x and y are rounded to
		// whole numbers in the path's own data before drawing.
		for (int i = 0; i < path.getPointCount(); i++)
		{
			path.getData().getCoords()[i * 2] = Math.round(path.getData().getCoords()[i * 2]);
			path.getData().getCoords()[i * 2 + 1] = Math.round(path.getData().getCoords()[i * 2 + 1]);
		}
		this.drawPenShape(pen, path, null, true);
	}
	public void strokeRectBcOffset(Graphics pen, IntRect bounds, float wOffset, float hOffset)
	{
		this.strokeRectCoords(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), wOffset, hOffset);
	}

	public void strokeRectBdOffset(Graphics pen, Bounds bounds, float wOffset, float hOffset)
	{
		this.strokeRectCoords(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), wOffset, hOffset);

	}

	/**
	 * The offset rectangle goes through strokePath, so it gets the same thin-pen, offset and
	 * line-end handling as any path.
	 */
	public void strokeRectCoords(Graphics pen, float x, float y, float w, float h, float wOffset, float hOffset)
	{
		GraphicsPath path = new GraphicsPath();
		path.addRectOffset(x, y, w, h, wOffset, hOffset);
		this.strokePath(pen, path);
	}
	public void strokeRectCoordsInt(Graphics pen, int x, int y, int w, int h, int wOffset, int hOffset)
	{
		this.strokeRectCoords(pen, x, y, w, h, wOffset, hOffset);
	}
	public void strokeSegments(Graphics pen, Point[] pntArray)
	{
		GraphicsPath path = new GraphicsPath();
		path.addPoints(pntArray);
		this.strokePath(pen, path);
	}
	public void strokePoints(Graphics pen, PointF2[] pntArray)
	{
		GraphicsPath path = new GraphicsPath();
		path.addPointsF(pntArray);
		this.strokePath(pen, path);
	}
	public void strokeRectBd(Graphics pen, Bounds rect)
	{
		this.strokeRect(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	public void strokeRectBc(Graphics pen, IntRect rect)
	{
		this.strokeRectInt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	public void strokeRect(Graphics pen, float x, float y, float w, float h)
	{
		// Rectangles with zero or negative width or height draw nothing. The rest go to
		// drawOutline rather than strokePath.
		if (w > 0 && h > 0)
		{
			this.drawOutline(pen, new Rectangle2D.Float(x, y, w, h));
		}
	}

	public void strokeRectInt(Graphics pen, int x, int y, int w, int h)
	{
		this.strokeRect(pen, x, y, w, h);
	}

	public void strokeRectBdArray(Graphics pen, Bounds[] rectArray)
	{
		for (Bounds rect : rectArray)
				this.strokeRect(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	public void strokeRectBcArray(Graphics pen, IntRect[] rectArray)
	{
		for (IntRect rect : rectArray)
				this.strokeRectInt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}




	public void drawTextBd(String text, FontSpec font, ParagraphStyle color, Bounds rect)
	{
		this.drawText(text, font, color, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), null);
	}

	public void drawTextBb(String text, FontSpec font, ParagraphStyle color, PointF2 point)
	{
		// Point-based overloads pass infinite width and height, so the text box has no limit in
		// either direction.
		this.drawText(text, font, color, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public void drawTextBbFormat(String text, FontSpec font, ParagraphStyle color, PointF2 point, TextFormat format)
	{
		this.drawText(text, font, color, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
	}

	public void drawTextBdFormat(String text, FontSpec font, ParagraphStyle color, Bounds rect, TextFormat format)
	{
		this.drawText(text, font, color, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), format);
	}

	public void drawTextAt(String text, FontSpec font, ParagraphStyle color, float x, float y)
	{
		this.drawText(text, font, color, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public void drawTextAtFormat(String text, FontSpec font, ParagraphStyle color, float x, float y, TextFormat format)
	{
		this.drawText(text, font, color, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
	}
}
