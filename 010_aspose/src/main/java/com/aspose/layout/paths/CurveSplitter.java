/*
 * Breaks multi-row curve groups into smaller pieces by the spacing, width and position of their
 * rows. splitCurves walks a shape group and replaces each eligible curve with the pieces that
 * split returns. splitPath runs recursiveSplit over all rows, which seeds a piece at the split
 * point chosen by ClusterSplitter, grows it outward and recurses on both sides; leftover rows
 * become one-row pieces. Every piece then goes through splitEach, which uses needsSplit for
 * two-row pieces and fitSegments for longer ones, and fitSegments calls back into splitEach. Rows
 * leave the source curve through PathSimplifier.moveFirstChild, so the source shrinks as pieces
 * are built.
 */
package com.aspose.layout.paths;

import com.aspose.layout.geometry.ClusterSplitter;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.pdf.utils.Statistics;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.PictureElement;
import com.aspose.htmlimport.layout.ShapeGroup;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.convert.StringUtils;

public class CurveSplitter
{
	/**
	 * Returns true only when at least one curve came back as more than one piece, and false for a
	 * null group. Curves whose cursor is in cursorSet are left untouched.
	 */
	public static boolean splitCurves(ShapeGroup shapeGroup, CursorSet cursorSet)
	{
		if (shapeGroup == null)
		{
			return false;
		}

		boolean toReturn = false;
		ShapeGroup newLines = new ShapeGroup();

		for (ChainPosition lineCursor : (Iterable<ChainPosition>) shapeGroup)
		{
			if (lineCursor.getItem() instanceof CurveGroup && !cursorSet.contains(lineCursor))
			{
				CurveGroup curve = (CurveGroup) lineCursor.getItem();
				curve.compact();

				ArrayList split = split(curve);

				for (Object object : split)
				{
					newLines.addChild((LayoutItem) object);
				}

				// The slot is cleared even when split returns a single piece, so every processed
				// curve ends up re-added at the end instead of staying in its old position.
				lineCursor.clearItem();

				if (split.size() > 1)
				{
					toReturn = true;
				}
			}
		}

		// New pieces are appended once, after the loop, so the group being iterated is not grown
		// while it is walked.
		shapeGroup.addChildren(newLines);

		return toReturn;
	}

	public static ArrayList split(CurveGroup curve)
	{
		return splitPath(curve, false);
	}

	/**
	 * A null curve gives null and an empty curve gives an empty list. With applyExtraFiltering the
	 * pieces are cut again by groupByDistance with a factor of 1.3 times each curve's spacing.
	 */
	public static ArrayList splitPath(CurveGroup curve, boolean applyExtraFiltering)
	{
		if (curve == null)
		{
			return null;
		}

		ArrayList splits = new ArrayList();

		if (curve.countEntries() != 0)
		{
			// The end index is inclusive, so rows 0 to getRowCount() - 1 are all covered.
			ArrayList split = recursiveSplit(curve, 0, curve.getRowCount() - 1);

			curve.compact();

			// whatever the recursive split left behind becomes a curve of its own
			if (!curve.isEmpty())
			{
				for (ChainPosition lineCursor : (Iterable<ChainPosition>) curve)
				{
					CurveGroup newLine = new CurveGroup();
					newLine.add(lineCursor.getItem());
					lineCursor.clearItem();

					split.addItem(newLine);
				}
			}

			splits.addRange(split);
		}

		splitEach(splits);

		return applyExtraFiltering ? groupByDistance(splits, 1.3f) : splits;
	}

	/**
	 * Single-row curves pass through unchanged. Otherwise a new group starts wherever the gap
	 * between two consecutive row tops reaches scaledDistance times the curve spacing, and only
	 * the first line of each row is taken. Example: spacing 10 and factor 1.3 give a limit of 13;
	 * tops 0, 10 and 30 yield groups of rows 0–1 and row 2.
	 */
	public static ArrayList groupByDistance(ArrayList splits, float scaledDistance)
	{
		if (splits == null)
		{
			return null;
		}

		ArrayList toReturn = new ArrayList(splits.size());

		for (CurveGroup curve : (Iterable<CurveGroup>) splits)
		{
			if (curve.getRowCount() == 1)
			{
				toReturn.addItem(curve);
				continue;
			}

			for (int ii = 1; ii < curve.getRowCount(); ii++)
			{
				boolean keepAdding = true;

				CurveGroup newCurve = new CurveGroup();
				newCurve.add(curve.getRow(ii - 1).getLineAt(0));

				do
				{
					keepAdding = curve.getRow(ii).getRectangle().getTop() - curve.getRow(ii - 1).getRectangle().getTop() <

					scaledDistance * curve.getSpacing();

					if (keepAdding)
					{
						newCurve.add(curve.getRow(ii).getLineAt(0));
						ii++;
					}
				}
				while (ii != curve.getRowCount() && keepAdding);

				toReturn.addItem(newCurve);

				// When a gap ends a group right at the last row, that row is emitted on its own
				// here, because the loop's increment would otherwise end the loop before visiting
				// it.
				if (!keepAdding && ii == curve.getRowCount() - 1)
				{
					newCurve = new CurveGroup();
					newCurve.add(curve.getRow(ii).getLineAt(0));
					toReturn.addItem(newCurve);
				}
			}
		}

		return toReturn;
	}

