/*
 * Converts a GraphicsPath into a new DrawingPath by walking its figures and sending each valid
 * segment to an append helper chosen by shape type. Polygons, polylines, curves and quads are
 * added straight to the result. Boxes, anchors, closed shapes and text regions are first built in
 * a temporary path from their unrotated bounds, transformed from three corners, merged into the
 * result and then disposed. The caller owns the returned path.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.components.graphics.imaging.GraphicsPath;
import com.belvovio.parser.internal.graphics.LineSegment;
import com.belvovio.parser.internal.components.graphics.imaging.PointF;
import com.belvovio.parser.internal.graphics.Shape2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.bitmap.DrawingFont;
import com.belvovio.parser.internal.components.graphics.imaging.internals.bitmap.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.components.graphics.imaging.internals.geometry2.DrawingPath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.pixels.AngleCalculator;
import com.belvovio.parser.internal.graphics.geometry.DualBufferPair;
import com.belvovio.parser.internal.graphics.shapes.Anchor;
import com.belvovio.parser.internal.graphics.shapes.Box;
import com.belvovio.parser.internal.graphics.shapes.ClosedShape;
import com.belvovio.parser.internal.graphics.shapes.Polygon;
import com.belvovio.parser.internal.graphics.shapes.Polyline;
import com.belvovio.parser.internal.graphics.shapes.Quad;
import com.belvovio.parser.internal.graphics.shapes.Quadrilateral;
import com.belvovio.parser.internal.graphics.shapes.SmoothPolyline;
import com.belvovio.parser.internal.graphics.shapes.TextRegion;
import com.belvovio.parser.internal.xmp.TextFormatConverter;

public final class PathBuilder
{
    /**
     * Returns null for a null path. The dispose flag clears only after every figure is appended,
     * so an exception from any helper disposes the partial result.
     */
    public static DrawingPath buildPath( GraphicsPath path )
    {
        DrawingPath result = null;

        if( path != null )
        {
            boolean dispose = true;
            result = new DrawingPath();
            try
            {
                result.setFillMode( path.getFillMode() );

                for( Figure figure : path.getFigures() )
                {
                    // Marks a new figure in the result before each source figure's segments are
                    // added.
                    result.markNewFigure();
                    for( Shape2 shape : figure.getSegments() )
                    {
                        // Invalid shapes are skipped. The type tests run in this order and the
                        // first match wins, so a shape belonging to several listed types goes to
                        // the earliest helper, and a shape matching none is dropped without error.
                        if( !shape.isValid() )
                            continue;
                        else if( TypeHelper.isInstance( shape, SmoothPolyline.class ) )
                            appendCurve( result, TypeHelper.castTo( shape, SmoothPolyline.class ) );
                        else if( TypeHelper.isInstance( shape, Polygon.class ) )
                            appendPaths( result, TypeHelper.<Polygon>castTo( shape, Polygon.class ) );
                        else if( TypeHelper.isInstance( shape, Polyline.class ) )
                            appendPolyline( result, TypeHelper.castTo( shape, Polyline.class ) );
                        else if( TypeHelper.isInstance( shape, TextRegion.class ) )
                            appendText( result, TypeHelper.<TextRegion>castTo( shape, TextRegion.class ) );
                        else if( TypeHelper.isInstance( shape, ClosedShape.class ) )
                            appendArc( result, TypeHelper.<ClosedShape>castTo( shape, ClosedShape.class ) );
                        else if( TypeHelper.isInstance( shape, Anchor.class ) )
                            appendEllipse( result, TypeHelper.castTo( shape, Anchor.class ) );
                        else if( TypeHelper.isInstance( shape, Box.class ) )
                            appendRectangle( result, TypeHelper.castTo( shape, Box.class ) );
                        else if( TypeHelper.isInstance( shape, Quad.class ) )
                            appendQuad( result, TypeHelper.castTo( shape, Quad.class ) );
                    }
                    // Only figures marked closed are closed, and only after all their segments are
                    // in place.
                    if( figure.isClosed() )
                        result.closeIfOpen();
                }
                dispose = false;
            }
            finally
            {
                if( dispose )
                    result.dispose();
            }
        }

        return result;
    }

    private static void appendQuad( DrawingPath graphicsPath, Quad quad )
    {
        // The corners are listed in this order so that consecutive points are adjacent corners of
        // the quadrilateral.
        PointF[] points = { quad.getTopLeft(), quad.getTopRight(), quad.getBottomRight(), quad.getBottomLeft() };
        graphicsPath.addPolygon( PointConverter.toPoints( points ) );
    }

    /**
     * Adds an ellipse for the box's width-by-height rectangle at its top-left corner, transforms
     * it from the box's corners, then merges it with the flag true.
     */
    private static void appendRectangle( DrawingPath graphicsPath, Box box )
    {
        // Building in a separate path keeps the transform away from geometry already in the
        // result. The temporary path is disposed even when a step throws.
        DrawingPath quadPath = new DrawingPath();
        try
        {
            RectangleF boundingRectangle = new RectangleF( box.getTopLeft().getX(), box.getTopLeft().getY(),
                    (float)box.getWidth(), (float)box.getHeight() );
            quadPath.addEllipse( boundingRectangle );

            appendGeometry( quadPath, box );

            graphicsPath.addPath( quadPath, true );
        }
        finally
        {
            quadPath.dispose();
        }
    }

    /**
     * Uses the same temporary-path pattern as appendRectangle, built with addArcPath from the
     * anchor's bounds plus its X and Y values.
     */
    private static void appendEllipse( DrawingPath graphicsPath, Anchor anchor )
    {
        DrawingPath quadPath = new DrawingPath();
        try
        {
            quadPath.addArcPath( anchor.getTopLeft().getX(), anchor.getTopLeft().getY(), (float)anchor.getWidth(),
                    (float)anchor.getHeight(), anchor.getX(), anchor.getY() );

            appendGeometry( quadPath, anchor );

            graphicsPath.addPath( quadPath, true );
        }
        finally
        {
            quadPath.dispose();
        }
    }

    /**
     * Starts a fresh figure in the temporary path and adds an arc over the shape's bounds, passing
     * its X and Y values.
     */
    private static void appendArc( DrawingPath graphicsPath, ClosedShape closedShape )
    {
        DrawingPath quadPath = new DrawingPath();
        try
        {
            RectangleF rectangle = new RectangleF( closedShape.getTopLeft().getX(), closedShape.getTopLeft().getY(),
                    (float)closedShape.getWidth(), (float)closedShape.getHeight() );

            quadPath.markNewFigure();
            quadPath.addArc( rectangle, closedShape.getX(), closedShape.getY() );

            appendGeometry( quadPath, closedShape );

            // A closed shape closes its own figure and is merged with false. An open one is merged
            // with true, like the other temporary-path helpers.
            if( closedShape.isClosed() )
            {
                quadPath.closeIfOpen();
                graphicsPath.addPath( quadPath, false );
            }
            else
            {
                graphicsPath.addPath( quadPath, true );
            }
        }
        finally
        {
            quadPath.dispose();
        }
    }

    /**
     * A closed polyline becomes a polygon, and an open one becomes connected lines through the
     * same points.
     */
    private static void appendPolyline( DrawingPath graphicsPath, Polyline polyline )
    {
        if( polyline.isClosed() )
            graphicsPath.addPolygon( PointConverter.toPoints( polyline.getPoints() ) );
        else
            graphicsPath.addLines( PointConverter.toPoints( polyline.getPoints() ) );
    }

    /**
     * Walks the segments in order. A DualBufferPair becomes a cubic Bézier from its start through
     * the first and second control points to its end; any other segment becomes a straight line
     * between its end points.
     */
    private static void appendPaths( DrawingPath graphicsPath, Polygon polygon )
    {
        for( LineSegment segment : polygon.getSegments() )
        {
            if( TypeHelper.isInstance( segment, DualBufferPair.class ) )
            {
                DualBufferPair dualBufferPair = TypeHelper.castTo( segment, DualBufferPair.class );

                graphicsPath.addBezier( PointConverter.toPoint( dualBufferPair.getStart() ),
                        PointConverter.toPoint( dualBufferPair.getFirst() ),
                        PointConverter.toPoint( dualBufferPair.getSecond() ),
                        PointConverter.toPoint( dualBufferPair.getEnd() ) );
            }
            else
            {
                graphicsPath.addLine( PointConverter.toPoint( segment.getStart() ),
                        PointConverter.toPoint( segment.getEnd() ) );
            }
        }
    }

    /**
     * Adds a closed or open curve through the points, both using the shape's tension.
     */
    private static void appendCurve( DrawingPath graphicsPath, SmoothPolyline smoothPolyline )
    {
        if( smoothPolyline.isClosed() )
            graphicsPath.addClosedCurve( PointConverter.toPoints( smoothPolyline.getPoints() ),
                    smoothPolyline.getTension() );
        else
            graphicsPath.addCurve( PointConverter.toPoints( smoothPolyline.getPoints() ),
                    smoothPolyline.getTension() );
    }

    /**
     * Lays out the text in the region's unrotated rectangle, using the font built from its format
     * and the layout converted by TextFormatConverter, then transforms it like the other shapes.
     * The nested finally blocks dispose the temporary path first and the font last.
     */
    private static void appendText( DrawingPath graphicsPath, TextRegion textRegion )
    {
        RectangleF rectangle = new RectangleF( textRegion.getTopLeft().getX(), textRegion.getTopLeft().getY(),
                (float)textRegion.getWidth(), (float)textRegion.getHeight() );

        DrawingFont font = FontHelper.createFont( textRegion.getFormat() );

        try
        {
            DrawingPath quadPath = new DrawingPath();
            try
            {
                quadPath.addString( textRegion.getText(), font.getFamily(), font.getStyle(), font.getSize(), rectangle,
                        TextFormatConverter.convertTextFormat( textRegion.getLayout() ) );

                appendGeometry( quadPath, textRegion );

                graphicsPath.addPath( quadPath, true );
            }
            finally
            {
                quadPath.dispose();
            }
        }
        finally
        {
            if( font != null )
                font.dispose();
        }
    }

    /**
     * Builds a transform from the top-left, top-right and bottom-left corners and applies it to
     * everything already in currentPath, so callers add their geometry first. The transform object
     * is disposed even if applying it fails.
     */
    private static void appendGeometry( DrawingPath currentPath, Quadrilateral quad )
    {
        BlackColor matrix = AngleCalculator.calculateAngle( quad.getTopLeft(), quad.getTopRight(), quad.getBottomLeft() );
        try
        {
            currentPath.transform( matrix );
        }
        finally
        {
            matrix.dispose();
        }
    }
}
