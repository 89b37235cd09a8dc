/*
 * Finds corner points and measures edge positions in a bitmap around a canvas position. The corner
 * path crops and convolves a square around the position, gets crossing points either from
 * clustered three-run segments (collectCrossings) or from intersecting edges of neighboring
 * regions (collectBoundaryCrossings), moves them back into bitmap coordinates and passes them to
 * nearestPoint. The measure path builds a clipped window that extends from the position in one
 * direction and traces one line per row or column of it. It keeps lines whose runs match an
 * expected size sequence, then reduces the accepted start points to one averaged coordinate
 * through two median filters. The nested classes carry thresholds and intermediate results between
 * these stages.
 */
package com.belvovio.parser.internal.c.a.b.internal.linedetect2;

import com.belvovio.parser.internal.barcode.decoding.ContourMath;
import com.belvovio.parser.internal.imaging.core.recognition.internal.tables.FilterTable;
import com.belvovio.parser.internal.imaging.core.recognition.internal.image.Bitmap;
import com.belvovio.parser.internal.imaging.core.recognition.internal.image.Canvas;
import com.belvovio.parser.internal.imaging.core.recognition.internal.common.Measurement;
import com.belvovio.parser.internal.imaging.core.recognition.internal.common.Pair;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.BitUtils;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.BoundingBox;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.Intersection;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.Intersector;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.ImageCropper;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.KernelUtils;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.Geometry;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.MedianUtils;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.PatternNode;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.PointPair;
import com.belvovio.parser.internal.imaging.core.recognition.internal.processing.RunExtractor;
import com.belvovio.parser.internal.imaging.core.recognition.internal.math.MathHelper;
import com.belvovio.parser.internal.imaging.core.recognition.internal.drawing.Point2;
import com.belvovio.parser.internal.imaging.core.recognition.internal.drawing.PointF;
import com.belvovio.parser.internal.imaging.core.recognition.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.imaging.core.recognition.internal.spatial.Locatable;
import com.belvovio.parser.internal.imaging.core.recognition.internal.spatial.NeighborIndex;
import com.belvovio.parser.internal.imaging.core.recognition.internal.spatial.NeighborSearch;
import com.belvovio.parser.internal.imaging.core.recognition.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.imaging.core.recognition.internal.types.ArrayTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains only static methods; DetectionConfig and ScanConfig hold thresholds, while LineSegment,
 * SegmentCluster, LineCandidate and GraphNode hold intermediate results.
 */
public class LineDetector
{

	/**
	 * Works on a square of side 6 × unit around the canvas position and builds crossings from row
	 * and column segment clusters; returns null when no crossing is found.
	 */
	public static Intersection detectCorner(Canvas canvas, Bitmap bitmap, double unit)
	{
		Pair<Point2, Bitmap> cropped = buildRegion(canvas, bitmap, 6.0 * unit);
		double tolerance = unit;
		Point2 origin = cropped.a.copy();
		Bitmap region = cropped.b;
		// The crossings come back already shifted by origin, so they share coordinates with
		// canvas.position, which nearestPoint compares them to.
		List<PointF> pts = collectCrossings(origin, region, tolerance);
		return nearestPoint(canvas.position.copy(), pts);
	}

	/**
	 * Uses the same crop as detectCorner, but takes its crossing points from intersecting the
	 * edges of neighboring regions of the two pixel values instead of from run segments.
	 */
	public static Intersection detectOppositeCorner(Canvas canvas, Bitmap bitmap, double unit)
	{
		Pair<Point2, Bitmap> cropped = buildRegion(canvas, bitmap, 6.0 * unit);
		double tolerance = unit;
		Point2 origin = cropped.a.copy();
		Bitmap region = cropped.b;
		List<PointF> pts = collectBoundaryCrossings(origin, region, tolerance);
		return nearestPoint(canvas.position.copy(), pts);
	}

	// Crops a square around the canvas position and returns its top-left corner with the filtered crop.
	protected static Pair<Point2, Bitmap> buildRegion(Canvas canvas, Bitmap bitmap, double size)
	{
		double width = size;
		double height = size;
		PointF center = canvas.position.copy();
		// With unit 4 the side is 24 and half is 12, so a center at (100, 50) asks for a square
		// from (88, 38) with side 25, one pixel added to width and height.
		double half = width / 2.0;
		Rectangle3 rect = new Rectangle3(
			ArrayTypes.wrap(center.getX() - half, 14),
			ArrayTypes.wrap(center.getY() - half, 14),
			ArrayTypes.wrap(width + 1.0, 14),
			ArrayTypes.wrap(height + 1.0, 14));
		// The rectangle is adjusted through ImageCropper before the crop, so topLeft is read from
		// the adjusted rectangle; callers use it to move crossing points back into bitmap
		// coordinates.
		ImageCropper.prepare(bitmap, rect.copy()).apply(rect);
		bitmap = ImageCropper.crop(bitmap, rect.copy());
		Point2 topLeft = new Point2(rect.getX(), rect.getY());
		// The returned bitmap is the crop convolved with a kernel that RunExtractor.computeKernel
		// derives from the crop itself.
		return new Pair(
			topLeft.copy(),
			KernelUtils.convolve(
				bitmap,
				RunExtractor.computeKernel(bitmap)));
	}

	/**
	 * Starts from a copy of the first point and scans every point, comparing its distance to
	 * target with the best distance so far; the result wraps a copy of nearest in a new
	 * Intersection.
	 */
	protected static Intersection nearestPoint(PointF target, List<PointF> points)
	{
		// An empty list gives null, and both public corner methods return that null unchanged.
		if (0 >= points.size())
		{
			return null;
		}
		else
		{
			PointF nearest = points.get(0).copy();
			double best = Geometry.distance(target, nearest);

			// Index 0 is compared again, and because the test is strict an equal distance never
			// replaces the current best value.
			for (int i = 0; i < points.size(); ++i)
			{
				PointF candidate = points.get(i).copy();
				double distance = Geometry.distance(target, candidate);
				if (distance < best)
				{
					candidate.set(nearest);
					best = distance;
				}
			}

			return new Intersection(nearest.copy());
		}
	}

