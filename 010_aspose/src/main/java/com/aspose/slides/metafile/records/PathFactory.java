/*
 * Builds ShapeGroup geometry from points, bounds and arcs. Most methods return a new group holding
 * one PathFigure; createPaths adds one figure per polygon. Several figures pair a path segment
 * with a PointSequence of points read back from that segment. createBezierCurves instead returns a
 * flat array of cubic control points, computed span by span through computeBezierControls.
 * createSegmentedPath splits a typed point list into runs and hands each run to addSegment.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.ArcGeometry;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Segment;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PathFactory
{
	public static ShapeGroup createPath(PointF[] points, boolean closePath)
	{
		ShapeGroup path = new ShapeGroup();
		path.addFigure(PathFigure.fromPoints(points, closePath));
		return path;
	}

	/**
	 * Adds one figure per inner array, in order, all using the same closePath flag; an empty outer
	 * array yields a group with no figures.
	 */
	public static ShapeGroup createPaths(PointF[][] polygons, boolean closePath)
	{
		ShapeGroup path = new ShapeGroup();
		for (PointF[] points : polygons)
		{
			path.addFigure(PathFigure.fromPoints(points, closePath));
		}
		return path;
	}

	/**
	 * Unlike createPath, the points go through PathFigure.fromCurves and there is no close flag.
	 */
	public static ShapeGroup createPolyline(PointF[] points)
	{
		ShapeGroup path = new ShapeGroup();
		path.addFigure(PathFigure.fromCurves(points));
		return path;
	}

	public static ShapeGroup createBezier(RectangleF bounds, PointF startPoint, PointF endPoint)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		figure.addPath(new ArcGeometry().computeArc(bounds.copy(), startPoint.copy(), endPoint.copy()));
		return path;
	}

	public static ShapeGroup createPointPath(RectangleF bounds, float width, float height)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		figure.addPath(new Segment(bounds.copy(), width, height));
		return path;
	}

	public static ShapeGroup createRectPath(RectangleF bounds)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		figure.addPath(new Segment(bounds.copy()));
		return path;
	}

	public static ShapeGroup createLineSegment(RectangleF bounds, PointF startPoint, PointF endPoint)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		// The segment is added first, and then its start and end are recorded as a two-point
		// sequence after it.
		Segment segment = new ArcGeometry().computeArcWithMode(bounds.copy(), startPoint.copy(), endPoint.copy(), 1);
		figure.addPath(segment);

		PointSequence sequence = new PointSequence();
		sequence.getPoints().addItem(segment.getStart().copy());
		sequence.getPoints().addItem(segment.getEnd().copy());
		figure.addSequence(sequence);
		return path;
	}

	public static ShapeGroup createLinePath(RectangleF bounds, float width, float height)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		Segment segment = new Segment(bounds.copy(), width, height);
		figure.addPath(segment);

		PointSequence sequence = new PointSequence();
		sequence.getPoints().addItem(segment.getStart().copy());
		sequence.getPoints().addItem(segment.getEnd().copy());
		figure.addSequence(sequence);
		return path;
	}

	public static ShapeGroup createArrowPath(RectangleF bounds, PointF startPoint, PointF endPoint)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		Segment segment = new ArcGeometry().computeArcWithMode(bounds.copy(), startPoint.copy(), endPoint.copy(), 1);
		figure.addPath(segment);

		// Same segment as in createLineSegment, but the sequence holds only the segment's end
		// point.
		PointSequence sequence = new PointSequence();
		sequence.getPoints().addItem(segment.getEnd().copy());
		figure.addSequence(sequence);
		return path;
	}

	/**
	 * Traces the bounds with each corner replaced by a quarter arc of an ellipse sized by scale.
	 * It starts with the top edge and goes on through the right, bottom and left sides. For bounds
	 * (0,0,100,50) and scale (20,10), delta is (10,5): the top run goes from (10,0) to (90,0), and
	 * the first arc fits the box (80,0,20,10) from (90,0) to (100,5).
	 */
	public static ShapeGroup createEllipse(RectangleF bounds, SizeF scale)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure;
		path.addFigure(figure = new PathFigure());
		SizeF delta = new SizeF(scale.getWidth() / 2, scale.getHeight() / 2);

		PointSequence sequence;
		sequence = new PointSequence();
		sequence.getPoints().addItem(new PointF(bounds.getLeft() + delta.getWidth(), bounds.getTop()));
		sequence.getPoints().addItem(new PointF(bounds.getRight() - delta.getWidth(), bounds.getTop()));
		figure.addSequence(sequence);

		// One ArcGeometry instance is reused for all four corner arcs.
		ArcGeometry arc = new ArcGeometry();
		figure.addPath(
			arc.computeArc(
				new RectangleF(bounds.getRight() - scale.getWidth(), bounds.getTop(), scale.getWidth(), scale.getHeight()),
				new PointF(bounds.getRight() - delta.getWidth(), bounds.getTop()),
				new PointF(bounds.getRight(), bounds.getTop() + delta.getHeight())
			)
		);

		// Each later side adds only the single point where its corner arc begins, placed just
		// before that arc.
		sequence = new PointSequence();
		sequence.getPoints().addItem(new PointF(bounds.getRight(), bounds.getBottom() - delta.getHeight()));
		figure.addSequence(sequence);
		figure.addPath(
			arc.computeArc(
				new RectangleF(bounds.getRight() - scale.getWidth(), bounds.getBottom() - scale.getHeight(), scale.getWidth(), scale.getHeight()),
				new PointF(bounds.getRight(), bounds.getBottom() - delta.getHeight()),
				new PointF(bounds.getRight() - delta.getWidth(), bounds.getBottom())
			)
		);

		sequence = new PointSequence();
		sequence.getPoints().addItem(new PointF(bounds.getLeft() + delta.getWidth(), bounds.getBottom()));
		figure.addSequence(sequence);
		figure.addPath(
			arc.computeArc(
				new RectangleF(bounds.getLeft(), bounds.getBottom() - scale.getHeight(), scale.getWidth(), scale.getHeight()),
				new PointF(bounds.getLeft() + delta.getWidth(), bounds.getBottom()),
				new PointF(bounds.getLeft(), bounds.getBottom() - delta.getHeight())
			)
		);

		sequence = new PointSequence();
		sequence.getPoints().addItem(new PointF(bounds.getLeft(), bounds.getTop() + delta.getHeight()));
		figure.addSequence(sequence);
		figure.addPath(
			arc.computeArc(
				new RectangleF(bounds.getLeft(), bounds.getTop(), scale.getWidth(), scale.getHeight()),
				new PointF(bounds.getLeft(), bounds.getTop() + delta.getHeight()),
				new PointF(bounds.getLeft() + delta.getWidth(), bounds.getTop())
			)
		);

		return path;
	}

	/**
	 * Returns four cubic control points for the span from points[index] to points[index+1]. The
	 * inner controls are node1 + d10/3 and node2 - d12/3, where each d is tension times the
	 * difference between that node's neighbours. Requires index+1 < points.length. For
	 * (0,0),(3,0),(6,0) with index 0 and tension 1: d10=(3,0) and d12=(6,0), so the controls are
	 * (0,0),(1,0),(1,0),(3,0).
	 */
	private static PointF[] computeBezierControls(PointF[] points, int index, float tension)
	{
		PointF[] result = (PointF[])(PointF[])ArrayUtil2.toArray(ArrayUtil2.createArray(ValueConverter.typeOf(PointF.class), 4));

		// The previous neighbour is clamped at the start, and the second-next falls back to the
		// next point at the end, so end tangents use one-sided differences.
		int indexPrev = index - 1;
		if (indexPrev < 0) indexPrev = 0;
		int indexNext = index + 1;
		int index2Next = index + 2;
		if (index2Next > points.length - 1) index2Next = indexNext;

		PointF node1 = points[index].copy();
		PointF node2 = points[indexNext].copy();
		PointF d10 = new PointF(
			tension * (points[indexNext].getX() - points[indexPrev].getX()),
			tension * (points[indexNext].getY() - points[indexPrev].getY())
		);
		PointF d12 = new PointF(
			tension * (points[index2Next].getX() - points[index].getX()),
			tension * (points[index2Next].getY() - points[index].getY())
		);
		PointF p1 = new PointF((d10.getX() + 3 * node1.getX()) / 3, (d10.getY() + 3 * node1.getY()) / 3);
		PointF p2 = new PointF((3 * node2.getX() - d12.getX()) / 3, (3 * node2.getY() - d12.getY()) / 3);

		node1.copyTo(result[0]);
		p1.copyTo(result[1]);
		p2.copyTo(result[2]);
		node2.copyTo(result[3]);
		return result;
	}

	/**
	 * Returns 3*segmentCount+1 points, where span k occupies result[3k..3k+3] and adjacent spans
	 * share an endpoint. Open input of n points gives n-1 spans, so 3 points give 7 entries.
	 * Closed input gives n spans, with the last one returning to points[0].
	 */
	public static PointF[] createBezierCurves(PointF[] points, boolean closed, float tension)
	{
		int segmentCount = points.length - 1;
		if (closed) ++segmentCount;
		PointF[] result = ArrayUtil.newArray(PointF.class, 3 * segmentCount + 1);

		PointF[] auxPoints = points;
		if (closed)
		{
			// wrap the point list so every segment of the closed curve has neighbours
			auxPoints = ArrayUtil.newArray(PointF.class, points.length + 3);
			// For 3 closed points, auxPoints becomes [p2,p0,p1,p2,p0,p1]. The index offset of one
			// below then gives the first span p2 as its previous neighbour and the last span p0
			// and p1 after it.
			System.arraycopy(points, 0, auxPoints, 1, points.length);
			points[points.length - 1].copyTo(auxPoints[0]);
			auxPoints[1].copyTo(auxPoints[points.length + 1]);
			auxPoints[2].copyTo(auxPoints[points.length + 2]);
		}

		for (int segmentIndex = 0; segmentIndex < segmentCount; ++segmentIndex)
		{
			PointF[] controls = computeBezierControls(auxPoints, closed ? segmentIndex + 1 : segmentIndex, tension);
			// Index 3k+3 is written again as 3(k+1) in the next pass, with the same shared
			// endpoint.
			controls[0].copyTo(result[segmentIndex * 3]);
			controls[1].copyTo(result[segmentIndex * 3 + 1]);
			controls[2].copyTo(result[segmentIndex * 3 + 2]);
			controls[3].copyTo(result[segmentIndex * 3 + 3]);
		}
		return result;
	}

	/**
	 * Reads points alongside a types array that must be at least as long. A change of type flushes
	 * the current run under the previous type and seeds a new run with the preceding point, so
	 * adjacent runs join. For types [0,1,1,3,3,3], the runs are p0..p2 as type 1 and p2..p5 as
	 * type 3. Points that come before any type 0 or any type change are not collected.
	 */
	public static ShapeGroup createSegmentedPath(PointF[] points, int[] types, boolean closePath)
	{
		ShapeGroup path = new ShapeGroup();
		PathFigure figure = new PathFigure();
		path.addFigure(figure);
		figure.setClosed(closePath);

		List<PointF> points2 = null;
		int prevSegmentType = 0x00;
		for (int pointIndex = 0; pointIndex < points.length; ++pointIndex)
		{
			// type 0 starts a new run of points; a change of type flushes the collected run
			if (types[pointIndex] == 0x00)
			{
				points2 = new List<PointF>();
			}

			if (prevSegmentType != 0x00 && prevSegmentType != types[pointIndex])
			{
				addSegment(figure, points2, prevSegmentType);
				points2 = new List<PointF>();
				if (pointIndex > 0)
				{
					points2.addItem(points[pointIndex - 1].copy());
				}
			}
			if (points2 != null)
			{
				points2.addItem(points[pointIndex].copy());
			}
			prevSegmentType = types[pointIndex];
			// The final run is flushed at the last point, under that point's type.
			if (pointIndex == points.length - 1)
			{
				addSegment(figure, points2, prevSegmentType);
			}
		}
		return path;
	}

	/**
	 * Only types 1 and 3 add anything: type 1 passes the run to addPoints and type 3 to addCurves,
	 * while other types and a null run are ignored.
	 */
	private static void addSegment(PathFigure figure, List<PointF> points, int segmentType)
	{
		if (points != null)
		{
			switch (segmentType)
			{
				case 0x01:
					figure.addPoints((PointF[])(PointF[])points.toArray());
					break;
				case 0x03:
					figure.addCurves((PointF[])(PointF[])points.toArray());
					break;
			}
		}
	}
}
