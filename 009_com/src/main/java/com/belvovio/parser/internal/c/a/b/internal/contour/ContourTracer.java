/*
 * Finds a lattice of crossing points in a bitmap by a breadth-first walk that starts at a
 * segment's anchor. At each queued position, four rays built from the segment's two direction
 * offsets must each reach a 255-valued pixel or the image edge. The four hit points give a
 * crossing that is recorded and then used to queue the nearby lattice positions. The visitation
 * bitmap is the shared state: 0 means free, 255 stops rays, and 0x80 marks an area already
 * covered. refineTrace warps the image around a first trace, re-estimates the step distances with
 * updateScale and traces again.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.vision.detection.engine.internal.collections.PointList;
import com.belvovio.parser.internal.vision.detection.engine.internal.collections.PointQueue;
import com.belvovio.parser.internal.vision.detection.engine.internal.drawing.Point2;
import com.belvovio.parser.internal.vision.detection.engine.internal.drawing.PointF;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.Curve;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.ImageConverter;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.Intersection;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.Intersector;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.Line;
import com.belvovio.parser.internal.vision.detection.engine.internal.geometry.Transform;
import com.belvovio.parser.internal.vision.detection.engine.internal.imaging.Bitmap;
import com.belvovio.parser.internal.vision.detection.engine.internal.markers.MarkerBox;
import com.belvovio.parser.internal.vision.detection.engine.internal.runtime.Comparer;
import com.belvovio.parser.internal.vision.detection.engine.internal.runtime.Disposable;
import com.belvovio.parser.internal.vision.detection.engine.internal.runtime.MathHelper;
import com.belvovio.parser.internal.vision.detection.engine.internal.spatial.Octree;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vision.detection.engine.internal.tuples.Pair;
import com.belvovio.parser.internal.vision.detection.engine.internal.types.ArrayTypes;
import com.belvovio.parser.internal.vision.detection.engine.internal.validation.Validator;

import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and no fields; each trace builds its own queue and visitation map.
 */
class ContourTracer {

    /**
     * Returns the curve through the found crossings together with the raw crossing list, or null
     * when the walk yields 40000 or more crossings or fewer than 20; cancellation is checked
     * before setup and once per dequeued position.
     */
    public static Pair<Curve, PointList<Point2>> traceContour( final Bitmap bitmap, AngledSegment segment, CancelToken cancelToken ) {
        cancelToken.checkCancelled( true );

        final PointList<Point2> preStartPoints = buildStartCorners( segment );
        final PointList<Point2> sampleCornerPoints = buildSampleRing(segment);
        // Mean grid spacing, used as findCrossing's tolerance and, below 7, to let
        // collectReachable slide onto a free neighbour; for startDistance 8 and endDistance 12 it
        // is 10.
        double error = (segment.startDistance + segment.endDistance) / 2;

        cancelToken.checkCancelled( true );

        // markBlocked writes into this map, so later rays and sample checks see covered areas
        // while the pixel data passed in as bitmap stays the input to the walk.
        Bitmap visitationMap = new Bitmap(bitmap);

        PointList<Point2> contour = new PointList<Point2>();

        PointQueue<Point2> visitationQueue = new PointQueue<Point2>();
        // The anchor is the only seed; every further position comes from collectReachable around
        // an accepted crossing.
        visitationQueue.enqueue(segment.anchorPoint.copy());

        while ( visitationQueue.size() > 0 ) {
            // The size check runs per dequeued position, so a runaway walk is abandoned as soon as
            // the contour reaches the cap, even with positions still queued.
            if ( contour.size() >= 40000 ) {
                // Too large
                return null;
            }

            Point2 currentPoint = visitationQueue.dequeue().copy();

            cancelToken.checkCancelled( true );

            // The rays start from the dequeued position, not from a crossing; filterVisible stops
            // at the first ray that does not hit, so a size below 4 means at least one direction
            // reaches no line.
            PointList<Point2> startPoints = filterVisible(visitationMap, currentPoint.copy(), preStartPoints);
            if (startPoints.size() != 4) {
                continue;
            }

            // The crossing is derived from the four hit points; an x of -1 signals parallel lines
            // or hit points too close together for this spacing.
            Point2 startPoint = findCrossing( startPoints, error ).copy();


            if ( startPoint.getX() == -1 ) {
                continue;
            }

            // Blocking other areas
            markBlocked(visitationMap, startPoints);

            // Only accepted crossings are recorded; rejected positions leave no mark in
            // visitationMap.
            contour.addItem(startPoint.copy());

            // Neighbours are sampled around the crossing rather than the dequeued position, which
            // re-centres the walk on each step; positions may be enqueued more than once.
            PointList<Point2> toCheck = collectReachable(visitationMap, startPoint.copy(), sampleCornerPoints, error);

            Iterator<Point2> iterator = toCheck.getIterator();
            while (iterator.hasNext() ) {
                Point2 point = iterator.next();
                visitationQueue.enqueue(point);
            }
        }

        // Fewer than 20 crossings is treated as noise and yields null.
        if (contour.size() < 20) {
            // Too small
            return null;
        }

        Curve curve = new Curve( contour );
        return new Pair<Curve, PointList<Point2>>( curve, contour );
    }