	/**
	 * Works in place: each multi-row curve is removed and its refined pieces are appended at the
	 * end, so list order changes. One-row curves stay where they are.
	 */
	public static void splitEach(ArrayList splits)
	{
		if (splits == null)
		{
			return;
		}

		ArrayList newCurves = new ArrayList();
		ArrayList curvesToRemove = new ArrayList();

		for (int ii = 0; ii < splits.size(); ii++)
		{
			CurveGroup curve = (CurveGroup) splits.get_Item(ii);

			if (curve.getRowCount() == 1)
			{
				continue;
			}

			ArrayList fit = null;

			// In the no-split case the same curve goes into fit, so it is still removed and
			// re-appended.
			if (curve.getRowCount() == 2)
			{
				fit = new ArrayList();

				if (needsSplit(curve))
				{
					CurveGroup newCurve = new CurveGroup();
					PathSimplifier.moveFirstChild(curve, 0, newCurve);
					fit.addItem(newCurve);

					newCurve = new CurveGroup();
					PathSimplifier.moveFirstChild(curve, 1, newCurve);
					fit.addItem(newCurve);
				}
				else
				{
					fit.addItem(curve);
				}
			}
			else
			{
				fit = fitSegments(curve);
			}

			curvesToRemove.addItem(ii);
			newCurves.addRange(fit);
		}

		// remove from the back so the stored indices stay valid
		for (int ii = curvesToRemove.size() - 1; ii >= 0; ii--)
		{
			splits.removeAt(((Integer) curvesToRemove.get_Item(ii)).intValue());
		}

		splits.addRange(newCurves);
	}

	/**
	 * Reads rows 0 and 1 only, so the curve needs at least two rows; null throws
	 * ArgumentException. It splits when row 1 is wider than row 0 by a ratio above SLOPE_RATIO,
	 * e.g. widths 100 and 115 give 1.15 > 1.1. Otherwise it splits when X positions differ by
	 * ANGLE_LIMIT (1.5) or more, or when StringUtils.isSameKind rejects the two heights.
	 */
	public static boolean needsSplit(CurveGroup curve)
	{
		if (curve == null)
		{
			throw new ArgumentException();
		}

		boolean needsSplit = false;

		float scaleRatio = curve.getRow(1).getBounds().getWidth() /
			curve.getRow(0).getBounds().getWidth();

		if (scaleRatio > SLOPE_RATIO)
		{
			needsSplit = true;
		}

		if (!needsSplit)
		{
			float xSlope = MathHelper.abs(curve.getRow(0).getX() -
					curve.getRow(1).getX());

			if (xSlope >= ANGLE_LIMIT ||
				!StringUtils.isSameKind(curve.getRow(0).getHeight(), curve.getRow(1).getHeight()))
			{
				needsSplit = true;
			}
		}

		return needsSplit;
	}

	/**
	 * Each row's width becomes a fraction of the whole curve's width. A ratio from varianceRatio
	 * above CLUSTER_THRESHOLD peels off row 0 and refines the rest with splitEach. Otherwise a row
	 * whose fraction is below mean / 1.1 closes a piece running from the previous cut through that
	 * row. Rows after the last cut stay in curve, which is added last if anything is left.
	 */
	public static ArrayList fitSegments(CurveGroup curve)
	{
		if (curve == null)
		{
			return null;
		}

		ArrayList splits = new ArrayList();

		ArrayList widths = new ArrayList();

		for (int ii = 0; ii < curve.getRowCount(); ii++)
		{
			widths.addItem(
				(double) curve.getRow(ii).getBounds().getWidth() / curve.getBounds().getWidth());
		}

		// Adding the first row's indent lets an indented first row count as full width: curve
		// width 200, indent 20 and row width 180 give 0.9 + 0.1 = 1.0.
		float indent = curve.getRow(0).getBounds().getLeft() - curve.getBounds().getLeft();

		widths.set_Item(
			0,
			(Double) widths.get_Item(0) + indent / curve.getBounds().getWidth());

		// One-element arrays act as out parameters that varianceRatio fills; only mean[0] is read
		// afterwards.
		double[] mean = new double[]
		{
			0.0
		};
		double[] var = new double[]
		{
			0.0
		};

		double ratio = Statistics.varianceRatio(widths, mean, var);

		if (ratio > CLUSTER_THRESHOLD)
		{
			CurveGroup newCurve = new CurveGroup();
			PathSimplifier.moveFirstChild(curve, 0, newCurve);
			splits.addItem(newCurve);

			curve.compact();
			ArrayList moreSplits = new ArrayList(1);
			moreSplits.addItem(curve);

			splitEach(moreSplits);
			splits.addRange(moreSplits);
		}
		else
		{
			double threshold = mean[0] / SLOPE_RATIO;
			int index = 0;
			// Example: mean 0.9 gives a threshold near 0.818, so fractions 1.0, 0.6, 1.0, 1.0 make
			// rows 0–1 one piece and leave rows 2–3 in curve.
			for (int ii = 0; ii < curve.getRowCount(); ii++)
			{
				if ((Double) widths.get_Item(ii) < threshold)
				{
					CurveGroup newCurve = new CurveGroup();
					int jj;

					for (jj = index; jj < ii + 1; jj++)
					{
						PathSimplifier.moveFirstChild(curve, jj, newCurve);
					}

					index = ii + 1;

					splits.addItem(newCurve);
				}
			}

			curve.compact();

			if (curve.countEntries() != 0)
			{
				splits.addItem(curve);
			}
		}

		return splits;
	}