	// Crosses clusters of row segments with nearby clusters of column segments.
	protected static List<PointF> collectCrossings(Point2 origin, Bitmap bitmap, double unit)
	{
		ArrayList crossings = new ArrayList();
		// Each threshold is unit times a factor, passed to MathHelper.atLeast together with a
		// fixed pixel value; the first two bound run-length deviation while scanning, the next two
		// bound midpoint distance and per-axis offset while clustering.
		double totalTolerance = MathHelper.atLeast(unit * 1.3, 3.0);
		double runTolerance = MathHelper.atLeast(unit * 0.9, 2.5);
		double maxDistance = MathHelper.atLeast(unit * 0.7, 3.5);
		double maxOffset = MathHelper.atLeast(unit * 0.5, 2.5);
		// Rows are scanned with horizontal lines, their three-run segments are clustered, and only
		// clusters passing isLongEnough are kept; the column steps repeat this with vertical
		// lines.
		List<LineDetector.LineSegment> rowSegments = scanRows(bitmap, unit, totalTolerance, runTolerance, true);
		List<LineDetector.SegmentCluster> rowClusters = clusterSegments(rowSegments, unit, maxDistance, maxOffset);
		rowClusters = filterLongClusters(rowClusters, unit);
		List<LineDetector.LineSegment> columnSegments = scanColumns(bitmap, unit, totalTolerance, runTolerance, true);
		List<LineDetector.SegmentCluster> columnClusters = clusterSegments(columnSegments, unit, maxDistance, maxOffset);
		columnClusters = filterLongClusters(columnClusters, unit);
		// Only column clusters are indexed; each row cluster then queries the index from its
		// anchor rounded to a Point2.
		NeighborIndex columnIndex = new SpatialIndex(columnClusters);
		double crossDistance = MathHelper.atLeast(unit * 0.6, 2.1);

		for (int i = 0; i < rowClusters.size(); ++i)
		{
			LineDetector.SegmentCluster row = rowClusters.get(i);
			Point2 position = row.position().copy();
			// The query radius is padded by 2 so the index returns a superset, and the exact
			// anchor distance is checked below.
			List nearby = columnIndex.query(position.copy(), crossDistance + 2.0);

			for (int j = 0; j < nearby.size(); ++j)
			{
				LineDetector.SegmentCluster column = (LineDetector.SegmentCluster) nearby.get(j);
				double distance = Geometry.distance(row.anchor, column.anchor);
				// The test is inclusive, so anchors exactly crossDistance apart still produce a
				// crossing.
				if (!(crossDistance < distance))
				{
					PointF rowAnchor = row.anchor;
					PointF columnAnchor = column.anchor;
					// The crossing takes x from the row cluster anchor and y from the column
					// cluster anchor; a row cluster near several column clusters yields one point
					// per pair.
					PointF crossing = new PointF(rowAnchor.getX(), columnAnchor.getY()).copy();
					crossings.add(crossing);
				}
			}
		}

		// Points are still in crop coordinates here, so adding the crop's top-left corner maps
		// them back to the full bitmap.
		return offsetPoints(crossings, origin.copy());
	}

	/**
	 * Traces one vertical line per x over the full bitmap height and concatenates the segments in
	 * x order.
	 */
	protected static List<LineDetector.LineSegment> scanColumns(
		Bitmap bitmap,
		double unit,
		double totalTolerance,
		double runTolerance,
		boolean includeShifted)
	{
		ArrayList segments = new ArrayList();
		int top = 0;
		int bottom = bitmap.height - 1;

		for (int x = 0; x < bitmap.width; ++x)
		{
			PointPair line = new PointPair(new Point2(x, top), new Point2(x, bottom));
			List found = findSegments(line, bitmap, unit, totalTolerance, runTolerance, includeShifted);
			segments.addAll(found);
		}

		return segments;
	}

	/**
	 * Traces one horizontal line per y over the full bitmap width and concatenates the segments in
	 * y order.
	 */
	protected static List<LineDetector.LineSegment> scanRows(
		Bitmap bitmap,
		double unit,
		double totalTolerance,
		double runTolerance,
		boolean includeShifted)
	{
		ArrayList segments = new ArrayList();
		int left = 0;
		int right = bitmap.width - 1;

		for (int y = 0; y < bitmap.height; ++y)
		{
			PointPair line = new PointPair(new Point2(left, y), new Point2(right, y));
			List found = findSegments(line, bitmap, unit, totalTolerance, runTolerance, includeShifted);
			segments.addAll(found);
		}

		return segments;
	}

	/**
	 * Keeps, in their original order, the clusters for which isLongEnough returns true.
	 */
	protected static List<LineDetector.SegmentCluster> filterLongClusters(
		List<LineDetector.SegmentCluster> clusters, double unit)
	{
		ArrayList result = new ArrayList();

		for (int i = 0; i < clusters.size(); ++i)
		{
			if (isLongEnough(clusters.get(i), unit))
			{
				result.add(clusters.get(i));
			}
		}

		return result;
	}

	/**
	 * Despite the name, the test bounds the shorter side of the bounding box from above, so it
	 * keeps thin clusters.
	 */
	protected static boolean isLongEnough(LineDetector.SegmentCluster cluster, double unit)
	{
		// A cluster needs at least two segments; a lone segment is always rejected.
		if (2 > cluster.segments.size())
		{
			return false;
		}
		else
		{
			BoundingBox box = cluster.bounds;
			Rectangle3 rect = box.bounds();
			double shortSide = MathHelper.min(rect.getWidth(), rect.getHeight());
			// With unit 4 the limit is 10: a 30 × 8 box passes with short side 8, while a 12 × 12
			// box fails.
			return !(2.5 * unit < shortSide);
		}
	}

