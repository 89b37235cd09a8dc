/*
 * Collects vector geometry into a GraphicsPath as a NodeVisitor. visitPicture starts a new path
 * with the picture's fill mode, and polylines and lines append segments to it. Figure-end nodes
 * close the current figure, stroke-end nodes may start a new one, and getBuilder hands the result
 * to the caller. visitPicture has to come first, since the other visits write into the path it
 * creates.
 */
package com.aspose.slides.pa2137a2a.p390e9825.render;

import com.aspose.slides.sys.lang.MathUtil;
import com.aspose.slides.sys.lang.ArrayUtil;
import com.aspose.slides.sys.lang.graphics.PointF2;
import com.aspose.slides.sys.lang.graphics.drawing.GraphicsPath;
import com.aspose.slides.aps.nodes.PictureNode;
import com.aspose.slides.aps.nodes.FigureEndNode;
import com.aspose.slides.aps.nodes.Matrix;
import com.aspose.slides.aps.nodes.LineNode;
import com.aspose.slides.aps.nodes.NodeVisitor;

public class PathGeometryBuilder extends NodeVisitor
{
	private GraphicsPath builder;

	@Override
	public void visitPicture( PictureNode node )
	{
		builder = new GraphicsPath( node.getFillMode() );
	}

	@Override
	public void visitFigureEnd( FigureEndNode node )
	{
		builder.closeFigure();
	}

	@Override
	public void visitStrokeEnd( FigureEndNode node )
	{
		// A new figure is started only when the node asks for one; otherwise the following
		// segments join the current figure.
		if ( node.startsNewFigure() )
			builder.startFigure();
	}

	@Override
	public void visitPolyline( Matrix points )
	{
		// The node's point list is copied into an array so the last point can be replaced without
		// touching the node.
		PointF2[] pts = new PointF2[points.getPoints().size()];
		points.getPoints().toArray( pts );

		// Only polylines with at least two points are checked; a single point goes to addLines
		// unchanged. For example, (3, 4), (3, 4) becomes (3, 4), (3.5, 4).
		if ( pts != null && ArrayUtil.asArray( pts ).getLength() > 1 )
		{
			boolean shouldMove = true;
			PointF2 firstPoint = pts[0].copy();

			for ( int i = 1; i < ArrayUtil.asArray( pts ).getLength(); i++ )
			{
				PointF2 pt = pts[i];
				if ( PointF2.notEquals( firstPoint, pt ) )
				{
					shouldMove = false;
					break;
				}
			}

			if ( shouldMove )
			{
				// all points coincide: shift the last point so the polyline gets a visible length
				pts[ArrayUtil.asArray( pts ).getLength() - 1] = new PointF2( firstPoint.getX() + 0.5f, firstPoint.getY() );
			}
		}

		builder.addLines( pts );
	}

	@Override
	public void visitLine( LineNode line )
	{
		// All four points are compared after rounding to two decimals, so tiny differences still
		// count as a degenerate curve.
		if ( MathUtil.round( line.getSegment().getStartPoint().getX(), 2 ) == MathUtil.round( line
				.getSegment().getControlPoint1().getX(), 2 )
				&& MathUtil.round( line.getSegment().getStartPoint().getY(), 2 ) == MathUtil.round( line
						.getSegment().getControlPoint1().getY(), 2 )
				&& MathUtil.round( line.getSegment().getControlPoint1().getX(), 2 ) == MathUtil.round( line
						.getSegment().getControlPoint2().getX(), 2 )
				&& MathUtil.round( line.getSegment().getControlPoint1().getY(), 2 ) == MathUtil.round( line
						.getSegment().getControlPoint2().getY(), 2 )
				&& MathUtil.round( line.getSegment().getControlPoint2().getX(), 2 ) == MathUtil.round( line
						.getSegment().getEndPoint().getX(), 2 )
				&& MathUtil.round( line.getSegment().getControlPoint2().getY(), 2 ) == MathUtil.round( line
						.getSegment().getEndPoint().getY(), 2 ) )
		{
			// all control points coincide: add a straight line instead of a curve
			builder.addLine( line.getSegment().getStartPoint().copy(), line.getSegment().getEndPoint().copy() );
		}
		else
		{
			builder.addBezier( line.getSegment().getStartPoint().copy(), line.getSegment().getControlPoint1().copy(), line.getSegment()
					.getControlPoint2().copy(), line.getSegment().getEndPoint().copy() );
		}
	}

	/**
	 Gets a GraphicsPath builded for previous visited nodes.
	 */
	public GraphicsPath getBuilder()
	{
		return builder;
	}

	/**
	 * Replaces the path that later visits append to and that getBuilder returns.
	 */
	protected void setBuilder( GraphicsPath value )
	{
		builder = value;
	}
}