    /**
     * Works only on index 0 of each array and requires traces[0] to hold an earlier trace;
     * newBitmaps, newSegments, frames and traces are all overwritten in place. On a failed retrace
     * traces[0] becomes null and the segment keeps the distances from the first updateScale.
     */
    public static void refineTrace( Bitmap[] newBitmaps, AngledSegment[] newSegments, Pair<Curve, PointList<Point2>>[] traces, Transform.Frame[] frames, double scale, CancelToken cancelToken ) {


        PointList<Point2> points = traces[ 0 ].second;
        // The contour's centre is used both to build the quad and as the reference location for
        // warpQuad.
        final Point2 startPoint = Geometry.getCenter( points ).toPoint().copy();
        // The quad around the first trace is enlarged by twice the scale before warping.
        ChainRegion quad = QuadDetector.expandQuad( QuadDetector.quadFromBounds( points, newSegments[ 0 ], startPoint.copy() ), scale * 2 );
        ChainRegion frame = warpQuad( quad, startPoint.copy(), scale );

        // The frame pairs the source quad with its warped, origin-normalised copy; the segment and
        // the bitmap are both moved through it so that they stay in the same coordinates.
        frames[ 0 ] = new Transform.Frame( quad, frame );
        newSegments[ 0 ] = newSegments[ 0 ].transformBy( frames[ 0 ] );
        newBitmaps[ 0 ] = ImageConverter.toBitmap( Transform.warp( newBitmaps[ 0 ], quad.getCorners().toArray(), frame.getCorners().toPointList().toPointArray() ) );

        // Distances are re-estimated on the old contour mapped into the warped space, since
        // warping changes the spacing.
        newSegments[ 0 ] = updateScale( newSegments[ 0 ], frames[ 0 ].transformPoints( points ));

        PointList<Point2> startCorners = buildStartCorners( newSegments[ 0 ] );
        PointList<Point2> startPoints = filterVisible( newBitmaps[ 0 ], newSegments[ 0 ].anchorPoint.copy(), startCorners );

        if (startPoints.size() == 4) {
            // A fixed tolerance of 10 rejects crossings whose A and B lie closer than 7.7; if no
            // valid crossing is found, the transformed anchor is kept.
            Point2 startPoint_2 = findCrossing(startPoints, 10).copy();
            if (startPoint_2.getX() != -1 ) {
                startPoint_2.copyTo(newSegments[0].anchorPoint);
            }
        }


        // The walk is rerun from scratch on the warped bitmap with the updated segment.
        traces[0] = traceContour( newBitmaps[ 0 ], newSegments[ 0 ], cancelToken );

        if ( traces[ 0 ] == null ) {
            return;
        }

        // A second estimate from the new contour replaces the one from the transformed old
        // contour.
        newSegments[ 0 ] = updateScale( newSegments[ 0 ], traces[ 0 ].second );
    }