	// Groups segments whose midpoints lie close to each other, breadth-first.
	protected static List<LineDetector.SegmentCluster> clusterSegments(
		List<LineDetector.LineSegment> segments,
		double unit,
		double maxDistance,
		double maxOffset)
	{
		ArrayList clusters = new ArrayList();
		// Fresh GraphNode wrappers are made on each call, so every visited flag starts false and
		// the input segments are left untouched.
		List<LineDetector.GraphNode> nodes = LineDetector.GraphNode.wrapNodes(segments);
		NeighborIndex index = new SpatialIndex(nodes);

		// Each node not yet visited seeds a new cluster; a node is marked visited as soon as it is
		// added, so every segment ends up in exactly one cluster, possibly alone.
		for (int i = 0; i < nodes.size(); ++i)
		{
			ArrayList members = new ArrayList();
			LineDetector.GraphNode seed = nodes.get(i);
			if (!seed.visited)
			{
				seed.visited = true;
				members.add(seed.segment);
				ArrayList frontier = new ArrayList();
				ArrayList next = new ArrayList();
				frontier.add(seed);

				while (0 < frontier.size())
				{
					for (int j = 0; j < frontier.size(); ++j)
					{
						LineDetector.GraphNode current = (LineDetector.GraphNode) frontier.get(j);
						// The neighbor radius is padded by 2 and the exact distance and offset are
						// tested below.
						List neighbors = index.neighbors(current, maxDistance + 2.0);

						for (int k = 0; k < neighbors.size(); ++k)
						{
							LineDetector.GraphNode neighbor = (LineDetector.GraphNode) neighbors.get(k);
							if (!neighbor.visited)
							{
								double distance = Geometry.distance(current.segment.midpoint, neighbor.segment.midpoint);
								// offset is the larger per-axis difference; for midpoints (10, 5)
								// and (11, 7) distance is about 2.24 and offset is 2.
								double offset = MathHelper.max(
									MathHelper.abs(
										current.segment.midpoint.getX() - neighbor.segment.midpoint.getX()),
									MathHelper.abs(
										current.segment.midpoint.getY() - neighbor.segment.midpoint.getY()));
								// Both limits are inclusive; with maxDistance 3.5 and maxOffset
								// 2.5 the pair above joins the cluster, but a pair 3 pixels apart
								// on one axis does not.
								if (!(maxDistance < distance) && !(maxOffset < offset))
								{
									neighbor.visited = true;
									members.add(neighbor.segment);
									next.add(neighbor);
								}
							}
						}
					}

					// Only nodes added in this pass are expanded next, so the search grows outward
					// level by level until a pass adds nobody.
					frontier = next;
					next = new ArrayList();
				}

				clusters.add(new LineDetector.SegmentCluster(members));
			}
		}

		return clusters;
	}

	// Accepts three consecutive runs of about the expected length, starting at a non-zero run.
	protected static LineDetector.LineSegment trySegment(
		PointPair line, int index, List<BitUtils.Sample> samples, double expected, double maxTotalDeviation,
		double maxRunDeviation)
	{
		// A segment is exactly three consecutive runs.
		int runCount = 3;
		// Fewer than three runs remain from index, so no segment can start here.
		if (samples.size() < index + runCount)
		{
			return null;
		}
		else if (0 == ArrayTypes.wrap(Byte.valueOf(samples.get(index).value), 6))
		{
			// The first run must have a non-zero value; a zero run at index rejects the start.
			return null;
		}
		else
		{
			int total = 0;

			// Every run must lie within maxRunDeviation of expected; with expected 4 and tolerance
			// 2.5, runs 4, 5, 3 give deviations 0, 1, 1 and pass.
			for (int i = 0; i < runCount; ++i)
			{
				int runLength = samples.get(index + i).length;
				total += runLength;
				double deviation = (double) runLength - expected;
				if (deviation < 0.0)
				{
					deviation = -deviation;
				}

				if (maxRunDeviation < deviation)
				{
					return null;
				}
			}

			// The summed length must also lie within maxTotalDeviation of three times expected;
			// for 4, 5, 3 the total is 12 against 12, deviation 0.
			if (maxTotalDeviation < MathHelper.abs((double) total - (double) runCount * expected))
			{
				return null;
			}
			else
			{
				// The span runs from the first pixel of the first run to the last pixel of the
				// third; offsets 10, 14, 19 with lengths 4, 5, 3 give 10 to 21.
				int from = samples.get(index).offset;
				int to = samples.get(index + runCount - 1).offset + samples.get(index + runCount - 1).length - 1;
				// Intersector.locate turns the two positions along the traced line into image
				// points on it.
				Point2[] ends = Intersector.locate(line.from, line.to, new int[] { from, to });
				LineDetector.LineSegment segment = new LineDetector.LineSegment(ends[0].copy(), ends[1].copy());
				return segment;
			}
		}
	}

	/**
	 * Returns a new list holding every point moved by offset; the input points are copied, not
	 * changed.
	 */
	protected static List<PointF> offsetPoints(List<PointF> points, Point2 offset)
	{
		ArrayList shifted = new ArrayList();

		for (int i = 0; i < points.size(); ++i)
		{
			PointF point = points.get(i).copy();
			shifted.add(new PointF(point.getX() + offset.getX(), point.getY() + offset.getY()));
		}

		return shifted;
	}

