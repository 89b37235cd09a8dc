/*
 * Reduces a cloud of integer points to one point per column or row, scores points by their
 * distance to a reference line, and fits a line to what remains. getBalancedDistantPoints weights
 * the points, buckets them by X or Y depending on the angle, keeps the nearest or farthest point
 * in each bucket, and passes the survivors to fitBoundingBox. That method takes the two extreme
 * points along the angle and samples extra points from the per-coordinate extremes. It tries lines
 * through every pair of samples and lines at the target angle through each sample, keeps the one
 * with the smallest error, and projects the two extremes onto it.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.core.imaging.barcode.internal.exceptions.InvalidInputException;
import com.belvovio.parser.internal.core.imaging.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.core.imaging.barcode.internal.reflection.ArrayTypes;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.core.imaging.barcode.internal.shapes.Geometry;
import com.belvovio.parser.internal.core.imaging.barcode.internal.shapes.Line;
import com.belvovio.parser.internal.core.imaging.barcode.internal.shapes.PointPair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PointSetGeometry
{
	// Keeps one point per distinct X: the one with the largest Y.
	protected static List<Point2> keepExtremeX(List<Point2> list)
	{
		List<Point2> result = new ArrayList<Point2>();
		Comparator<Point2> _comparer = new XThenYComparator();
		Point2 sample;
		int iMin = list.get(0).getX();
		int iMax = list.get(0).getX();
		int i;
		for (i = 0; i < list.size(); i++)
		{
			sample = list.get(i).copy();
			if (sample.getX() < iMin)
			{
				iMin = sample.getX();
			}
			if (iMax < sample.getX())
			{
				iMax = sample.getX();
			}
		}
		// The bucket array spans the whole X range, so its size follows the spread, not the count:
		// X values from 10 to 1009 take 1000 slots. The list must be non-empty because the range
		// starts from element 0.
		Point2[] points = (Point2[])(Point2[])ArrayUtil.toArray(ArrayUtil.createInstance(ArrayTypes.typeOf(Point2.class), (int)(iMax - iMin + 1)));
		boolean[] flags = new boolean[points.length];
		for (i = 0; i < list.size(); i++)
		{
			sample = list.get(i).copy();
			if (!flags[sample.getX() - iMin])
			{
				flags[sample.getX() - iMin] = true;
				sample.copyTo(points[sample.getX() - iMin]);
				continue;
			}
			// Within one bucket the X values are equal, so the comparison comes down to Y, and a
			// later point replaces the stored one only when its Y is strictly larger.
			if (_comparer.compare(points[sample.getX() - iMin].copy(), sample.copy()) < 0)
			{
				sample.copyTo(points[sample.getX() - iMin]);
				continue;
			}
		}
		// Walking the flags in index order returns the survivors sorted by ascending X.
		for (i = 0; i < flags.length; i++)
		{
			if (flags[i])
			{
				result.add(points[i].copy());
			}
		}
		return result;
	}

	/**
	 * Pairs each point with its distance to the line, matching them by index, so distancesToLine
	 * must return one value per point in input order.
	 */
	protected static List<WeightedPoint> toWeightedPoints(List<Point2> list, Line line)
	{
		List<WeightedPoint> result = new ArrayList<WeightedPoint>(list.size());
		List<Double> dlist = Geometry.distancesToLine(list, line);
		for (int i = 0; i < dlist.size(); i++)
		{
			result.add(new WeightedPoint(list.get(i).copy(), dlist.get(i).doubleValue()));
		}
		return result;
	}

	// Keeps one point per distinct Y: the one with the largest X.
	protected static List<Point2> keepExtremeY(List<Point2> list)
	{
		List<Point2> result = new ArrayList<Point2>();
		Comparator<Point2> _comparer = new YThenXComparator();
		Point2 sample;
		int iMin = list.get(0).getY();
		int iMax = list.get(0).getY();
		int i;
		for (i = 0; i < list.size(); i++)
		{
			sample = list.get(i).copy();
			if (sample.getY() < iMin)
			{
				iMin = sample.getY();
			}
			if (iMax < sample.getY())
			{
				iMax = sample.getY();
			}
		}
		// Same bucketing as keepExtremeX with the axes swapped; the output comes in ascending Y
		// and needs a non-empty list.
		Point2[] points = (Point2[])(Point2[])ArrayUtil.toArray(ArrayUtil.createInstance(ArrayTypes.typeOf(Point2.class), (int)(iMax - iMin + 1)));
		boolean[] flags = new boolean[points.length];
		for (i = 0; i < list.size(); i++)
		{
			sample = list.get(i).copy();
			if (!flags[sample.getY() - iMin])
			{
				flags[sample.getY() - iMin] = true;
				sample.copyTo((Point2)points[sample.getY() - iMin]);
				continue;
			}
			if (_comparer.compare(points[sample.getY() - iMin].copy(), sample.copy()) < 0)
			{
				sample.copyTo((Point2)points[sample.getY() - iMin]);
				continue;
			}
		}
		for (i = 0; i < flags.length; i++)
		{
			if (flags[i])
			{
				result.add(points[i].copy());
			}
		}
		return result;
	}

	// Picks the candidate line through sampled extreme points that fits the points best
	// and projects the two extreme points onto it.
	public static ExtremePair fitBoundingBox(List<Point2> points, double target)
	{
		// The end points come from findExtremePoints, which switches ordering at π/6, while the
		// sampled extremes switch at π/4, so between those angles the two use different axes.
		PointPair ps = findExtremePoints(points, target);
		ExtremePair pair = null;
		List<Point2> extremes;
		// 0.7853981633974483 is π/4: angles within 45 degrees of horizontal sample column
		// extremes, steeper ones sample row extremes.
		if (MathHelper.abs(target) < 0.7853981633974483)
		{
			extremes = keepExtremeX(points);
		}
		else
		{
			extremes = keepExtremeY(points);
		}
		Point2 extreme = null;
		List<Point2> extKeys = new ArrayList<Point2>();
		extKeys.add(ps.first.copy());
		extKeys.add(ps.second.copy());
		double length = Geometry.distance(ps.first, ps.second);
		// Each scan adds the first point at least 2.9, then 20% and 30% of the end-point distance
		// away from where the scan starts; with end points 50 apart the thresholds are 2.9, 10 and
		// 15. A point that passes several unflagged thresholds at once is added once per
		// threshold.
		double[] values = new double[] { 2.9, length * 0.2, length * 0.3 };
		boolean[] flags = new boolean[values.length];
		extreme = extremes.get(0).copy();
		for (int i = 0; i < extremes.size(); i++)
		{
			double dist = Geometry.distance(extreme, extremes.get(i));
			for (int j = 0; j < values.length; j++)
			{
				if (!flags[j] && values[j] <= dist)
				{
					flags[j] = true;
					extKeys.add(extremes.get(i).copy());
				}
			}
		}
		// The second scan starts from the last extreme with fresh flags and walks backwards, so
		// samples come from both ends of the list.
		flags = new boolean[values.length];
		extremes.get(extremes.size() - 1).copyTo(extreme);
		for (int i = extremes.size() - 1; 0 <= i; i--)
		{
			double dist = Geometry.distance(extreme, extremes.get(i));
			for (int j = 0; j < values.length; j++)
			{
				if (!flags[j] && values[j] <= dist)
				{
					flags[j] = true;
					extKeys.add(extremes.get(i).copy());
				}
			}
		}
		List<Candidate> candidates = new ArrayList<Candidate>();
		for (int i = 0; i < extKeys.size(); i++)
		{
			// j starts at i, so each unordered pair of samples is tried once.
			for (int j = i; j < extKeys.size(); j++)
			{
				Candidate candidate = new Candidate(extKeys.get(i).copy(), extKeys.get(j).copy());
				candidate.error = Geometry.lineError(points, candidate.line);
				candidates.add(candidate);
			}
		}
		// Lines forced to the target angle through each sample remain available when no sampled
		// pair lines up well with the points.
		for (int i = 0; i < extKeys.size(); i++)
		{
			Candidate candidate = new Candidate();
			candidate.line = Geometry.lineAtAngle(target, extKeys.get(i));
			candidate.error = Geometry.lineError(points, candidate.line);
			candidates.add(candidate);
		}
		// Strict less-than keeps the earliest candidate on ties, so pair lines win over angle
		// lines of equal error.
		Candidate best = candidates.get(0);
		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate candidate = candidates.get(i);
			if (candidate.error < best.error)
			{
				best = candidates.get(i);
			}
		}
		List<Point2> resultPs = new ArrayList<Point2>();
		resultPs.add(ps.first.copy());
		resultPs.add(ps.second.copy());
		// Each end point is replaced by the foot of its perpendicular on the best line, so both
		// returned points lie on that line.
		for (int i = 0; i < resultPs.size(); i++)
		{
			Point2 result2 = resultPs.get(i).copy();
			Line line2 = Geometry.perpendicularThrough(best.line.getAngle(), result2);
			Geometry.intersection(best.line, line2, result2.copy()).copyTo(result2);
			resultPs.set(i, result2.copy());
		}
		pair = new ExtremePair(resultPs.get(0).copy(), resultPs.get(1).copy(), best.line);
		return pair;
	}

	/**
	 * Finds the minimum and maximum under X-then-Y order when |angle| is below π/6 and Y-then-X
	 * order otherwise; at angle 0 the points (3,5), (3,2) and (8,1) give (3,2) and (8,1). The list
	 * must be non-empty.
	 */
	public static PointPair findExtremePoints(List<Point2> list, double angle)
	{
		PointPair results = new PointPair();
		Point2 sample;
		Point2 extremeMin = list.get(0).copy();
		Point2 extremeMax = list.get(0).copy();
		Comparator<Point2> comparer = null;
		if (MathHelper.abs(angle) < 0.5235987755982988)
		{
			comparer = new XThenYComparator();
		}
		else
		{
			comparer = new YThenXComparator();
		}
		for (int i = 0; i < list.size(); i++)
		{
			sample = list.get(i).copy();
			if (0 < comparer.compare(extremeMin.copy(), sample.copy()))
			{
				sample.copyTo(extremeMin);
			}
			if (comparer.compare(extremeMax.copy(), sample.copy()) < 0)
			{
				sample.copyTo(extremeMax);
			}
		}
		results.first = extremeMin;
		results.second = extremeMax;
		return results;
	}

	/**
	 * Like findExtremePoints, but an empty list throws InvalidInputException and a single point is
	 * returned as both ends.
	 */
	public static PointPair findExtremePointsChecked(List<Point2> list, double angle)
	{
		PointPair results = null;
		if (list.size() == 0)
		{
			throw new InvalidInputException("List in GetUpperLowerWithSigleCheck is zero");
		}
		if (list.size() == 1)
		{
			results = new PointPair(list.get(0), list.get(0));
		}
		else
		{
			results = findExtremePoints(list, angle);
		}
		return results;
	}

	// For each coordinate keeps the point with the smallest (min) or largest distance to the base line.
	public static PointPair getBalancedDistantPoints(List<Point2> list, double angle, Line base, boolean min)
	{
		// In the general case the result is the ExtremePair from fitBoundingBox, so it also
		// carries the fitted line.
		WeightedPoint[] points = null;
		PointPair results = null;
		if (list.size() == 0)
		{
			throw new InvalidInputException("List in GetBalancedDistantPoints is zero");
		}
		if (list.size() == 1)
		{
			return new PointPair(list.get(0), list.get(0));
		}
		List<WeightedPoint> weighted = toWeightedPoints(list, base);
		WeightedPoint sample = null;
		// Below π/4 the buckets are columns (X), otherwise rows (Y). Strict comparisons mean the
		// first point seen in a bucket wins ties, whether min or max is asked for.
		if (MathHelper.abs(angle) < 0.7853981633974483)
		{
			int iMin = weighted.get(0).point.getX();
			int iMax = weighted.get(0).point.getX();
			int i;
			for (i = 0; i < weighted.size(); i++)
			{
				sample = weighted.get(i);
				if (sample.point.getX() < iMin)
				{
					iMin = sample.point.getX();
				}
				if (iMax < sample.point.getX())
				{
					iMax = sample.point.getX();
				}
			}
			points = new WeightedPoint[iMax - iMin + 1];
			for (i = 0; i < weighted.size(); i++)
			{
				sample = weighted.get(i);
				if (null == points[sample.point.getX() - iMin])
				{
					points[sample.point.getX() - iMin] = sample;
				}
				else
				{
					if (min)
					{
						if (weighted.get(i).score < points[sample.point.getX() - iMin].score)
						{
							points[sample.point.getX() - iMin] = sample;
						}
					}
					else
					{
						if (points[sample.point.getX() - iMin].score < weighted.get(i).score)
						{
							points[sample.point.getX() - iMin] = sample;
						}
					}
				}
			}
		}
		else
		{
			int iMin = weighted.get(0).point.getY();
			int iMax = weighted.get(0).point.getY();
			int i;
			for (i = 0; i < weighted.size(); i++)
			{
				sample = weighted.get(i);
				if (sample.point.getY() < iMin)
				{
					iMin = sample.point.getY();
				}
				if (iMax < sample.point.getY())
				{
					iMax = sample.point.getY();
				}
			}
			points = new WeightedPoint[iMax - iMin + 1];
			for (i = 0; i < weighted.size(); i++)
			{
				sample = weighted.get(i);
				if (null == points[sample.point.getY() - iMin])
				{
					points[sample.point.getY() - iMin] = sample;
				}
				else
				{
					if (min)
						{
						if (weighted.get(i).score < points[sample.point.getY() - iMin].score)
						{
							points[sample.point.getY() - iMin] = sample;
						}
					}
					else
						{
						if (points[sample.point.getY() - iMin].score < weighted.get(i).score)
						{
							points[sample.point.getY() - iMin] = sample;
						}
					}
				}
			}
		}
		if (null == points)
		{
			return null;
		}
		// A single bucket means every point shares one coordinate; the kept point is returned as
		// both ends without fitting a line.
		if (points.length <= 1)
		{
			results = new PointPair(points[0].point, points[0].point);
		}
		else
		{
			// Buckets that received no point stay null and are skipped, and the compacted list
			// keeps ascending coordinate order.
			List<Point2> plist = new ArrayList<Point2>(points.length);
			int i;
			for (i = 0; i < points.length; i++)
			{
				if (null != points[i])
				{
					plist.add(points[i].point.copy());
				}
			}
			results = fitBoundingBox(plist, angle);
		}
		return results;
	}

	/**
	 * One trial line and its error over all input points; the no-argument form leaves line null
	 * for the caller to set.
	 */
	protected static class Candidate
	{
		public Line line = null;
		public double error = 0;

		public Candidate()
		{
		}

		public Candidate(Point2 p1, Point2 p2)
		{
			line = new Line(p1, p2);
		}
	}

	/**
	 * A point paired with its distance score; the constructor copies p into the point it already
	 * holds, not the reference.
	 */
	protected static class WeightedPoint
	{
		public Point2 point = new Point2();
		public double score;

		public WeightedPoint(Point2 p, double w)
		{
			p.copyTo(point);
			score = w;
		}
	}

	/**
	 * Orders by X, then Y; compare casts both arguments to Point2, so elements of another type
	 * throw ClassCastException.
	 */
	protected static class XThenYComparator implements Comparator
	{
		public int comparePoints(Point2 x, Point2 y)
		{
			int result = IntCompare.compare(x.getX(), y.getX());
			if (result == 0)
			{
				result = IntCompare.compare(x.getY(), y.getY());
			}
			return result;
		}

		@Override
		public int compare(Object arg0, Object arg1)
		{
			return comparePoints((Point2)arg0, (Point2)arg1);
		}
	}

	/**
	 * Orders by Y, then X, with the same Point2 casts as XThenYComparator.
	 */
	protected static class YThenXComparator implements Comparator
	{
		public int comparePoints(Point2 x, Point2 y)
		{
			int result = IntCompare.compare(x.getY(), y.getY());
			if (result == 0)
			{
				result = IntCompare.compare(x.getX(), y.getX());
			}
			return result;
		}

		@Override
		public int compare(Object arg0, Object arg1)
		{
			return comparePoints((Point2)arg0, (Point2)arg1);
		}
	}

	/**
	 * A point pair that also keeps the line the two points were projected onto.
	 */
	static class ExtremePair extends PointPair
	{
		public Line line = null;

		public ExtremePair()
		{
		}

		public ExtremePair(Point2 p1, Point2 p2, Line line)
		{
			super(p1, p2);
			this.line = line;
		}
	}
}