    /**
     * Returns the absolute positions, in sample-ring order, that are inside the map and still free
     * (value 0) at the time of the call.
     */
    private static PointList<Point2> collectReachable(Bitmap visitationMap, Point2 startPoint, PointList<Point2> sampleCornerPoints, double error) {
        PointList<Point2> toCheck = new PointList<Point2>();
        for (int g = 0; g < sampleCornerPoints.size(); g++) {

            Point2 point = startPoint.copy();
            point.add(sampleCornerPoints.getItem(g).copy());

            if (!Validator.isInBounds( visitationMap, point.copy()))
                continue;

            // 6 is the type code of the boxed byte value
            if (error < 7) {
                // With a small spacing, rounding can put a sample onto a covered or line pixel;
                // the sample is then moved to the first free pixel around it, or stays put when
                // none is free.
                if (ArrayTypes.toInt( Byte.valueOf( visitationMap.getValue(point.copy()) ), 6) != 0) {
                    // Move onto a free neighbouring pixel when the sample point is already taken
                    Point2 fill = findFreeNeighbour(visitationMap, point.copy());
                    fill.copyTo(point);
                }
            }

            // Checked again after the move, so a sample with no free neighbour is dropped.
            if (ArrayTypes.toInt( Byte.valueOf( visitationMap.getValue(point.copy()) ), 6) == 0) {
                toCheck.addItem(point.copy());
            }
        }
        return toCheck;
    }

    /**
     * Rescales the quad's two edges from origin by 10 / scale, rebuilds the far corner from the
     * original edge directions and shifts the result so that its smallest x and y are 0.
     */
    private static ChainRegion warpQuad( ChainRegion quad, Point2 anotherLocation, double scale ) {

        // For scale 2 this is 5, so an origin–alongX edge of length 40 becomes 200.
        final double parallelLength = 10.0 / scale;

        ChainRegion newQuad = new ChainRegion(quad);

        // Alter alongx and alongz points
        double distA = parallelLength * Geometry.distance(newQuad.origin.copy(), newQuad.alongX.copy());
        // The new alongX is placed by pointAtAngle at distance distA along the angle of the
        // original origin–alongX edge, from origin, and then rounded to a pixel.
        Geometry.roundToPoint(Geometry.pointAtAngle(new Line(newQuad.origin.copy(), newQuad.alongX.copy()).getAngle(), distA,
                Point2.toPointF(newQuad.origin).copy(), Point2.toPointF(anotherLocation).copy(), true).copy()).copyTo( newQuad.alongX );

        double distB = parallelLength * Geometry.distance( newQuad.origin.copy(), newQuad.alongZ.copy() );
        Geometry.roundToPoint( Geometry.pointAtAngle( new Line( newQuad.origin.copy(), newQuad.alongZ.copy() ).getAngle(), distB,
                Point2.toPointF( newQuad.origin ).copy(), Point2.toPointF( anotherLocation ).copy(), true ).copy() ).copyTo( newQuad.alongZ );

        // Alter far point
        Line edgeParallel = Geometry.lineThrough( new Line( quad.alongX.copy(), quad.far.copy() ).getAngle(), newQuad.alongX.copy() );
        Line orthoParallel = Geometry.lineThrough( new Line( quad.alongZ.copy(), quad.far.copy() ).getAngle(), newQuad.alongZ.copy() );
        // far is the crossing of lines through the new alongX and alongZ that keep the directions
        // of the original alongX–far and alongZ–far edges, so the quad keeps its edge angles.
        Geometry.intersect( edgeParallel, orthoParallel ).toPoint().copyTo( newQuad.far );

        // Normalize coordinates
        int xOffset = MathHelper.min( MathHelper.min( newQuad.origin.getX(), newQuad.alongX.getX() ),
                MathHelper.min( newQuad.far.getX(), newQuad.alongZ.getX() ) );
        int yOffset = MathHelper.min( MathHelper.min( newQuad.origin.getY(), newQuad.alongX.getY() ),
                MathHelper.min( newQuad.far.getY(), newQuad.alongZ.getY() ) );

        // All four corners get the same shift; for a minimum x of -30 and a minimum y of 12 each
        // corner moves by (30, -12).
        newQuad.origin.offset( -xOffset, -yOffset );
        newQuad.alongX.offset( -xOffset, -yOffset );
        newQuad.far.offset( -xOffset, -yOffset );
        newQuad.alongZ.offset( -xOffset, -yOffset );

        return newQuad;
    }