	protected static List<ContourMath.Region> filterByDimensions(
		List<ContourMath.Region> regions,
		double unit,
		double maxLongFactor,
		double minShortFactor,
		double maxDifferenceFactor)
	{
		// The factors become pixel limits; with unit 4 and factors 4.5, 2.4, 2.0 the long side may
		// be at most 18, the short side at least 9.6 and the side difference at most 8.
		ArrayList result = new ArrayList();
		double maxLong = maxLongFactor * unit;
		double minShort = minShortFactor * unit;
		double maxDifference = unit * maxDifferenceFactor;

		for (int i = 0; i < regions.size(); ++i)
		{
			ContourMath.Region region = regions.get(i);
			Rectangle3 rect = region.shape.bounds();
			double longSide = MathHelper.max(rect.getWidth(), rect.getHeight());
			double shortSide = MathHelper.min(rect.getWidth(), rect.getHeight());
			double difference = MathHelper.abs((double) rect.getHeight() - rect.getWidth());
			// All three bounds are inclusive, so a 14 × 12 box passes the example limits and an 18
			// × 9 box fails on its short side.
			if (!(maxLong < longSide) && !(shortSide < minShort) && !(maxDifference < difference))
			{
				result.add(region);
			}
		}

		return result;
	}

	// Intersects the edges of nearby regions of both pixel values.
	protected static List<PointF> collectBoundaryCrossings(Point2 origin, Bitmap bitmap, double unit)
	{
		ArrayList crossings = new ArrayList();
		// PatternNode scans regions of pixel value 0 and of value -1, and ContourMath turns each
		// scan into regions with centers and edge segments.
		List<ContourMath.Region> lowRegions = ContourMath.findRegions(PatternNode.scan(bitmap, (byte) 0));
		List highRegions = ContourMath.findRegions(PatternNode.scan(bitmap, (byte) -1));
		// The two kinds get different limits: value -1 regions must be larger and near square,
		// value 0 regions smaller.
		highRegions = filterByDimensions(highRegions, unit, 4.5, 2.4, 2.0);
		lowRegions = filterByDimensions(lowRegions, unit, 2.2, 0.4, 1.5);
		// Only the value 0 regions are indexed; each value -1 region queries this index from its
		// center.
		NeighborIndex index = new SpatialIndex(lowRegions);
		double maxDistance = MathHelper.atLeast(unit * 0.7, 2.5);

		for (int i = 0; i < highRegions.size(); ++i)
		{
			ContourMath.Region high = (ContourMath.Region) highRegions.get(i);
			Point2 position = Geometry.toPoint2(high.center.copy()).copy();
			// The radius is padded by 2 so the index returns a superset; the center distance is
			// checked exactly below.
			List nearby = index.query(position.copy(), maxDistance + 2.0);

			for (int j = 0; j < nearby.size(); ++j)
			{
				ContourMath.Region low = (ContourMath.Region) nearby.get(j);
				double distance = Geometry.distance(high.center, low.center);
				if (!(maxDistance < distance))
				{
					// Edge segments of both regions are pooled and intersected together; when
					// Geometry.intersectLines returns null the pair adds no point.
					ArrayList combined = new ArrayList(high.segments.size() + low.segments.size());
					combined.addAll(high.segments);
					combined.addAll(low.segments);
					Intersection intersection = Geometry.intersectLines(combined);
					if (null != intersection)
					{
						PointF point = intersection.getPoint();
						crossings.add(point.copy());
					}
				}
			}
		}

		// Points are translated from crop coordinates back to the full bitmap.
		crossings = (ArrayList) offsetPoints((List) crossings, origin.copy());
		return crossings;
	}

	/**
	 * The window spans unit + 0.5 to the left, right and above the center and unit × (cellCount +
	 * 2) + 0.5 below it; each column of it is traced top to bottom.
	 */
	public static Measurement<Double> measureTop(
		Canvas canvas, int level, Bitmap bitmap, double unit, boolean includeShifted)
	{
		LineDetector.DetectionConfig config = new LineDetector.DetectionConfig(level, unit);
		PointF center = canvas.position.copy();
		double leftExtent = unit + 0.5;
		double rightExtent = unit + 0.5;
		double topExtent = unit + 0.5;
		// With unit 4 and cellCount 6 the window reaches 4 × 8 + 0.5 = 32.5 pixels below the
		// center and 4.5 above it.
		double bottomExtent = unit * ((double) config.cellCount + 2.0) + 0.5;
		Rectangle3 rect = extractRect(center.copy(), bitmap, leftExtent, rightExtent, topExtent, bottomExtent).copy();
		List lines = buildRowSegments(rect.copy().copy(), false);
		List candidates = findCandidates(lines, bitmap, config, includeShifted);
		LineDetector.ScanConfig scanConfig = new LineDetector.ScanConfig(unit);
		// The result is the mean start x of the candidates that survive both median filters, or
		// null.
		Measurement measurement = computeVerticalMeasure(candidates, center.copy(), scanConfig);
		return measurement;
	}

	/**
	 * Negative vertical extents put the long part of the window above the center; extractRect
	 * swaps the edges, and reversed traces each column from the bottom row upward.
	 */
	public static Measurement<Double> measureBottom(
		Canvas canvas, int level, Bitmap bitmap, double unit, boolean includeShifted)
	{
		LineDetector.DetectionConfig config = new LineDetector.DetectionConfig(level, unit);
		PointF center = canvas.position.copy();
		double leftExtent = unit + 0.5;
		double rightExtent = unit + 0.5;
		double topExtent = -unit - 0.5;
		double bottomExtent = -unit * ((double) config.cellCount + 2.0) - 0.5;
		Rectangle3 rect = extractRect(center.copy(), bitmap, leftExtent, rightExtent, topExtent, bottomExtent).copy();
		List lines = buildRowSegments(rect.copy().copy(), true);
		List candidates = findCandidates(lines, bitmap, config, includeShifted);
		LineDetector.ScanConfig scanConfig = new LineDetector.ScanConfig(unit);
		Measurement measurement = computeVerticalMeasure(candidates, center.copy(), scanConfig);
		return measurement;
	}

