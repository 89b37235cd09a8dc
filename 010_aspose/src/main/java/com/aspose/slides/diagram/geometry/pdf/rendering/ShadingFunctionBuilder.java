package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.diagram.drawing.GradientStop;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/** 
 Builds a shading function from the triangles formed by the shape outline and the anchor point.
*/
class ShadingFunctionBuilder implements PdfFunction
{
	/** 
	 The shape group.
	*/
	private ShapeGroup shape;

	/** 
	 The base function.
	*/
	private PdfFunction baseFunction;

	/** 
	 The composite function.
	*/
	private PdfFunction compositeFunction;

	/** 
	 The points.
	*/
	private PointF[] points;

	/** 
	 Typename of the function
	*/
	@Override
	public String getTypeName()
	{
		// compositeFunction is set by initialize, which the constructor always runs.
		return this.compositeFunction.getTypeName();
	}

	/** 
	 The start point.
	*/
	private PointF startPoint = new PointF();

	/** 
	 Initializes a new instance of the <see cref="ShadingFunctionBuilder" /> class.
	 
	 @param stops The stops.
	 @param shape The shape.
	 @param anchor The anchor.
	*/
	public ShadingFunctionBuilder(GradientStop[] stops, ShapeGroup shape, PointF anchor)
	{
		// The anchor is copied in, and everything else is derived once in initialize.
		this.shape = shape;
		this.baseFunction = new FunctionSet(stops);
		anchor.copyTo(this.startPoint);
		initialize();
	}

	/** 
	 Initialize function.
	*/
	private void initialize()
	{
		PointF startPublic = this.startPoint.copy();
		// Points are mapped into the 0 to 1 square of their bounds, and the anchor into the same
		// space: bounds (10, 20, 200, 100) turn anchor (110, 70) into (0.5, 0.5). Points all on
		// one horizontal or vertical line give a zero width or height, and so non-finite
		// coordinates.
		PointF[] points = collectPoints();
		RectangleF shapeBoundary = computeBounds(points).copy().copy();
		this.points = normalizePoints(points, shapeBoundary.getX(), shapeBoundary.getY(), shapeBoundary.getWidth(), shapeBoundary.getHeight());
		startPublic.setX((startPublic.getX() - shapeBoundary.getX()) / shapeBoundary.getWidth());
		startPublic.setY((startPublic.getY() - shapeBoundary.getY()) / shapeBoundary.getHeight());

		// The composite stitches together one triangle function per outline edge.
		PdfFunction[] functions = buildSegmentFunctions(this.points, startPublic.copy());
		this.compositeFunction = new StitchedFunction(functions);
	}

	/** 
	 Builds segment functions.
	 
	 @param points The points.
	 @param startPoint The start point.
	 @return The functions.
	*/
	private PdfFunction[] buildSegmentFunctions(PointF[] points, PointF startPoint)
	{
		// n points give n triangles: n - 1 from consecutive points, then the closing edge between
		// the last and first points in the final slot. With no points, points[0] throws; a single
		// point yields one degenerate triangle.
		PdfFunction[] functions = new PdfFunction[ArrayUtil2.wrap(points).size()];
		PointF prevPoint = new PointF();
		PointF currPoint = new PointF();
		points[0].copyTo(prevPoint);

		FunctionWrapper baseWrapper = new FunctionWrapper(this.baseFunction);

		for (int j = 1; j < ArrayUtil2.wrap(points).size(); j++)
		{
			points[j].copyTo(currPoint);
			// The second vertex of every triangle is the anchor. Copies are passed because
			// prevPoint and currPoint are reused.
			functions[j - 1] = createTriangle(baseWrapper, prevPoint.copy(), startPoint.copy(), currPoint.copy());
			currPoint.copyTo(prevPoint);
		}

		points[ArrayUtil2.wrap(points).size() - 1].copyTo(prevPoint);
		points[0].copyTo(currPoint);
		functions[ArrayUtil2.wrap(functions).size() - 1] = createTriangle(baseWrapper, currPoint.copy(), startPoint.copy(), prevPoint.copy());
		return functions;
	}

	/** 
	 Computes the boundary rectangle.
	 
	 @param points The points.
	 @return Boundary rectangle.
	*/
	private static RectangleF computeBounds(PointF[] points)
	{
		// Null or empty input gives a default RectangleF. The maxima start at -Float.MAX_VALUE so
		// negative coordinates are found.
		if (null == points || 0 == ArrayUtil2.wrap(points).size())
		{
			return new RectangleF();
		}

		float minX = Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;

		for (int i = 0; i < ArrayUtil2.wrap(points).size(); i++)
		{
			if (minX > points[i].getX())
			{
				minX = points[i].getX();
			}

			if (minY > points[i].getY())
			{
				minY = points[i].getY();
			}

			if (maxX < points[i].getX())
			{
				maxX = points[i].getX();
			}

			if (maxY < points[i].getY())
			{
				maxY = points[i].getY();
			}
		}

		return new RectangleF(minX, minY, maxX - minX, maxY - minY);
	}

	/** 
	 Collects points denoting boundary of the shape.
	 
	 @return The array of points.
	*/
	private PointF[] collectPoints()
	{
		ArrayList list = new ArrayList();

		// Only PointSequence segments of PathFigure children supply outline points; curves are
		// skipped.
		for (int i = 0; i < this.shape.getChildCount(); i++)
		{
			PathFigure family = ValueConverter.cast(this.shape.getChild(i), PathFigure.class);

			if (null != family)
			{
				for (int j = 0; j < family.getSegmentCount(); j++)
				{
					PointSequence segment = ValueConverter.cast(family.getSegment(j), PointSequence.class);

					if (null != segment)
					{
						list.addRange(segment.getPoints().toArray());
					}
				}
			}
		}

		return (PointF[])ArrayUtil2.cast(list.toArray(ValueConverter.getTypeInfo(PointF.class)));
	}

	/** 
	 Creates the triangle.
	 
	 @param f The function.
	 @param v0 The first vertex.
	 @param v1 The second vertex.
	 @param v2 The third vertex.
	 @return The triangle.
	*/
	private static TriangleShadingCode createTriangle(PdfFunction f, PointF v0, PointF v1, PointF v2)
	{
		// A triangle is stored as v0 plus the edge vectors to v1 and v2. For example v0 (0.2, 0),
		// v1 (0.5, 0.5), v2 (1, 0) give (0.3, 0.5) and (0.8, 0).
		return new TriangleShadingCode(f, v0.copy(), new PointF(v1.getX() - v0.getX(), v1.getY() - v0.getY()), new PointF(v2.getX() - v0.getX(), v2.getY() - v0.getY()));
	}

	/** 
	 Normalizes the points in place to the given rectangle.
	 
	 @param points The points.
	 @param x The left of the rectangle.
	 @param y The top of the rectangle.
	 @param width The width of the rectangle.
	 @param height The height of the rectangle.
	 @return The normalized points.
	*/
	private static PointF[] normalizePoints(PointF[] points, double x, double y, double width, double height)
	{
		// The points are changed in place and the same array is returned. The arithmetic runs in
		// double and is cast back to float.
		for (int i = 0; i < ArrayUtil2.wrap(points).size(); i++)
		{
			points[i].setX((float)((points[i].getX() - x) / width));
			points[i].setY((float)((points[i].getY() - y) / height));
		}

		return points;
	}
}