    /**
     * Replaces startDistance and endDistance with the mean length of point pairs that lie along
     * minAngle or maxAngle at a plausible spacing; the segment is changed in place and returned.
     */
    private static AngledSegment updateScale( AngledSegment segment, List<Point2> newPoints ) {

        double startSum = 0;
        int startLen = 0;
        double endSum = 0;
        int endLen = 0;

        // The search radius covers the longer spacing with a 1.5 margin; for distances 10 and 12
        // it is 18.
        double deleteDist = MathHelper.max( segment.startDistance, segment.endDistance ) * 1.5;


        PointList<MarkerBox> mboxes = new PointList<MarkerBox>();
        for( int i = 0; i < newPoints.size(); i ++ ) {
            MarkerBox mbox = new MarkerBox();
            newPoints.get(i).copyTo( mbox.point );
            mboxes.addItem( mbox );
        }

        // The octree is built over the same boxes that are iterated, so each point may also find
        // itself, but a distance of 0 never passes the 0.66 lower bound while the spacing is
        // positive.
        Octree<MarkerBox> octree = new Octree<MarkerBox>( mboxes );

        Iterator<MarkerBox> iterator = mboxes.getIterator();
        try {
            while ( iterator.hasNext() ) {
                MarkerBox current = iterator.next();

                Iterator<MarkerBox> iterator2 = octree.findWithin( current, deleteDist ).iterator();
                try {
                    while ( iterator2.hasNext() ) {
                        MarkerBox near = iterator2.next();
                        double distance = Geometry.distance( current.point.copy(), near.point.copy() );
                        double angle = new Line( current.point.copy(), near.point.copy() ).getAngle();

                        // Angle tolerance of pi / 25
                        if( Geometry.angleDifference( angle, segment.minAngle ) < 0.12566370614359174 ) {
                            // For startDistance 10, only pairs with 6.6 < distance < 15 count,
                            // which ignores neighbours two steps away and points that are too
                            // close.
                            if( distance > segment.startDistance * 0.66 && distance < segment.startDistance * 1.5 ) {
                                startSum += distance;
                                startLen ++;
                            }
                        }

                        if( Geometry.angleDifference( angle, segment.maxAngle ) < 0.12566370614359174 ) {
                            if( distance > segment.endDistance * 0.66 && distance < segment.endDistance * 1.5 ) {
                                endSum += distance;
                                endLen ++;
                            }
                        }
                    }
                } finally {
                    // Both iterators are released in finally blocks when they implement
                    // Disposable, even if the scan throws.
                    if ( ArrayTypes.isInstanceOf( iterator2, Disposable.class ) ) {
                        ( (Disposable) iterator2 ).dispose();
                    }
                }
            }
        } finally {
            if ( ArrayTypes.isInstanceOf( iterator, Disposable.class ) ) {
                ( (Disposable) iterator ).dispose();
            }
        }

        // Both directions need at least one match; otherwise the old distances are kept as they
        // are, avoiding division by zero.
        if( startLen == 0 || endLen == 0 ) {
            return segment;
        }

        segment.startDistance = startSum / startLen;
        segment.endDistance = endSum / endLen;
        return segment;
    }