	/**
	 * The window reaches unit × (cellCount + 2) + 0.5 to the right of the center; each row of it
	 * is traced from left to right.
	 */
	public static Measurement<Double> measureLeft(
		Canvas canvas, int level, Bitmap bitmap, double unit, boolean includeShifted)
	{
		LineDetector.DetectionConfig config = new LineDetector.DetectionConfig(level, unit);
		PointF center = canvas.position.copy();
		double leftExtent = unit + 0.5;
		double rightExtent = unit * ((double) config.cellCount + 2.0) + 0.5;
		double topExtent = unit + 0.5;
		double bottomExtent = unit + 0.5;
		Rectangle3 rect = extractRect(center.copy(), bitmap, leftExtent, rightExtent, topExtent, bottomExtent).copy();
		List lines = buildColumnSegments(rect.copy().copy(), false);
		List candidates = findCandidates(lines, bitmap, config, includeShifted);
		LineDetector.ScanConfig scanConfig = new LineDetector.ScanConfig(unit);
		Measurement measurement = computeHorizontalMeasure(candidates, center.copy(), scanConfig);
		return measurement;
	}

	/**
	 * Negative horizontal extents put the long part left of the center, and reversed traces each
	 * row from the right edge toward the left.
	 */
	public static Measurement<Double> measureRight(
		Canvas canvas, int level, Bitmap bitmap, double unit, boolean includeShifted)
	{
		LineDetector.DetectionConfig config = new LineDetector.DetectionConfig(level, unit);
		PointF center = canvas.position.copy();
		double leftExtent = -unit - 0.5;
		double rightExtent = -unit * ((double) config.cellCount + 2.0) - 0.5;
		double topExtent = unit + 0.5;
		double bottomExtent = unit + 0.5;
		Rectangle3 rect = extractRect(center.copy(), bitmap, leftExtent, rightExtent, topExtent, bottomExtent).copy();
		List lines = buildColumnSegments(rect.copy(), true);
		List candidates = findCandidates(lines, bitmap, config, includeShifted);
		LineDetector.ScanConfig scanConfig = new LineDetector.ScanConfig(unit);
		Measurement measurement = computeHorizontalMeasure(candidates, center.copy(), scanConfig);
		return measurement;
	}

	// Builds the rectangle spanned around the point by the given extents and clips it to the bitmap.
	protected static Rectangle3 extractRect(
		PointF center, Bitmap bitmap, double leftExtent, double rightExtent, double topExtent, double bottomExtent)
	{
		// Each edge is rounded to a whole pixel before the rectangle is built.
		int left = ArrayTypes.wrap(MathHelper.round(center.getX() - leftExtent), 14);
		int right = ArrayTypes.wrap(MathHelper.round(center.getX() + rightExtent), 14);
		int top = ArrayTypes.wrap(MathHelper.round(center.getY() - topExtent), 14);
		int bottom = ArrayTypes.wrap(MathHelper.round(center.getY() + bottomExtent), 14);
		// Swapping is needed for the negative extents of measureBottom and measureRight, where the
		// rounded right or bottom edge lies before the left or top one.
		if (right < left)
		{
			int swap = left;
			left = right;
			right = swap;
		}

		if (bottom < top)
		{
			int swap = top;
			top = bottom;
			bottom = swap;
		}

		// Width and height are inclusive, so edges 96 and 133 give a height of 38.
		Rectangle3 rect = new Rectangle3(
			left,
			top,
			right - left + 1,
			bottom - top + 1);
		ImageCropper.prepare(bitmap, rect.copy()).apply(rect);
		return rect;
	}

	/**
	 * Collects the start x of every candidate and returns its median through MedianUtils.median.
	 */
	protected static int medianStartX(List<LineDetector.LineCandidate> candidates)
	{
		ArrayList values = new ArrayList();

		for (int i = 0; i < candidates.size(); ++i)
		{
			int x = candidates.get(i).start.getX();
			values.add(Integer.valueOf(x));
		}

		return MedianUtils.median(values);
	}

	/**
	 * Same as medianStartX but for start y.
	 */
	protected static int medianStartY(List<LineDetector.LineCandidate> candidates)
	{
		ArrayList values = new ArrayList();

		for (int i = 0; i < candidates.size(); ++i)
		{
			int y = candidates.get(i).start.getY();
			values.add(Integer.valueOf(y));
		}

		return MedianUtils.median(values);
	}

	/**
	 * Keeps candidates whose start x lies within maxDistance of reference, inclusive.
	 */
	protected static List<LineDetector.LineCandidate> filterByStartX(
		List<LineDetector.LineCandidate> candidates, int reference, double maxDistance)
	{
		ArrayList result = new ArrayList();

		for (int i = 0; i < candidates.size(); ++i)
		{
			LineDetector.LineCandidate candidate = candidates.get(i);
			if (!(maxDistance < MathHelper.abs(reference - candidate.start.getX())))
			{
				result.add(candidate);
			}
		}

		return result;
	}

	/**
	 * Keeps candidates whose start y lies within maxDistance of reference, inclusive.
	 */
	protected static List<LineDetector.LineCandidate> filterByStartY(
		List<LineDetector.LineCandidate> candidates, int reference, double maxDistance)
	{
		ArrayList result = new ArrayList();

		for (int i = 0; i < candidates.size(); ++i)
		{
			LineDetector.LineCandidate candidate = candidates.get(i);
			if (!(maxDistance < MathHelper.abs(reference - candidate.start.getY())))
			{
				result.add(candidate);
			}
		}

		return result;
	}

