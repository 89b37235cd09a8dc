/*
 * Turns a ShapeSource into a GraphicsPath. buildPath walks each figure, sends every visible item
 * by its runtime type to an append helper, and closes the figures marked closed. Rectangles,
 * rounded rectangles, arcs and text are drawn in a temporary path in unrotated coordinates, placed
 * by appendOutline with a transform built from three of the item's corners, then added to the main
 * path and disposed. Polylines, curves, Bezier segments and plain boxes are added directly from
 * converted points. On success the caller owns the returned path; on failure the path is disposed
 * before the exception escapes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.codec.MatrixHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.Operators;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ShapeSource;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.graphics.ShapeItem;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.graphics.PathSegment;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ItemCollection;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.segments.BezierSegment;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.BezierPolyline;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.Box;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.Frame;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.IArc;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.LabeledQuad;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.Polyline;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.Quad;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.RoundedRectangle;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes.SmoothPolyline;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.text.StringFormatConverter;

public final class GraphicsPathBuilder
{
	/**
	 * A null source returns null without allocating a path.
	 */
	public static com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath buildPath(ShapeSource source)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath = null;
		if (source != null)
		{
			graphicsPath = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath();
			// Stays true until every figure has been appended, so an exception anywhere makes the
			// finally block dispose the half-built path. Clearing it as the last step hands
			// ownership to the caller.
			boolean disposeGraphicsPath = true;
			try
			{
				graphicsPath.setFillMode(source.getFillMode());
				for (ItemCollection item : source.getFigures())
				{
					// Each ItemCollection begins a new figure, so its shapes are not joined to
					// those of the previous collection.
					graphicsPath.startFigure();
					for (ShapeItem pathItem : item.getItemsArray())
					{
						// Hidden items are skipped entirely, but the figure is still started and,
						// if marked closed, still closed.
						if (pathItem.isVisible())
						{
							// The first matching test wins, so an item that passes more than one
							// check is appended only by the earliest branch. An item that matches
							// none of them is silently dropped.
							if (Operators.is(pathItem, SmoothPolyline.class))
							{
								appendCurve(graphicsPath, (SmoothPolyline)Operators.as(pathItem, SmoothPolyline.class));
							}
							else if (Operators.is(pathItem, BezierPolyline.class))
							{
								appendSegments(graphicsPath, (BezierPolyline)Operators.as(pathItem, BezierPolyline.class));
							}
							else if (Operators.is(pathItem, Polyline.class))
							{
								appendPolyline(graphicsPath, (Polyline)Operators.as(pathItem, Polyline.class));
							}
							else if (Operators.is(pathItem, LabeledQuad.class))
							{
								appendTextPath(graphicsPath, (LabeledQuad)Operators.as(pathItem, LabeledQuad.class));
							}
							else if (Operators.is(pathItem, IArc.class))
							{
								appendArc(graphicsPath, (IArc)Operators.as(pathItem, IArc.class));
							}
							else if (Operators.is(pathItem, RoundedRectangle.class))
							{
								appendRoundedRectangle(graphicsPath, (RoundedRectangle)Operators.as(pathItem, RoundedRectangle.class));
							}
							else if (Operators.is(pathItem, Frame.class))
							{
								appendRectangle(graphicsPath, (Frame)Operators.as(pathItem, Frame.class));
							}
							else if (Operators.is(pathItem, Box.class))
							{
								appendQuad(graphicsPath, (Box)Operators.as(pathItem, Box.class));
							}
						}
					}

					// Whether to close depends on the collection alone, regardless of whether any
					// item was appended.
					if (item.isClosed())
					{
						graphicsPath.closeFigure();
					}
				}
				disposeGraphicsPath = false;
			}
			finally
			{
				if (disposeGraphicsPath)
				{
					graphicsPath.dispose();
				}
			}
		}

		return graphicsPath;
	}

	private static void appendQuad(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, Box quad)
	{
		// The corners go in perimeter order (top-left, top-right, bottom-right, bottom-left) so
		// the polygon does not cross itself. These points are used as given, with no further
		// transform.
		graphicsPath.addPolygon(PointConverter.toPoints(new PathPoint[] {quad.getTopLeft(), quad.getTopRight(), quad.getBottomRight(), quad.getBottomLeft()}));
	}

	private static void appendRectangle(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, Frame rectangle)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath outlineGp = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath();
		try
		{
			// The rectangle is built from the top-left corner plus width and height; any rotation
			// comes later from appendOutline.
			com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF rect = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF(rectangle.getTopLeft().getX(), rectangle.getTopLeft().getY(), (float)rectangle.getWidth(),
				(float)rectangle.getHeight());
			outlineGp.addRectangle(rect);
			// Transforming the temporary path instead of graphicsPath keeps the placement from
			// moving shapes already in the main path.
			appendOutline(outlineGp, rectangle);
			graphicsPath.addPath(outlineGp, true);
		}
		finally
		{
			outlineGp.dispose();
		}
	}

	private static void appendRoundedRectangle(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, RoundedRectangle roundedRectangle)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath outlineGp = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath();
		try
		{
			// Corner width and height pass through as the rounding sizes; placement and rotation
			// are applied afterwards, as for a plain rectangle.
			outlineGp.addRoundedRectangle(roundedRectangle.getTopLeft().getX(), roundedRectangle.getTopLeft().getY(), (float)roundedRectangle.getWidth(),
				(float)roundedRectangle.getHeight(), roundedRectangle.getCornerWidth(), roundedRectangle.getCornerHeight());

			appendOutline(outlineGp, roundedRectangle);
			graphicsPath.addPath(outlineGp, true);
		}
		finally
		{
			outlineGp.dispose();
		}
	}

	private static void appendArc(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, IArc circleArc)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath outlineGp = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath();
		try
		{
			com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF rect = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF(circleArc.getTopLeft().getX(), circleArc.getTopLeft().getY(), (float)circleArc.getWidth(),
				(float)circleArc.getHeight());

			// The arc gets its own figure inside the temporary path, so the closeFigure below
			// affects only the arc.
			outlineGp.startFigure();
			outlineGp.addArc(rect, circleArc.getStartAngle(), circleArc.getSweepAngle());

			appendOutline(outlineGp, circleArc);
			// A closed arc is closed inside the temporary path and added with false. An open arc
			// is added with true, the same flag the other outlined shapes use.
			if (circleArc.isClosed())
			{
				outlineGp.closeFigure();
				graphicsPath.addPath(outlineGp, false);
			}
			else
			{
				graphicsPath.addPath(outlineGp, true);
			}
		}
		finally
		{
			outlineGp.dispose();
		}
	}

	private static void appendPolyline(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, Polyline polyline)
	{
		// Closed polylines become polygons, which join the last point back to the first; open ones
		// become connected runs of lines.
		if (polyline.isClosed())
		{
			graphicsPath.addPolygon(PointConverter.toPoints(polyline.getPoints()));
		}
		else
		{
			graphicsPath.addLines(PointConverter.toPoints(polyline.getPoints()));
		}
	}

	private static void appendSegments(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, BezierPolyline polylineSegments)
	{
		for (PathSegment bezierSegment : polylineSegments.getSegments())
		{
			if (Operators.is(bezierSegment, BezierSegment.class))
			{
				BezierSegment segment = (BezierSegment)Operators.as(bezierSegment, BezierSegment.class);
				// A Bezier segment contributes its start point, two control points and end point.
				// Any other segment type becomes a straight line using only its start and end.
				graphicsPath.addBezier(PointConverter.toPoint(segment.getStartPoint()), PointConverter.toPoint(segment.getControlPoint1()), PointConverter.toPoint(segment.getControlPoint2()), PointConverter.toPoint(segment.getEndPoint()));
			}
			else
			{
				graphicsPath.addLine(PointConverter.toPoint(bezierSegment.getStartPoint()), PointConverter.toPoint(bezierSegment.getEndPoint()));
			}
		}
	}

	private static void appendCurve(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, SmoothPolyline curve)
	{
		// The points are converted once per call, and the item's tension passes unchanged to
		// whichever call the closed flag selects.
		if (curve.isClosed())
		{
			graphicsPath.addClosedCurve(PointConverter.toPoints(curve.getPoints()), curve.getTension());
		}
		else
		{
			graphicsPath.addCurve(PointConverter.toPoints(curve.getPoints()), curve.getTension());
		}
	}

	private static void appendTextPath(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath graphicsPath, LabeledQuad text)
	{
		// The layout rectangle comes from the top-left corner, width and height; the text's
		// rotation is applied afterwards by appendOutline.
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF rect = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF(text.getTopLeft().getX(), text.getTopLeft().getY(), (float)text.getWidth(),
			(float)text.getHeight());

		// createFont returns null for a null style, which is why the outer finally checks for null
		// before disposing.
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance descriptor = FontConverter.createFont(text.getStyle());
		try
		{
			com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath textPath = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath();
			try
			{
				// The string is laid out inside rect using the font's metrics, style and size,
				// with the item's options converted to a string format.
				textPath.addString(text.getLabel(), descriptor.getFontMetrics(), descriptor.getStyle(), descriptor.getSize(), rect, StringFormatConverter.toStringFormat(text.getOptions()));
				appendOutline(textPath, text);
				graphicsPath.addPath(textPath, true);
			}
			finally
			{
				textPath.dispose();
			}
		}
		finally
		{
			// The nested finally blocks release the text path first and the font second, each even
			// if the inner steps throw.
			if (descriptor != null)
			{
				descriptor.dispose();
			}
		}
	}

	private static void appendOutline(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.GraphicsPath gp, Quad outline)
	{
		// Only top-left, top-right and bottom-left are passed to createTransform; three points are
		// enough to fix an affine map, so the bottom-right corner is not used.
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.IdentityMatrix rotation = MatrixHelper.createTransform(outline.getTopLeft(), outline.getTopRight(), outline.getBottomLeft());
		try
		{
			gp.transform(rotation);
		}
		finally
		{
			// The matrix is disposed even if transform throws.
			rotation.dispose();
		}
	}
}