    /**
     * Returns four offsets at the corners of a half-step cell centred on the anchor, ordered so
     * that 0 and 3, and 1 and 2, are opposite. For a start offset of (10,0) and an end offset of
     * (0,10) the list is (-5,-5), (-5,5), (5,-5), (5,5).
     */
    private static PointList<Point2> buildStartCorners( AngledSegment segment ) {
        // Short distances are extended by one pixel
        double from = segment.startDistance;
        if ( from < 7 ) {
            from += 1;
        }

        // The direction is turned into an offset vector by subtracting the anchor from the point
        // pointAtAngle returns.
        PointF startAim = Geometry.pointAtAngle( segment.minAngle, from, Point2.toPointF( segment.anchorPoint ).copy(),
                Point2.toPointF( new Point2(segment.anchorPoint.getX(), 0) ).copy(), true ).copy();
        startAim.setX( startAim.getX() - segment.anchorPoint.getX() );
        startAim.setY( startAim.getY() - segment.anchorPoint.getY() );

        double to = segment.endDistance;
        if ( to < 7 ) {
            to += 1;
        }

        PointF endAim = Geometry.pointAtAngle( segment.maxAngle, to, Point2.toPointF( segment.anchorPoint ).copy(),
                Point2.toPointF( new Point2( segment.anchorPoint.getX(), 0 ) ).copy(), true ).copy();
        endAim.setX( endAim.getX() - segment.anchorPoint.getX() );
        endAim.setY( endAim.getY() - segment.anchorPoint.getY() );

        PointList<Point2> startPoints = new PointList<Point2>();

        // Four corners at half of the combined start and end offsets;
        // 14 is the type code of the boxed double value

        for ( int z = -1 ; z <= 1; z++ ) {
            for ( int x = -1; x <= 1; x++ ) {
                if ( x == 0 || z == 0 ) {
                    continue;
                }

                // The (z, x) loop order is (-1,-1), (-1,1), (1,-1), (1,1), which fixes the corner
                // order that findCrossing relies on.
                startPoints.addItem(new Point2(
                        ArrayTypes.toInt(Double.valueOf(MathHelper.floor((startAim.getX() * z + endAim.getX() * x) / 2f)), 14),
                        ArrayTypes.toInt(Double.valueOf(MathHelper.floor((startAim.getY() * z + endAim.getY() * x) / 2f)), 14)
                ));
            }
        }


        return startPoints;
    }

    /**
     * Returns the 24 lattice offsets within three steps of the anchor by step count, using the
     * unlengthened spacings and sorted nearest first so that closer neighbours are queued earlier.
     */
    private static PointList<Point2> buildSampleRing(AngledSegment segment)
    {
        double from = segment.startDistance;

        PointF startAim = Geometry.pointAtAngle( segment.minAngle, from, Point2.toPointF( segment.anchorPoint ).copy(),
                Point2.toPointF( new Point2( segment.anchorPoint.getX(), 0 ) ).copy(), true ).copy();
        startAim.setX( startAim.getX() - segment.anchorPoint.getX() );
        startAim.setY( startAim.getY() - segment.anchorPoint.getY() );

        double to = segment.endDistance;

        PointF endAim = Geometry.pointAtAngle( segment.maxAngle, to, Point2.toPointF( segment.anchorPoint ).copy(),
                Point2.toPointF( new Point2( segment.anchorPoint.getX(), 0 ) ).copy(), true ).copy();
        endAim.setX( endAim.getX() - segment.anchorPoint.getX() );
        endAim.setY( endAim.getY() - segment.anchorPoint.getY() );

        PointList<Pair<Point2, Point2>> sampleCornerPoints = new PointList<Pair<Point2, Point2>>();

        for ( int z = -3 ; z <= 3; z++ ) {
            for ( int x = -3 ; x <= 3; x++ ) {
                if ( x == 0 && z == 0 ) {
                    continue;
                }

                // This keeps a diamond of radius 3: 25 lattice cells, minus the centre.
                if ( MathHelper.abs( x ) + MathHelper.abs( z ) > 3 ) {
                    continue;
                }

                // Each offset is z start steps plus x end steps, floored to whole pixels.
                Point2 orig = new Point2(
                        ArrayTypes.toInt(Double.valueOf(MathHelper.floor(startAim.getX() * z + endAim.getX() * x)), 14),
                        ArrayTypes.toInt(Double.valueOf(MathHelper.floor(startAim.getY() * z + endAim.getY() * x)), 14));

                // Only used as a sort key: its squared length is 2(x²+z²), so sorting by it orders
                // offsets by lattice distance: 4 at 1, 4 at 2, 4 at 4, 8 at 5 and 4 at 9.
                Point2 unite = new Point2( -z + x, -z - x );

                sampleCornerPoints.add(new Pair<Point2, Point2>(orig.copy(), unite.copy()));
            }
        }


        // Sort points by the length of their unit offset, then by y and x
        sampleCornerPoints.sortWith(new Comparer<Pair<Point2, Point2>>() {
            @Override
            public int compare( Pair<Point2, Point2> x, Pair<Point2, Point2> y )
            {
                int diff = MathHelper.sign(x.second.getX() * x.second.getX() + x.second.getY() * x.second.getY() -
                        y.second.getX() * y.second.getX() - y.second.getY() * y.second.getY());
                if( diff != 0 )
                    return diff;
                // Ties in lattice distance are broken by -z-x and then by x-z, which makes the
                // order deterministic.
                diff = x.second.getY() - y.second.getY();
                if( diff != 0 )
                    return diff;
                return x.second.getX() - y.second.getX();
            }
        });

        // Only the pixel offsets are kept; the sort keys are dropped.
        PointList<Point2> result = new PointList<Point2>(sampleCornerPoints.size());
        for ( int i = 0; i < sampleCornerPoints.size(); i++ )
        {
            result.addItem(sampleCornerPoints.get(i).first.copy());
        }

        return result;
    }