	/**
	 * Covers rows start to end inclusive; a range of one or two rows becomes a single piece.
	 * Otherwise the rows at the chosen split location and the next one seed a piece. The piece
	 * grows outward while the slice value at each step is within isCloseWithin of the returned
	 * squared error, or a picture element is involved. The rows left on each side are split
	 * recursively.
	 */
	public static ArrayList recursiveSplit(CurveGroup curve, int start, int end)
	{
		if (curve == null)
		{
			return null;
		}

		ArrayList splits = new ArrayList();

		if (end - start <= 1)
		{
			CurveGroup newCurve = new CurveGroup();
			PathSimplifier.moveFirstChild(curve, start, newCurve);

			if (end - start == 1)
			{
				PathSimplifier.moveFirstChild(curve, end, newCurve);
			}

			splits.addItem(newCurve);

			return splits;
		}

		// Slice values are indexed from start, which is why currentLocation - start is used to
		// read them below.
		ArrayList slopes = curve.slice(start, end + 1);

		int[] splitLocationOut = new int[]
		{
			0
		};
		double squaredError = ClusterSplitter.bestSplit(slopes, splitLocationOut);
		int splitLocation = splitLocationOut[0];

		CurveGroup newCurve = new CurveGroup();
		PathSimplifier.moveFirstChild(curve, start + splitLocation, newCurve);
		PathSimplifier.moveFirstChild(curve, start + splitLocation + 1, newCurve);
		splits.addItem(newCurve);

		// The closeness tolerance scales with the seed's spacing: a spacing of 20 gives 3.0.
		double threshold = (double) newCurve.getSpacing() * TOLERANCE_FACTOR;

		int firstRemovedLine = 0;
		int lastRemovedLine = 0;
		int currentLocation = 0;

		// grow the new curve downwards (ii == 0) and upwards (ii == 1) from the split point
		for (int ii = 0; ii < 2; ii++)
		{
			int offset = 0;
			boolean shouldKeepAdding;
			do
			{
				offset++;
				currentLocation = ii == 0 ? start + splitLocation - offset :
					start + splitLocation + offset;

				// Steps stay inside [start, end), and the reached offset is recorded before the
				// closeness test, so newStart and newEnd below are measured from the furthest step
				// examined.
				shouldKeepAdding = currentLocation >= start & currentLocation < end;
				if (shouldKeepAdding)
				{
					if (ii == 0)
					{
						firstRemovedLine = offset;
					}
					else
					{
						lastRemovedLine = offset;
					}
					if (ShapeMatcher.isCloseWithin((Double) slopes.get_Item(currentLocation - start),
						squaredError, threshold) || (curve.getRow(currentLocation)
						.getLineAt(0) instanceof PictureElement) || (curve.getRow(start)
							.getLineAt(0) instanceof PictureElement))
					{
						// Adding ii makes the upward pass move the row after currentLocation,
						// since the seed already holds the row at start + splitLocation + 1.
						PathSimplifier.moveFirstChild(curve, currentLocation + ii, newCurve);
					}
					else
					{
						shouldKeepAdding = false;
					}
				}
			}
			while (shouldKeepAdding);
		}

		int newStart = start + splitLocation - firstRemovedLine;

		if (newStart > start)
		{
			splits.addRange(recursiveSplit(curve, start, newStart));
		}

		int newEnd = start + splitLocation + lastRemovedLine + 1;

		if (newEnd < end)
		{
			splits.addRange(recursiveSplit(curve, newEnd, end));
		}

		return splits;
	}

	/**
	 * Used both as the width growth limit in needsSplit and as the divisor of the mean in
	 * fitSegments.
	 */
	private static final float SLOPE_RATIO = 1.1f;

	private static final float TOLERANCE_FACTOR = 0.15f;

	private static final float ANGLE_LIMIT = 1.5f;

	/**
	 * Variance ratio above which fitSegments peels the first row off on its own.
	 */
	private static final double CLUSTER_THRESHOLD = 0.65;

	private static final float MERGE_FACTOR = 1.3f;

}