	/**
	 * First drops candidates whose start x is more than minDistance from the median start x, then
	 * drops those more than tolerance from the median start y of the rest, and averages the start
	 * y of what remains.
	 */
	protected static Measurement<Double> computeHorizontalMeasure(
		List<LineDetector.LineCandidate> candidates, PointF center, LineDetector.ScanConfig config)
	{
		if (0 >= candidates.size())
		{
			return null;
		}
		else
		{
			// With unit 4 and start x values 10, 11, 30 the median is 11 and minDistance 4 removes
			// the start at 30.
			int median = medianStartX(candidates);
			candidates = filterByStartX(candidates, median, config.minDistance);
			if (0 >= candidates.size())
			{
				return null;
			}
			else
			{
				median = medianStartY(candidates);
				candidates = filterByStartY(candidates, median, config.tolerance);
				// Fewer than minCount candidates, which is 2, give null rather than a mean of one
				// point.
				if (config.minCount > candidates.size())
				{
					return null;
				}
				else
				{
					double sum = 0.0;

					for (int i = 0; i < candidates.size(); ++i)
					{
						LineDetector.LineCandidate candidate = candidates.get(i);
						int y = candidate.start.getY();
						sum += (double) y;
					}

					// The mean is a double, so it can fall between pixel rows.
					sum = sum / (double) candidates.size();
					Measurement measurement = new Measurement(sum);
					return measurement;
				}
			}
		}
	}

	/**
	 * Mirrors computeHorizontalMeasure with the axes exchanged: filters on start y first, then
	 * start x, and returns the mean start x.
	 */
	protected static Measurement<Double> computeVerticalMeasure(
		List<LineDetector.LineCandidate> candidates, PointF center, LineDetector.ScanConfig config)
	{
		if (0 >= candidates.size())
		{
			return null;
		}
		else
		{
			int median = medianStartY(candidates);
			candidates = filterByStartY(candidates, median, config.minDistance);
			if (0 >= candidates.size())
			{
				return null;
			}
			else
			{
				median = medianStartX(candidates);
				candidates = filterByStartX(candidates, median, config.tolerance);
				if (config.minCount > candidates.size())
				{
					return null;
				}
				else
				{
					double sum = 0.0;

					for (int i = 0; i < candidates.size(); ++i)
					{
						LineDetector.LineCandidate candidate = candidates.get(i);
						int x = candidate.start.getX();
						sum += (double) x;
					}

					sum = sum / (double) candidates.size();
					Measurement measurement = new Measurement(sum);
					return measurement;
				}
			}
		}
	}

	/**
	 * Builds one line per row of the rectangle, running along x from its left edge to the right
	 * edge found from getSpanX; reversed starts each line at the right edge.
	 */
	protected static List<PointPair> buildColumnSegments(Rectangle3 rect, boolean reversed)
	{
		ArrayList lines = new ArrayList();
		int from = rect.getX();
		int to = rect.getX() + rect.getSpanX() - 1;
		if (reversed)
		{
			int swap = from;
			from = to;
			to = swap;
		}

		for (int i = 0; i < rect.getHeight(); ++i)
		{
			int y = i + rect.getY();
			PointPair line = new PointPair(new Point2(from, y), new Point2(to, y));
			List target = lines;
			target.add(line);
		}

		return lines;
	}

	/**
	 * Builds one line per column of the rectangle, running along y from top to bottom; reversed
	 * starts each line at the bottom row.
	 */
	protected static List<PointPair> buildRowSegments(Rectangle3 rect, boolean reversed)
	{
		ArrayList lines = new ArrayList();
		int from = rect.getY();
		int to = rect.getY() + rect.getHeight() - 1;
		if (reversed)
		{
			int swap = from;
			from = to;
			to = swap;
		}

		for (int i = 0; i < rect.getWidth(); ++i)
		{
			int x = i + rect.getX();
			PointPair line = new PointPair(new Point2(x, from), new Point2(x, to));
			List target = lines;
			target.add(line);
		}

		return lines;
	}

	/**
	 * Each line gives at most one candidate; lines without one are dropped and the order of the
	 * rest is kept.
	 */
	protected static List<LineDetector.LineCandidate> findCandidates(
		List<PointPair> lines, Bitmap bitmap, LineDetector.DetectionConfig config, boolean includeShifted)
	{
		ArrayList candidates = new ArrayList();

		for (int i = 0; i < lines.size(); ++i)
		{
			LineDetector.LineCandidate candidate = findCandidate(lines.get(i), bitmap, config, includeShifted);
			if (null != candidate)
			{
				List target = candidates;
				target.add(candidate);
			}
		}

		return candidates;
	}

	/**
	 * Traces the line for pixels of value -1, converts the runs to samples, and returns the first
	 * candidate found at start index 0, 1 or 2.
	 */
	protected static LineDetector.LineCandidate findCandidate(
		PointPair line, Bitmap bitmap, LineDetector.DetectionConfig config, boolean includeShifted)
	{
		List samples = BitUtils.toSamples(
			RunExtractor.extract(Intersector.traceLine(bitmap, line.from, line.to, (byte) -1)).runs);

		// minRun is 3, so only the first three runs are tried as a start.
		for (int start = 0; start < config.minRun; ++start)
		{
			LineDetector.LineCandidate candidate = tryCandidate(line, start, samples, config);
			if (null != candidate)
			{
				return candidate;
			}
		}

		// The shifted samples are tried only when the unshifted ones gave no candidate, and only
		// with the same three start indexes.
		if (includeShifted)
		{
			samples = BitUtils.shift(samples, 1, true);

			for (int start = 0; start < config.minRun; ++start)
			{
				LineDetector.LineCandidate candidate = tryCandidate(line, start, samples, config);
				if (null != candidate)
				{
					return candidate;
				}
			}
		}

		return null;
	}

