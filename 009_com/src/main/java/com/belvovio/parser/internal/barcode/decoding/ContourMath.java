/*
 * Geometry helpers that work on contour models: module sizes come from edge lengths divided by
 * seven, a triple is checked for a near-right corner and consistent sides, and points are
 * projected along lines to build quads. findRegions and mergeRegions flood-fill masks of a bitmap
 * into regions and pair large regions with small ones. buildPathSegments and collectSegments
 * sample runs along lines through a bitmap and rescale them to pixel units. orderEndpoints is the
 * shared step: several methods use it to pick which of a model's two edges runs along a given
 * direction.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.barcode.engine.core.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.barcode.engine.core.internal.drawing.Point2;
import com.belvovio.parser.internal.barcode.engine.core.internal.drawing.PointF;
import com.belvovio.parser.internal.barcode.engine.core.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.BitUtils;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Edge;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Intersector;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Line;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.PathBuilder;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.PatternNode;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Polygon;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Quad;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.Bitmap;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.Raster;
import com.belvovio.parser.internal.barcode.engine.core.internal.runtime.MathHelper;
import com.belvovio.parser.internal.barcode.engine.core.internal.spatial.Locatable;
import com.belvovio.parser.internal.c.a.b.internal.tables.ContourModel;
import com.belvovio.parser.internal.c.a.b.internal.tables.EdgeSegment;

import java.util.ArrayList;
import java.util.List;

public class ContourMath {

    /**
     * Result of orderEndpoints: a copy of the model's center plus its two edges, best-aligned
     * first.
     */
    public static class EdgePair {
        public PointF center = new PointF();
        public EdgeSegment first = null;
        public EdgeSegment second = null;

        public EdgePair() {
        }
    }

    /* The edge whose direction is closer to the given line comes first. */
    public static EdgePair orderEndpoints(ContourModel contourModel, Line line) {
        EdgePair edgePair = new EdgePair();
        Line line2 = new Line(contourModel.leftEdge.from, contourModel.leftEdge.to);
        // Angles to the given line are computed for both edges; on a tie the left edge stays
        // first.
        float leftAngle = ArrayTypes.toFloat(Geometry.angleBetween(line.direction(), line2.direction()), 14);
        Line line3 = new Line(contourModel.rightEdge.from, contourModel.rightEdge.to);
        float rightAngle = ArrayTypes.toFloat(Geometry.angleBetween(line.direction(), line3.direction()), 14);
        contourModel.center.copyTo(edgePair.center);
        edgePair.first = contourModel.leftEdge;
        edgePair.second = contourModel.rightEdge;
        if (rightAngle < leftAngle) {
            edgePair.first = contourModel.rightEdge;
            edgePair.second = contourModel.leftEdge;
        }
        return edgePair;
    }

    /**
     * Convenience overload that forms the reference line from two points, usually two contour
     * centers.
     */
    public static EdgePair orderEndpointsByPoints(ContourModel contourModel, PointF from, PointF to) {
        return orderEndpoints(contourModel, new Line(from, to));
    }

    /**
     * Result of computeScaleTriple: one shared scale and the per-pair spacing recomputed from it.
     */
    static class ScaleResult {
        public float leftSpacing = 0.0f;
        public float rightSpacing = 0.0f;
        public float scale = 0.0f;

        ScaleResult() {
        }
    }

    /**
     * A scale value together with the spacing (module size) it implies.
     */
    static class Measure {
        public float scaleValue = 0.0f;
        public float spacing = 0.0f;

        Measure() {
        }
    }

    /**
     * Takes the first model as the shared corner; scales from its pairings with the second and
     * third models are averaged, and each pair's spacing is then recomputed from that average
     * through measureAt.
     */
    public static ScaleResult computeScaleTriple(ContourModel contourModel, ContourModel contourModel2, ContourModel contourModel3) {
        ScaleResult scaleResult = new ScaleResult();
        Measure computeSpacing = computeSpacing(contourModel, contourModel2);
        Measure computeSpacing2 = computeSpacing(contourModel, contourModel3);
        float scale = (computeSpacing.scaleValue + computeSpacing2.scaleValue) / 2.0f;
        Measure measureAt = measureAt(scale, contourModel.center.copy(), contourModel2.center.copy());
        Measure measureAt2 = measureAt(scale, contourModel.center.copy(), contourModel3.center.copy());
        scaleResult.scale = scale;
        scaleResult.leftSpacing = measureAt.spacing;
        scaleResult.rightSpacing = measureAt2.spacing;
        return scaleResult;
    }

    /**
     * Spacing is the mean of the two aligned edge lengths divided by seven, and scaleValue is the
     * center distance in those units plus 7; for example, edges 70 and 70 give unit 10, and a
     * distance of 140 gives 21.
     */
    public static Measure computeSpacing(ContourModel contourModel, ContourModel contourModel2) {
        Measure measure = new Measure();
        double distance = Geometry.distance(contourModel.center, contourModel2.center);
        EdgePair orderEndpointsByPoints = orderEndpointsByPoints(contourModel, contourModel.center, contourModel2.center);
        EdgePair orderEndpointsByPoints2 = orderEndpointsByPoints(contourModel2, contourModel.center, contourModel2.center);
        double unit = (orderEndpointsByPoints.first.length + orderEndpointsByPoints2.first.length) / 14.0d;
        measure.scaleValue = ArrayTypes.toFloat(distance / unit, 14) + 7.0f;
        measure.spacing = ArrayTypes.toFloat(unit, 14);
        return measure;
    }

    public static Measure measureAt(float scale, PointF from, PointF to) {
        Measure measure = new Measure();
        measure.scaleValue = scale;
        // Inverts computeSpacing with the +1 pixel convention: distance 139 at scale 21 gives
        // (139+1)/(21-7) = 10; a scale of exactly 7 divides by zero.
        measure.spacing = ArrayTypes.toFloat((Geometry.distance(from, to) + 1.0d) / (scale - 7.0d), 14);
        return measure;
    }

    /* Accepts the triple when its corner is close to a right angle and its side lengths agree with the edge lengths. */
    public static boolean isWellShaped(ContourTriple contourTriple) {
        // About 0.0873 radians, roughly 5 degrees, is used both as the corner angle limit and as
        // the relative side-length limit; f2 allows 5% diagonal error.
        float f = 0.08726646f;
        float f2 = 0.05f;
        double angleDeviation = MathHelper.abs(1.5707963267948966d
                - Geometry.angle(contourTriple.first.center, contourTriple.second.center, contourTriple.third.center));
        EdgePair orderEndpointsByPoints = orderEndpointsByPoints(contourTriple.first, contourTriple.first.center, contourTriple.second.center);
        EdgePair orderEndpointsByPoints2 = orderEndpointsByPoints(contourTriple.second, contourTriple.first.center, contourTriple.second.center);
        float f3 = (orderEndpointsByPoints.first.length + orderEndpointsByPoints2.first.length) / 2.0f;
        float side = (float) Geometry.distance(contourTriple.first.center, contourTriple.second.center) + 1.0f;
        EdgePair orderEndpointsByPoints3 = orderEndpointsByPoints(contourTriple.first, contourTriple.first.center, contourTriple.third.center);
        EdgePair orderEndpointsByPoints4 = orderEndpointsByPoints(contourTriple.third, contourTriple.first.center, contourTriple.third.center);
        float f4 = (orderEndpointsByPoints3.first.length + orderEndpointsByPoints4.first.length) / 2.0f;
        float side2 = (float) Geometry.distance(contourTriple.first.center, contourTriple.third.center) + 1.0f;
        float diagonal = ArrayTypes.toFloat(Geometry.distance(contourTriple.second.center, contourTriple.third.center), 14) + 1.0f;
        float largest = MathHelper.max(f3, f4);
        // Each side is expressed in units of its own edge length and then scaled by the larger
        // edge, so sides measured with different module sizes can be compared.
        float f5 = (side / f3) * largest;
        float f6 = (side2 / f4) * largest;
        float sideDifference = MathHelper.abs(f5 - f6) / MathHelper.max(f5, f6);
        // Expected diagonal from the two sides by Pythagoras: sides 101 and 101 give about 142.8,
        // and the measured diagonal plus one must be within 5% of it.
        float expectedDiagonal = ArrayTypes.toFloat(MathHelper.sqrt((side * side) + (side2 * side2)), 14);
        float diagonalDifference = MathHelper.abs(expectedDiagonal - diagonal) / MathHelper.max(expectedDiagonal, diagonal);
        boolean z = true;
        if (f < angleDeviation) {
            z = false;
        }
        if (f < sideDifference) {
            z = false;
        }
        if (f2 < diagonalDifference) {
            z = false;
        }
        return z;
    }

    /**
     * Each pixel still equal to 0 seeds one flood fill; the seed is set to 1 first so that the
     * scan does not start a second region from it.
     */
    public static List<Region> findRegions(Raster raster) {
        List list = new ArrayList();
        byte[] data = raster.getData();
        int width = raster.getWidth();
        for (int i = 0; i < raster.getHeight(); i++) {
            for (int i2 = 0; i2 < width; i2++) {
                int i3 = (i * width) + i2;
                if (data[i3] == 0) {
                    data[i3] = 1;
                    Region region = new Region();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new Point2(i2, i));
                    // The fill gets a limit of width times height, the whole raster, and collects
                    // its points into region.segments.
                    PatternNode.floodFill(raster, arrayList, (byte) 1, false, region.segments, raster.getWidth() * raster.getHeight());
                    // The region center is the center of the bounding box of its points, not their
                    // mean.
                    Geometry.bounds(region.segments).getCenter().copyTo(region.center);
                    region.shape = new Polygon(region.segments);
                    list.add(region);
                }
            }
        }
        return list;
    }

    /* Pairs each region of about three modules with a nearby, not yet merged region of about one module. */
    public static List<MergedRegion> mergeRegions(Point2 origin, Bitmap bitmap, float moduleWidth, float moduleHeight) {
        List list = new ArrayList();
        // The regions from the 0 mask are the candidates for the small part of each pair; those
        // from the -1 mask are the large ones.
        List<Region> regions = findRegions(PatternNode.mask(bitmap, (byte) 0));
        List<Region> regions2 = findRegions(PatternNode.mask(bitmap, (byte) -1));
        // Search radius is half the smaller module size but at least 1.5 pixels; modules of 4 by 4
        // give 2.
        float maxDistance = MathHelper.min(moduleWidth, moduleHeight) * 0.5f;
        if (maxDistance < 1.5f) {
            maxDistance = 1.5f;
        }
        for (int i = 0; i < regions2.size(); i++) {
            Region region = regions2.get(i);
            Rectangle3 bounds = region.shape.getBounds();
            float widthError = MathHelper.abs(bounds.getWidth() - (moduleWidth * 3.0f));
            float f3 = widthError / (moduleWidth * 3.0f);
            float heightError = MathHelper.abs(bounds.getHeight() - (moduleHeight * 3.0f));
            // A large region is rejected only if one dimension is off from three modules by more
            // than 2 pixels and also by more than 20%; with a module of 4, width 13 passes (error
            // 1) and width 16 fails (error 4, 33%).
            if ((!(2.0f < widthError) || !(0.2f < f3)) && (!(2.0f < heightError) || !(0.2f < heightError / (moduleHeight * 3.0f)))) {
                Region region2 = null;
                for (int i2 = 0; i2 < regions.size(); i2++) {
                    Region region3 = regions.get(i2);
                    // merged marks small regions already taken, so no small region is paired
                    // twice, and the first match in list order wins.
                    if (!region3.merged && !(maxDistance < Geometry.distance(region.center, region3.center))) {
                        Rectangle3 bounds2 = region3.shape.getBounds();
                        float widthError2 = MathHelper.abs(bounds2.getWidth() - moduleWidth);
                        float f5 = widthError2 / moduleWidth;
                        float heightError2 = MathHelper.abs(bounds2.getHeight() - moduleHeight);
                        // Same test for about one module, with a 50% relative tolerance.
                        if ((!(2.0f < widthError2) || !(0.5f < f5)) && (!(2.0f < heightError2) || !(0.5f < heightError2 / moduleHeight))) {
                            region2 = region3;
                            break;
                        }
                    }
                }
                if (null != region2) {
                    region2.merged = true;
                    MergedRegion mergedRegion = new MergedRegion();
                    ArrayList arrayList = new ArrayList();
                    // Points of the small region come first, then those of the large one, all
                    // moved from raster to bitmap coordinates by origin.
                    for (int i3 = 0; i3 < region2.segments.size(); i3++) {
                        Point2 point = region2.segments.get(i3).copyPoint();
                        arrayList.add(new Point2(point.getX() + origin.getX(), point.getY() + origin.getY()));
                    }
                    for (int i4 = 0; i4 < region.segments.size(); i4++) {
                        Point2 point2 = region.segments.get(i4).copyPoint();
                        arrayList.add(new Point2(point2.getX() + origin.getX(), point2.getY() + origin.getY()));
                    }
                    mergedRegion.points = arrayList;
                    mergedRegion.shape = new Polygon(arrayList);
                    // Center is the midpoint of the two region centers, also shifted by origin.
                    mergedRegion.center = new PointF(origin.getX() + ((region.center.getX() + region2.center.getX()) / 2.0f), origin.getY() + ((region.center.getY() + region2.center.getY()) / 2.0f));
                    list.add(mergedRegion);
                }
            }
        }
        return list;
    }

    /**
     * A connected area found by flood fill; merged is set once mergeRegions has paired it.
     */
    public static class Region implements Locatable {
        public Polygon shape = null;
        public PointF center = new PointF(0.0f, 0.0f);
        public List<Point2> segments = new ArrayList();
        public boolean merged = false;

        @Override
        public Point2 getLocation() {
            return Geometry.toPoint(this.center);
        }
    }

    /**
     * Pair of regions in origin-shifted coordinates, with their combined points and polygon.
     */
    static class MergedRegion {
        public List<Point2> points = new ArrayList();
        public PointF center = new PointF(0.0f, 0.0f);
        public Polygon shape = null;

        MergedRegion() {
        }
    }

    /**
     * With z set, the caller's two lines are kept and only the edges are ordered; otherwise each
     * end line is rebuilt from its own edge.
     */
    public static CurveResult buildArc(ContourModel contourModel, Line line, Line line2, boolean z) {
        CurveResult curveResult = new CurveResult();
        EdgePair orderEndpoints = orderEndpoints(contourModel, line);
        if (z) {
            curveResult.startLine = line;
            curveResult.endLine = line2;
            curveResult.startPoint = orderEndpoints.first;
            curveResult.endPoint = orderEndpoints.second;
        } else {
            curveResult.startPoint = orderEndpoints.first;
            curveResult.endPoint = orderEndpoints.second;
            curveResult.startLine = new Line(curveResult.startPoint.from, curveResult.startPoint.to);
            curveResult.endLine = new Line(curveResult.endPoint.from, curveResult.endPoint.to);
        }
        return curveResult;
    }

    /**
     * pointsAtDistance gives two candidates along the line; z picks the one nearer to reference,
     * otherwise the farther one, and a tie keeps the start candidate.
     */
    public static PointF projectPoint(Line line, double distance, PointF origin, PointF reference, boolean z) {
        Edge candidates = Geometry.pointsAtDistance(distance, line, origin);
        PointF result = candidates.start.copy();
        double startDistance = Geometry.distance(candidates.start, reference);
        double endDistance = Geometry.distance(candidates.end, reference);
        if (z) {
            if (endDistance < startDistance) {
                candidates.end.copyTo(result);
            }
        } else if (startDistance < endDistance) {
            candidates.end.copyTo(result);
        }
        return result;
    }

    public static Quad quadFromPoints(PointF origin, PointF first, PointF second, PointF third, float fromScale, float toScale) {
        // The +1 follows the same pixel-length convention as measureAt.
        double firstLength = Geometry.distance(origin, first) + 1.0d;
        double secondLength = Geometry.distance(origin, second) + 1.0d;
        double thirdLength = Geometry.distance(origin, third) + 1.0d;
        // Each corner lies on the ray toward its point at a rescaled distance: 139+1 pixels with
        // fromScale 7 and toScale 21 becomes 420.
        PointF corner = projectPoint(new Line(origin, first), (firstLength / fromScale) * toScale, origin.copy(), first.copy(), true).copy();
        PointF corner2 = projectPoint(new Line(origin, second), (secondLength / fromScale) * toScale, origin.copy(), second.copy(), true).copy();
        PointF corner3 = projectPoint(new Line(origin, third), (thirdLength / fromScale) * toScale, origin.copy(), third.copy(), true).copy();
        // The corner from third goes in the third slot, diagonal to origin.
        return new Quad(origin, corner, corner3, corner2);
    }

    public static Quad quadFromEdges(ContourModel contourModel, PointF origin, PointF first, PointF second, PointF third, float widthModules, float heightModules) {
        Line line = new Line(origin, first);
        Line line2 = new Line(origin, second);
        EdgePair orderEndpoints = orderEndpoints(contourModel, line);
        // Module sizes come from the model's edges ordered against the origin-to-first line, one
        // size per direction.
        float f3 = orderEndpoints.first.length / 7.0f;
        float f4 = orderEndpoints.second.length / 7.0f;
        PointF projectPoint = projectPoint(line, f3 * widthModules, origin, first, true);
        PointF projectPoint2 = projectPoint(line2, f4 * heightModules, origin, second, true);
        // The far corner's distance is Geometry.thirdSide of the two side lengths and pi minus the
        // angle at origin, projected toward third.
        return new Quad(origin, projectPoint, projectPoint(new Line(origin, third), Geometry.thirdSide(f3 * widthModules, f4 * heightModules, 3.141592653589793d - Geometry.angle(origin, projectPoint, projectPoint2)), origin, third, true), projectPoint2);
    }

    /**
     * Each step cycles the corners by one place: z moves every corner one slot toward the front,
     * otherwise toward the back, so one step without z turns a,b,c,d into d,a,b,c; a count of zero
     * or less keeps the order.
     */
    public static Quad rotateQuad(Quad quad, int i, boolean z) {
        PointF[] pointFArr = {quad.first, quad.second, quad.third, quad.fourth};
        for (int i2 = 0; i2 < i; i2++) {
            PointF[] pointFArr2 = new PointF[4];
            if (!z) {
                pointFArr2[0] = pointFArr[3];
                pointFArr2[1] = pointFArr[0];
                pointFArr2[2] = pointFArr[1];
                pointFArr2[3] = pointFArr[2];
            } else {
                pointFArr2[0] = pointFArr[1];
                pointFArr2[1] = pointFArr[2];
                pointFArr2[2] = pointFArr[3];
                pointFArr2[3] = pointFArr[0];
            }
            pointFArr = pointFArr2;
        }
        return new Quad(pointFArr[0], pointFArr[1], pointFArr[2], pointFArr[3]);
    }

    public static List<List<BitUtils.Sample>> buildPathSegments(Point2 from, Point2 to, Bitmap bitmap) {
        ArrayList arrayList = new ArrayList();
        byte[] data = PathBuilder.build(Intersector.sampleLine(bitmap, from, to, (byte) -1)).data;
        List<BitUtils.Sample> samples = BitUtils.toSamples(data);
        arrayList.add(samples);
        List merged = BitUtils.mergeSamples(samples, 1, true);
        // The merged list is added only when merging changed the number of samples.
        if (merged.size() != samples.size()) {
            arrayList.add(merged);
        }
        double max = Math.max(1.0d, (Geometry.pixelDistance(from, to) + 1.0d) / data.length);
        for (int i = 0; i < arrayList.size(); i++) {
            for (int i2 = 0; i2 < ((List) arrayList.get(i)).size(); i2++) {
                ((BitUtils.Sample) ((List) arrayList.get(i)).get(i2)).value = (int) (max * ((BitUtils.Sample) ((List) arrayList.get(i)).get(i2)).value);
            }
        }
        return arrayList;
    }

    public static List<List<BitUtils.Sample>> collectSegments(PointF from, PointF to, double scanWidth, Bitmap bitmap) {
        ArrayList arrayList = new ArrayList();
        // Both endpoints are shifted by half a pixel before rounding to pixel coordinates.
        PointF start = new PointF(from.getX() - 0.5f, from.getY() - 0.5f);
        PointF end = new PointF(to.getX() - 0.5f, to.getY() - 0.5f);
        Point2 startPixel = Geometry.toPoint(start);
        Point2 endPixel = Geometry.toPoint(end);
        // Scans narrower than 2.5 use just the center line.
        if (scanWidth < 2.5d) {
            arrayList.addAll(buildPathSegments(startPixel.copyPoint(), endPixel.copyPoint(), bitmap));
            return arrayList;
        }
        Line line = new Line(start, end);
        arrayList.addAll(buildPathSegments(startPixel.copyPoint(), endPixel.copyPoint(), bitmap));
        Line startLine = Geometry.lineThrough(line.direction(), start);
        // Side scans run between points 0.4 times the scan width from each end, found on lines
        // built through the start and end with the main line's direction; width 5 gives an offset
        // of 2.
        double offset = scanWidth * 0.4d;
        Edge startSides = Geometry.pointsAtDistance(offset, startLine, start);
        Point2 startSide = Geometry.toPoint(startSides.start);
        Point2 startSide2 = Geometry.toPoint(startSides.end);
        Edge endSides = Geometry.pointsAtDistance(offset, Geometry.lineThrough(line.direction(), end), end);
        Point2 endSide = Geometry.toPoint(endSides.start);
        Point2 endSide2 = Geometry.toPoint(endSides.end);
        arrayList.addAll(buildPathSegments(startPixel.copyPoint(), endPixel.copyPoint(), bitmap));
        arrayList.addAll(buildPathSegments(startSide.copyPoint(), endSide.copyPoint(), bitmap));
        arrayList.addAll(buildPathSegments(startSide.copyPoint(), endSide.copyPoint(), bitmap));
        arrayList.addAll(buildPathSegments(startSide2.copyPoint(), endSide2.copyPoint(), bitmap));
        arrayList.addAll(buildPathSegments(startSide2.copyPoint(), endSide2.copyPoint(), bitmap));
        return arrayList;
    }

    /**
     * Result of buildArc: the two ordered edges and the line that goes with each.
     */
    static class CurveResult {
        public EdgeSegment startPoint = null;
        public Line startLine = null;
        public EdgeSegment endPoint = null;
        public Line endLine = null;

        CurveResult() {
        }
    }

    /**
     * Module size of one model: each edge length divided by seven, then averaged; edges 21 and 28
     * give 3.5.
     */
    public static double moduleSize(ContourModel contourModel) {
        return ((contourModel.leftEdge.length / 7.0d) + (contourModel.rightEdge.length / 7.0d)) / 2.0d;
    }

    public static double meanModuleSize(ContourTriple contourTriple) {
        return (moduleSize(contourTriple.first) + moduleSize(contourTriple.second) + moduleSize(contourTriple.third)) / 3.0d;
    }

    public static boolean isModuleSizeSufficient(ContourTriple contourTriple) {
        // A triple passes when its mean module size is at least 2.1 pixels.
        return !(meanModuleSize(contourTriple) < 2.1d);
    }

    public static boolean isSingleModuleSizeSufficient(SingleContour singleContour) {
        // A single contour needs the stricter limit of 2.3 pixels.
        return !(moduleSize(singleContour.first) < 2.3d);
    }
}