    /**
     * Scans the 3×3 block column by column from (-1,-1) and returns the first in-bounds pixel with
     * value 0; the centre is included, and the requested point comes back unchanged when nothing
     * is free.
     */
    private static Point2 findFreeNeighbour( Bitmap visitationMap, Point2 requiredPoint ) {
        for ( int x1 = -1; x1 <= 1; x1++ ) {
            for ( int z1 = -1; z1 <= 1; z1++ ) {

                Point2 point = requiredPoint.copy();
                point.offset( x1, z1 );

                if ( !Validator.isInBounds( visitationMap, point.copy() ) ) {
                    continue;
                }

                if ( ArrayTypes.toInt( Byte.valueOf( visitationMap.getValue( point.copy() ) ), 6 ) == 0 ) {
                    return point;
                }
            }
        }

        return requiredPoint;
    }

    /**
     * Expects exactly four points, as produced by a successful filterVisible.
     */
    private static void markBlocked( Bitmap visitationMap, PointList<Point2> startCornerPoints ) {

        // Mark the free pixels inside the bounding box of the corners as visited

        int minX = MathHelper.min( MathHelper.min( startCornerPoints.getItem( 0 ).getX(), startCornerPoints.getItem( 1 ).getX() ), MathHelper.min( startCornerPoints.getItem( 2 ).getX(), startCornerPoints.getItem( 3 ).getX() ) );
        int minY = MathHelper.min( MathHelper.min( startCornerPoints.getItem( 0 ).getY(), startCornerPoints.getItem( 1 ).getY() ), MathHelper.min( startCornerPoints.getItem( 2 ).getY(), startCornerPoints.getItem( 3 ).getY() ) );
        int maxX = MathHelper.max( MathHelper.max( startCornerPoints.getItem( 0 ).getX(), startCornerPoints.getItem( 1 ).getX() ), MathHelper.max( startCornerPoints.getItem( 2 ).getX(), startCornerPoints.getItem( 3 ).getX() ) );
        int maxY = MathHelper.max( MathHelper.max( startCornerPoints.getItem( 0 ).getY(), startCornerPoints.getItem( 1 ).getY() ), MathHelper.max( startCornerPoints.getItem( 2 ).getY(), startCornerPoints.getItem( 3 ).getY() ) );

        for ( int x = minX; x <= maxX; x++ ) {
            for ( int z = minY; z <= maxY; z++ ) {

                // Hit points may lie outside the map because filterVisible records the
                // out-of-bounds pixel it stops at, so the box can extend past the edges.
                if ( !Validator.isInBounds( visitationMap, x, z ) ) {
                    continue;
                }

                // Line pixels and earlier marks are left as they are; the 0x80 mark is neither 0
                // nor 255, so collectReachable treats it as taken while rays pass through it.
                if ( ArrayTypes.toInt( Byte.valueOf( visitationMap.getValue( x, z ) ), 6 ) == 0 ) {

                    visitationMap.setValue( x, z, (byte)0x80 );
                }
            }
        }
    }