	// Accepts a sequence of runs of about the configured size, starting at a run of the configured value.
	protected static LineDetector.LineCandidate tryCandidate(
		PointPair line, int index, List<BitUtils.Sample> samples, LineDetector.DetectionConfig config)
	{
		// A start index past the last run gives no candidate.
		if (samples.size() <= index)
		{
			return null;
		}
		else if (ArrayTypes.wrap(Byte.valueOf(config.direction), 6)
			!= ArrayTypes.wrap(Byte.valueOf(samples.get(index).value), 6))
		{
			// The first run must have the configured direction value, -1; any other value rejects
			// this start.
			return null;
		}
		else
		{
			int last = -1;
			int total = 0;
			// At most cellCount runs are checked, fewer when the list ends sooner.
			int end = MathHelper.min(samples.size(), index + config.cellCount);

			for (int i = index; i < end; ++i)
			{
				int runLength = samples.get(i).length;
				double deviation = (double) runLength - config.scale;
				if (deviation < 0.0)
				{
					deviation = -deviation;
				}

				// A single run off by more than maxGap rejects the whole candidate instead of
				// cutting it short.
				if (config.maxGap < deviation)
				{
					return null;
				}

				total += runLength;
				last = i;
			}

			// last stays -1 only when no run was checked, which happens when cellCount is zero or
			// negative.
			if (last < 0)
			{
				return null;
			}
			else
			{
				int count = last - index + 1;
				// count must reach maxCells, one less than cellCount, so a line whose runs end one
				// short is still accepted.
				if (count < config.maxCells)
				{
					return null;
				}
				else
				{
					// With scale 4 and six runs 4, 4, 5, 3, 4, 4 the total is 24 against an
					// expected 24, so the deviation is 0 and passes minGap.
					double expectedTotal = (double) config.scale * (double) count;
					double totalDeviation = MathHelper.abs(expectedTotal - (double) total);
					if (config.minGap < totalDeviation)
					{
						return null;
					}
					else
					{
						// The candidate spans from the first pixel of the start run to the last
						// pixel of the last checked run.
						int from = samples.get(index).offset;
						int to = samples.get(last).offset + samples.get(last).length - 1;
						Point2[] ends = Intersector.locate(line.from, line.to, new int[] { from, to });
						LineDetector.LineCandidate candidate = new LineDetector.LineCandidate(ends[0].copy(), ends[1]
							.copy(), count);
						return candidate;
					}
				}
			}
		}
	}

	/**
	 * Traces the line for pixels of value -1 and tries a three-run segment at every run index, so
	 * overlapping segments from neighboring starts are all kept.
	 */
	protected static List<LineDetector.LineSegment> findSegments(
		PointPair line, Bitmap bitmap, double unit, double totalTolerance, double runTolerance, boolean includeShifted)
	{
		List samples = BitUtils.toSamples(
			RunExtractor.extract(Intersector.traceLine(bitmap, line.from, line.to, (byte) -1)).runs);
		ArrayList segments = new ArrayList();

		for (int i = 0; i < samples.size(); ++i)
		{
			LineDetector.LineSegment segment = trySegment(line, i, samples, unit, totalTolerance, runTolerance);
			if (null != segment)
			{
				List target = segments;
				target.add(segment);
			}
		}

		if (includeShifted)
		{
			// Second pass on the shifted runs keeps only segments not already found nearby.
			List shifted = BitUtils.shift(samples, 1, true);
			// The first-pass segments are indexed by their midpoints so shifted-pass segments can
			// be checked against them.
			List<LineDetector.GraphNode> nodes = LineDetector.GraphNode.wrapNodes((List) segments);
			NeighborIndex index = new NeighborSearch(nodes);
			double minSpacing = MathHelper.atLeast(unit * 0.7, 2.5);
			ArrayList extra = new ArrayList();

			// The loop runs over the unshifted count; trySegment returns null wherever too few
			// shifted runs remain.
			for (int i = 0; i < samples.size(); ++i)
			{
				LineDetector.LineSegment segment = trySegment(line, i, shifted, unit, totalTolerance, runTolerance);
				if (null != segment)
				{
					Point2 position = Geometry.toPoint2(segment.midpoint.copy()).copy();
					List nearby = index.query(position.copy(), minSpacing);
					// Shifted segments are not added to the index, so two of them close to each
					// other are both kept.
					if (0 >= nearby.size())
					{
						extra.add(segment);
					}
				}
			}

			// Shifted-pass segments are appended after all first-pass segments.
			segments.addAll(extra);
		}

		return segments;
	}

	/**
	 * Thresholds for tryCandidate, derived from a level and a run scale.
	 */
	protected static class DetectionConfig
	{
		public double scale;
		public int level;
		public double minGap;
		public double maxGap;
		public int cellCount;
		public int maxCells;
		public int minRun;
		public byte direction;

		/**
		 * minGap bounds the summed deviation of all runs, maxGap the deviation of each single run.
		 */
		protected void computeTolerances()
		{
			minGap = MathHelper.atLeast(scale * 0.6, 2.5);
			maxGap = MathHelper.atLeast(scale * 1.5, 4.5);
		}

		protected void computeSpan()
		{
			// level must be at least 1 and within FilterTable.values; a table entry of 21 gives
			// cellCount min(7, 8) = 7.
			cellCount = MathHelper.min(FilterTable.values[level - 1] - 14, 8);
			// A cellCount of 7 gives a maxCells of 6.
			maxCells = cellCount - 1;
		}

