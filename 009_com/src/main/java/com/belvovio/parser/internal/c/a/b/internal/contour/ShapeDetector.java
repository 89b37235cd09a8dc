/*
 * Finds pairs of dominant directions in a set of detected markers and returns each pair as an
 * AngledSegment. detect first tries to build one segment from the image patch around the marker
 * nearest the markers' centroid. It crops, flood-fills and processes that patch, then uses the
 * highest-valued pixels in its upper half as corners. It then adds segments built from the marker
 * layout alone: centre-to-centre angles of nearby marker pairs are sorted, grouped, filtered by
 * group size and clustered by distance, and each two clusters more than PI/4 apart give a segment.
 * The cancel token is polled between stages, and both paths read the first marker, so the list
 * must not be empty.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.imaging.recognition.core.internal.raster.Bitmap;
import com.belvovio.parser.internal.imaging.recognition.core.internal.tuples.IntTriple;
import com.belvovio.parser.internal.imaging.recognition.core.internal.tuples.Pair;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.imaging.recognition.core.internal.markers.MarkerBox;
import com.belvovio.parser.internal.imaging.recognition.core.internal.processing.ImageFilter;
import com.belvovio.parser.internal.imaging.recognition.core.internal.processing.ImageSource;
import com.belvovio.parser.internal.imaging.recognition.core.internal.processing.ImageUtil;
import com.belvovio.parser.internal.imaging.recognition.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.imaging.recognition.core.internal.geometry.ImageCropper;
import com.belvovio.parser.internal.imaging.recognition.core.internal.geometry.Line;
import com.belvovio.parser.internal.imaging.recognition.core.internal.geometry.PointPair;
import com.belvovio.parser.internal.imaging.recognition.core.internal.util.Comparer;
import com.belvovio.parser.internal.imaging.recognition.core.internal.util.MathHelper;
import com.belvovio.parser.internal.imaging.recognition.core.internal.drawing.Point2;
import com.belvovio.parser.internal.imaging.recognition.core.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.imaging.recognition.core.internal.collections.PointList;
import com.belvovio.parser.internal.imaging.recognition.core.internal.pixels.ArrayTypes;

class ShapeDetector {
	/**
	 * The patch-derived segment, when found, comes first in the result, followed by the
	 * layout-derived ones.
	 */
	public static PointList<AngledSegment> detect(Bitmap src, PointList<MarkerBox> markers, CancelToken cancelToken) {
		PointList<AngledSegment> result = new PointList<AngledSegment>();
		AngledSegment segment = findSegment(src, markers);
		if (segment != null) result.add(segment);
		cancelToken.checkCancelled(true);
		result.addAll(collectSegments(markers, cancelToken));
		return result;
	}

	/**
	 * Returns early with no segments when no marker pair passes the spacing filter, because
	 * groupAngles reads the first and last pair unconditionally. It also returns early when fewer
	 * than two angle groups survive, since a segment needs two directions. All segments share the
	 * central marker's centre as origin.
	 */
	private static PointList<AngledSegment> collectSegments(PointList<MarkerBox> markers, CancelToken cancelToken) {
		PointList<AngledSegment> result = new PointList<AngledSegment>();
		cancelToken.checkCancelled(true);
		PointList<Pair<Double, Double>> pairs = pairAngles(markers);
		if (pairs.size() == 0) return result;
		cancelToken.checkCancelled(true);
		PointList<Pair<Double, PointList<Double>>> groups = groupAngles(pairs);
		if (groups.size() < 2) return result;
		cancelToken.checkCancelled(true);
		PointList<IntTriple<Double, Double, Integer>> clusters = clusterAngles(groups);
		MarkerBox mainMarker = centralMarker(markers);
		// Each unordered pair of clusters is tried once, and because clusters arrive sorted by
		// angle, angle1 is never above angle2.
		for (int i = 0; i < clusters.size() - 1; ++i)
			for (int n = i + 1; n < clusters.size(); ++n) {
				double angle1 = clusters.get(i).first;
				double angle2 = clusters.get(n).first;
				double dist1 = clusters.get(i).second;
				double dist2 = clusters.get(n).second;
				if (Geometry.angleDiff(angle1, angle2) > Math.PI / 4)
					result.add(new AngledSegment(angle1, angle2, dist1, dist2, mainMarker.center.copy()));
			}
		return result;
	}

	/**
	 * Turns each angle group into a triple of angle, mean of its near-smallest distances, and
	 * count of distances used. For example, distances 13, 10, 11 sort to 10, 11, 13; 11/10 is
	 * below 1.2 but 13/10 is not, so the triple is (angle, 10.5, 2). The sort reorders the group's
	 * own list in place.
	 */
	private static PointList<IntTriple<Double, Double, Integer>> clusterAngles(PointList<Pair<Double, PointList<Double>>> groups) {
		PointList<IntTriple<Double, Double, Integer>> result = new PointList<IntTriple<Double, Double, Integer>>();
		for (int i = 0; i < groups.size(); ++i) {
			double angle = groups.get(i).first;
			PointList<Double> distances = groups.get(i).second;
			distances.sortNatural();
			double clusteredDist = distances.get(0);
			int n;
			// average the distances within 1.2 times the smallest one
			for (n = 1; n < distances.size(); ++n) {
				if (distances.get(n) / distances.get(0) < 1.2) {
					clusteredDist += distances.get(n);
				} else break;
			}
			result.add(new IntTriple<Double, Double, Integer>(angle, clusteredDist / n, n));
		}
		result.sort(new Comparer<IntTriple<Double, Double, Integer>>() {
			@Override
			public int compare(IntTriple<Double, Double, Integer> u, IntTriple<Double, Double, Integer> v) {
				return v.third - u.third;
			}
		});
		int n;
		// After the count-descending sort, only the leading triples with a count above one are
		// kept. A group whose second-smallest distance is already 1.2 times its smallest is
		// therefore dropped.
		for (n = 0; n < result.size() && result.get(n).third > 1; ++n) ;
		if (n != result.size()) result.removeRange(n, result.size() - n);
		// Re-sorted by ascending angle so collectSegments pairs clusters in angle order.
		result.sort(new Comparer<IntTriple<Double, Double, Integer>>() {
			@Override
			public int compare(IntTriple<Double, Double, Integer> u, IntTriple<Double, Double, Integer> v) {
				return MathHelper.sign(u.first - v.first);
			}
		});
		return result;
	}

	/**
	 * Expects a non-empty list sorted by ascending angle. It walks consecutive angles and starts a
	 * new group whenever the gap to the previous angle reaches THRESHOLD. Each group keeps its
	 * mean angle and the distances of its members.
	 */
	private static PointList<Pair<Double, PointList<Double>>> groupAngles(PointList<Pair<Double, Double>> pairs) {
		PointList<Pair<Double, PointList<Double>>> result = new PointList<Pair<Double, PointList<Double>>>();
		double THRESHOLD = 0.10471975511965977;
		int begin = 0, end = pairs.size() - 1;
		// the first and last angles are close modulo PI: merge them into one group
		if (pairs.get(0).first + Math.PI - pairs.get(pairs.size() - 1).first < THRESHOLD) {
			double sum = pairs.get(begin).first + Math.PI;
			PointList<Double> group = new PointList<Double>();
			group.add(pairs.get(0).second);
			begin = 1;
			// The wrap group first extends forward from the start, with PI added to each angle so
			// they average correctly with the end-of-range angles.
			while (begin < pairs.size() && pairs.get(begin).first - pairs.get(begin - 1).first < THRESHOLD) {
				sum += pairs.get(begin).first + Math.PI;
				group.add(pairs.get(begin).second);
				++begin;
			}
			// When every pair chains into the wrap group, the result is empty, so collectSegments
			// sees fewer than two groups and stops.
			if (begin == pairs.size()) return result;
			sum += pairs.get(end).first;
			group.add(pairs.get(end).second);
			--end;
			// The wrap group then extends backward from the last pair while the gaps stay below
			// THRESHOLD.
			while (end > begin && pairs.get(end + 1).first - pairs.get(end).first < THRESHOLD) {
				sum += pairs.get(end).first;
				group.add(pairs.get(end).second);
				--end;
			}
			double angle = sum / group.size();
			// Example: angles -1.55 and 1.57 become 1.5916 and 1.57, averaging 1.5808; that
			// exceeds PI/2, so the stored angle is -1.5608.
			if (angle > Math.PI / 2) angle -= Math.PI;
			result.add(new Pair<Double, PointList<Double>>(angle, group));
		}
		while (begin <= end) {
			double sum = pairs.get(begin).first;
			PointList<Double> group = new PointList<Double>();
			group.add(pairs.get(begin).second);
			int i = begin + 1;
			while (i <= end && pairs.get(i).first - pairs.get(i - 1 == -1 ? pairs.size() - 1 : i - 1).first < THRESHOLD) {
				sum += pairs.get(i).first;
				group.add(pairs.get(i).second);
				++i;
			}
			double angle = sum / group.size();
			result.add(new Pair<Double, PointList<Double>>(angle, group));
			begin = i;
		}
		result.sort(new Comparer<Pair<Double, PointList<Double>>>() {
			@Override
			public int compare(Pair<Double, PointList<Double>> u, Pair<Double, PointList<Double>> v) {
				return v.second.size() - u.second.size();
			}
		});
		int n;
		// Keeps the largest groups while each holds at least 45% as many members as the biggest.
		// For example, sizes 10, 6, 4 give ratios 1.0, 0.6, 0.4, so two groups remain.
		for (n = 0; n < result.size() && result.get(n).second.size() * 1.0 / result.get(0).second.size() >= 0.45; ++n) ;
		if (n != result.size()) {
			result.removeRange(n, result.size() - n);
		}
		return result;
	}

	/**
	 * Measures each unordered marker pair once and skips pairs closer than averageSpacing or
	 * farther than three times it. The ascending angle sort is what groupAngles relies on.
	 */
	private static PointList<Pair<Double, Double>> pairAngles(PointList<MarkerBox> markers) {
		PointList<Pair<Double, Double>> result = new PointList<Pair<Double, Double>>();
		double averageSpacing = averageSpacing(markers);
		for (int i = 0; i < markers.size(); ++i)
			for (int n = i + 1; n < markers.size(); ++n) {
				double distance = Geometry.distance(markers.get(i).center.copy(), markers.get(n).center.copy());
				if (distance < averageSpacing || distance > 3 * averageSpacing) continue;
				double angle = new Line(markers.get(i).center.copy(), markers.get(n).center.copy()).angle();
				result.add(new Pair<Double, Double>(angle, distance));
			}
		result.sort(new Comparer<Pair<Double, Double>>() {
			@Override
			public int compare(Pair<Double, Double> u, Pair<Double, Double> v) {
				return MathHelper.sign(u.first - v.first);
			}
		});
		return result;
	}

	/**
	 * Averages, over all markers, half the sum of box height and width plus one. For example, a
	 * box 8 tall and 10 wide contributes (8 + 10) / 2 + 1 = 10.
	 */
	private static double averageSpacing(PointList<MarkerBox> markers) {
		double result = 0;
		for (int i = 0; i < markers.size(); ++i)
			result += ((markers.get(i).bottom.getY() - markers.get(i).top.getY() + (markers.get(i).right.getX() - markers.get(i).left.getX()) * 1.0) / 2.0) + 1.0;

		return result / markers.size();
	}

	/**
	 * Returns null when no two of the four collected corners are separated by at least the fixed
	 * angle around the bitmap centre. Among qualifying pairs, the one with the larger quantized
	 * pixel sum wins. The strict comparison keeps the earlier pair on ties.
	 */
	private static PointPair findCorners(Bitmap src) {
		Point2 pt0 = new Point2(src.width / 2, src.height / 2);
		src.fill(pt0.copy(), (byte) 0);
		PointList<Point2> corners = collectCorners(src, pt0.copy());
		int iTopLeft = -1;
		int iBottomRight = -1;
		// pick the two corners far enough apart in angle whose pixel values add up highest
		for (int i = 0; i < 4; ++i)
			for (int n = i + 1; n < 4; ++n) {
				if (Geometry.angleBetween(new Line(corners.get(i).copy(), pt0.copy()), new Line(corners.get(n).copy(), pt0.copy())) < 1.413716694115407) continue;
				if ((iTopLeft == -1) || (ArrayTypes.quantize(src.pixelAt(corners.get(iTopLeft).copy()), 6) + ArrayTypes.quantize(src.pixelAt(corners.get(iBottomRight).copy()), 6) < ArrayTypes.quantize(src.pixelAt(corners.get(i).copy()), 6) + ArrayTypes.quantize(src.pixelAt(corners.get(n).copy()), 6))) {
					iTopLeft = i;
					iBottomRight = n;
				}
			}
		if (iTopLeft == -1) return null;
		return new PointPair(corners.get(iTopLeft).copy(), corners.get(iBottomRight).copy());
	}

	/**
	 * Scans rows from the top through the middle row and stops at the centre pixel. The break only
	 * leaves the x loop, but the middle row is the last one scanned. A pixel whose quantized value
	 * is not below slot q's takes slot q, shifting lower slots down and dropping the fourth, so on
	 * ties the later pixel goes first. All slots start at the seed, so early pixels compete
	 * against the seed's value.
	 */
	private static PointList<Point2> collectCorners(Bitmap src, Point2 seed) {
		src.fill(seed.copy(), (byte) 0);
		PointList<Point2> corners = new PointList<Point2>(); // four points with the highest quantized pixel values, highest first
		corners.add(seed.copy());
		corners.add(seed.copy());
		corners.add(seed.copy());
		corners.add(seed.copy());
		for (int y = 0; y < src.height / 2 + 1; ++y)
			for (int x = 0; x < src.width; ++x) {
				if ((y == src.height / 2) && (x == src.width / 2)) break;
				int q = 0;
				for (; q < 4; ++q)
					if (!(ArrayTypes.quantize(src.getPixel(x, y), 6) < ArrayTypes.quantize(src.pixelAt(corners.get(q).copy()), 6))) {
						for (int k = 3; k >= q + 1; --k) {
							corners.set(k, corners.get(k - 1).copy());
						}
						corners.set(q, new Point2(x, y));
						break;
					}
			}
		return corners;
	}

	private static Rectangle3 boundsOf(MarkerBox markerBox) {
		// Side is eight times the mean inclusive box side, using integer division. For example,
		// top 0, bottom 8, left 0, right 10 give sides 9 and 11, mean 10, and size 80 before
		// padding.
		int size = ((markerBox.bottom.getY() - markerBox.top.getY() + 1 + (markerBox.right.getX() - markerBox.left.getX() + 1)) / 2) * 8;
		size += ImageUtil.padding(size);
		return new Rectangle3(markerBox.center.getX() - size / 2, markerBox.center.getY() - size / 2, size, size);
	}

	/**
	 * Picks the marker whose centre is nearest the mean of all centres; on ties the lowest index
	 * wins.
	 */
	private static MarkerBox centralMarker(PointList<MarkerBox> markers) {
		Point2 center = new Point2(0, 0);
		for (int i = 0; i < markers.size(); ++i) {
			center.setX(center.getX() + markers.get(i).center.getX());
			center.setY(center.getY() + markers.get(i).center.getY());
		}
		center.setX(center.getX() / markers.size());
		center.setY(center.getY() / markers.size());
		double bestValue = Geometry.distance(center.copy(), markers.get(0).center.copy());
		int iBest = 0;
		for (int i = 1; i < markers.size(); ++i) {
			double value = Geometry.distance(center.copy(), markers.get(i).center.copy());
			if (value < bestValue) {
				bestValue = value;
				iBest = i;
			}
		}

		return markers.get(iBest);
	}

	/**
	 * Returns null when the padded square reaches outside the image or touches its last row or
	 * column. It also returns null when no corner pair is found or when the two corner directions
	 * differ by less than PI/4. Each distance is 1.35 times the crop centre's distance from the
	 * crop origin, divided by that corner's distance from the centre.
	 */
	private static AngledSegment findSegment(Bitmap src, PointList<MarkerBox> markers) {
		MarkerBox m = centralMarker(markers);
		Rectangle3 mBounds = boundsOf(m).toBounds();
		if ((mBounds.left() < 0) || (mBounds.right() >= src.width) || (mBounds.top() < 0) || (mBounds.bottom() >= src.height))
			return null;
		Bitmap bw0 = ImageCropper.crop(src, mBounds.toBounds());
		Point2 fillPt = new Point2();
		Point2[] fillPts = new Point2[]{fillPt};
		bw0 = ImageFilter.floodFill(bw0, 0, fillPts, (byte) -1);
		fillPts[0].set(fillPt);
		PointPair labeledCorners = findCorners(ImageUtil.process(new ImageSource(bw0), true).toBitmap());
		if (labeledCorners == null) return null;
		fillPt = new Point2(bw0.width / 2, bw0.height / 2);
		Line line1 = new Line(labeledCorners.first.copy(), fillPt.copy());
		Line line2 = new Line(labeledCorners.second.copy(), fillPt.copy());
		if (Geometry.angleDiff(line1.angle(), line2.angle()) < Math.PI / 4) return null;
		double radius0 = Geometry.distance(labeledCorners.first.copy(), fillPt.copy());
		double radius1 = Geometry.distance(labeledCorners.second.copy(), fillPt.copy());
		double marker = Geometry.distance(new Point2(0, 0), fillPt.copy());
		// Example: an 80 by 80 crop has centre (40, 40) at about 56.57 from the origin, so a
		// corner 20 pixels from the centre yields about 3.82.
		return new AngledSegment(line1.angle(), line2.angle(), 1.35 * marker / radius0, 1.35 * marker / radius1, m.center.copy());
	}
}