    /**
     * Expects the corner order of buildStartCorners and returns (-1, -1) when no crossing is
     * accepted. For corners (0,0), (4,0), (0,4), (4,4), A is (-2,2) and B is (6,2), 8 apart, so C
     * is (2,2), the cell centre; with avg 10 the bound is 7.7 and C is kept.
     */
    public static Point2 findCrossing( PointList<Point2> corners, double avg )
    {

        // PIKSELIS
        // * * * * * * * * * * * * * * *
        // * * * * * * * * * * * * * * *
        // * * * o * * * * * o * * * * *
        // * * * * 0 * * * 1 * * * * * *
        // * * * * * A * B * * * * * * *
        // * * * * * * C * * * * * * * *
        // * * * * * D * E * * * * * * *
        // * * * * 2 * * * 3 * * * * * *
        // * * * o * * * * * o * * * * *
        // * * * * * * * * * * * * * * *
        // * * * * * * * * * * * * * * *
        // o zymi: 0, 1, 2, 3
        // A, B gulasintieji kampai tarp 0,2 ir 1,3
        // Paskutinis kryzis C

        Line first = new Line( corners.getItem( 0 ).copy(), corners.getItem( 3 ).copy() );
        Line second = new Line( corners.getItem( 1 ).copy(), corners.getItem( 2 ).copy() );

        // Lygiagrecios taskuose
        Line rollFirst = Geometry.lineThrough( first.getAngle(), corners.getItem( 2 ).copy() );
        // Each diagonal's direction is carried through the endpoints of the other diagonal, giving
        // two pairs of lines whose crossings A and B lie beside the cell.
        Line rollSecond = Geometry.lineThrough( second.getAngle(), corners.getItem( 0 ).copy() );
        Line rollThird = Geometry.lineThrough( first.getAngle(), corners.getItem( 1 ).copy() );
        Line rollForth = Geometry.lineThrough( second.getAngle(), corners.getItem( 3 ).copy() );

        // Gulasintieji kampai
        Intersection intersection = Geometry.intersect( rollFirst, rollSecond );

        // Kertasi lygiagrecios?
        if ( intersection == null )
        {
            return new Point2( -1, -1 );
        }

        // A and B are kept as floating points so that the midpoint is rounded only once.
        PointF A = intersection.toPointF().copy();

        intersection = Geometry.intersect( rollThird, rollForth );

        // Kertasi lygiagrecios?
        if ( intersection == null )
        {
            return new Point2( -1, -1 );
        }

        PointF B = intersection.toPointF().copy();

        // A and B closer than 0.7 times the spacing plus one means the hits do not span a full
        // cell.
        if (Geometry.distanceBetween(A.copy(), B.copy()) < (avg + 1.0) * 0.7)
        {
            return new Point2( -1, -1 );
        }

        // The midpoint of A and B, rounded to a pixel, is the reported crossing.
        PointF C = Geometry.midpoint( A.copy(), B.copy() ).copy();

        return Geometry.roundToPoint( C );
    }

    /**
     * Returns, for each corner offset in order, the first pixel on the segment from oldPoint that
     * is out of bounds or equals 255; the result is shorter than the corner list as soon as one
     * ray misses.
     */
    public static PointList<Point2> filterVisible( Bitmap visitationMap, Point2 oldPoint, PointList<Point2> corners )
    {
        PointList<Point2> filtered = new PointList<Point2>();

        for ( int k = 0; k < corners.size(); k++ )
        {
            Point2 nextPoint = oldPoint.copy();
            nextPoint.add( corners.getItem( k ).copy() );

            // The ray is walked from oldPoint itself, so a start on a 255 pixel hits at once.
            PointList<Point2> points = Intersector.pointsBetween( oldPoint.copy(), nextPoint.copy() );

            for ( int i = 0; i < points.size(); i ++ )
            {
                // Leaving the image counts as a hit, and that out-of-bounds pixel is what gets
                // recorded.
                if ( !Validator.isInBounds( visitationMap, points.getItem( i ).copy() ) ||
                        ArrayTypes.toInt( Byte.valueOf( visitationMap.getValue( points.getItem( i ).copy() ) ), 6 ) == 255 )
                {
                    filtered.addItem( points.getItem( i ).copy() );
                    break;
                }
            }

            // Addem nebuvo ?
            if ( filtered.size() != k + 1 )
            {
                // Stops at the first ray without a hit, since callers only accept a complete set.
                break;
            }
        }

        return filtered;
    }
}