		/**
		 * level must be assigned before computeSpan, which reads it.
		 */
		public DetectionConfig(int level, double scale)
		{
			this.scale = scale;
			this.level = level;
			computeTolerances();
			computeSpan();
			// minRun is the number of start indexes findCandidate tries; direction is the value
			// the first run must have.
			minRun = 3;
			direction = -1;
		}
	}

	/**
	 * Wraps a LineSegment for the spatial indexes; visited is the breadth-first mark used by
	 * clusterSegments.
	 */
	protected static class GraphNode implements Locatable
	{
		public LineDetector.LineSegment segment = null;
		public boolean visited = false;

		public GraphNode(LineDetector.LineSegment segment)
		{
			this.segment = segment;
		}

		@Override
		public Point2 position()
		{
			// The float midpoint is converted to an integer Point2, which is the position the
			// index uses.
			Point2 position = Geometry.toPoint2(segment.midpoint.copy());
			return position;
		}

		public static List<LineDetector.GraphNode> wrapNodes(List<LineDetector.LineSegment> segments)
		{
			ArrayList nodes = new ArrayList(segments.size());

			for (int i = 0; i < segments.size(); ++i)
			{
				LineDetector.GraphNode node = new LineDetector.GraphNode(segments.get(i));
				nodes.add(node);
			}

			return nodes;
		}
	}

	/**
	 * A straight span between two pixel points, with its midpoint and a length used by the
	 * clustering and crossing steps.
	 */
	protected static class LineSegment
	{
		public Point2 start = Point2.ZERO.copy();
		public Point2 end = Point2.ZERO.copy();
		public PointF midpoint = PointF.ZERO.copy();
		public float length = 0.0F;

		public LineSegment(Point2 from, Point2 to)
		{
			// Endpoints are copied into the segment's own points, so later changes to from and to
			// do not affect it.
			from.copyTo(start);
			to.copyTo(end);
			float startX = (float) start.getX();
			float endX = (float) end.getX();
			// The midpoint is the float average of the endpoints; (3, 7) and (10, 7) give (6.5,
			// 7).
			float midX = startX;
			midX += endX;
			midX = midX / 2.0F;
			float startY = (float) start.getY();
			float endY = (float) end.getY();
			float midY = startY;
			midY += endY;
			midY = midY / 2.0F;
			midpoint = new PointF(midX, midY);
			double distance = Geometry.segmentLength(start, end);
			length = (float) distance;
			float base = length;
			float one = (float) 1;
			// The stored length is one more than Geometry.segmentLength.
			length = base + one;
		}
	}

	/**
	 * A line accepted by tryCandidate: its end points, the number of runs it covered, and length
	 * per run.
	 */
	protected static class LineCandidate
	{
		public Point2 start = Point2.ZERO.copy();
		public Point2 end = Point2.ZERO.copy();
		/**
		 * sampleCount holds the number of runs covered; -1 only marks an unset value.
		 */
		public int sampleCount = -1;
		public double length = 0.0;
		public double density = 0.0;

		protected void updateMetrics()
		{
			length = Geometry.segmentLength(start, end) + 1.0;
			// A sampleCount of zero leaves density at 0.0 instead of dividing by zero.
			if (0 != sampleCount)
			{
				density = length / (double) sampleCount;
			}
		}

		public LineCandidate(Point2 from, Point2 to, int count)
		{
			from.copyTo(start);
			to.copyTo(end);
			sampleCount = count;
			updateMetrics();
		}
	}

	/**
	 * Thresholds for the median filters in computeHorizontalMeasure and computeVerticalMeasure,
	 * derived from one radius.
	 */
	protected static class ScanConfig
	{
		public double radius;
		public double minDistance;
		public double tolerance;
		public int minCount;

		protected void computeThresholds()
		{
			// minDistance equals radius and bounds the first filter, on the main axis.
			minDistance = radius * 1.0;
			// tolerance bounds the second filter, on the cross axis.
			tolerance = MathHelper.atLeast(radius / 2.0, 3.0);
			// At least two candidates must survive both filters for a measurement.
			minCount = 2;
		}

		public ScanConfig(double radius)
		{
			this.radius = radius;
			computeThresholds();
		}
	}

	/**
	 * A group of segments found by clusterSegments, with an anchor point for crossing tests and a
	 * bounding box for isLongEnough.
	 */
	protected static class SegmentCluster implements Locatable
	{
		public List<LineDetector.LineSegment> segments = null;
		public PointF anchor = PointF.ZERO.copy();
		public BoundingBox bounds = null;

		/**
		 * Collects each member's midpoint and both endpoints; the midpoints go to
		 * Geometry.intersectLines and the endpoints to the BoundingBox.
		 */
		protected void buildStructure()
		{
			ArrayList midpoints = new ArrayList(segments.size());
			ArrayList corners = new ArrayList(segments.size() * 2);

			for (int i = 0; i < segments.size(); ++i)
			{
				LineDetector.LineSegment segment = segments.get(i);
				PointF midpoint = segment.midpoint;
				midpoints.add(midpoint.copy());
				Point2 corner = segment.start;
				corners.add(corner.copy());
				corner = segment.end;
				corners.add(corner.copy());
			}

			Intersection fitted = Geometry.intersectLines(midpoints);
			PointF point = fitted.getPoint();
			point.set(anchor);
			// The box covers all member endpoints and is what isLongEnough measures.
			bounds = new BoundingBox(corners);
		}

		public SegmentCluster(List<LineDetector.LineSegment> members)
		{
			// The members are copied into the cluster's own list before the structure is built.
			segments = new ArrayList();
			segments.addAll(members);
			buildStructure();
		}

		@Override
		public Point2 position()
		{
			// The anchor is converted to an integer Point2, which SpatialIndex uses to place the
			// cluster.
			PointF point = anchor.copy();
			Point2 position = Geometry.toPoint2(point);
			return position;
		}
	}
}
