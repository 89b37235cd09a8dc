/*
 * Static passes that scale, regroup and tidy the curve groups on a page held in a LineBuilder.
 * runPathPass runs PathMerger over the page, appends its output and passes the page to
 * Holder.finish. optimizeAll fixes the cleanup order: removeRedundant, then repeated
 * simplifyMerged, then mergeSmallSegments and wrapLoneSegments, then alternating simplify and
 * simplifyMerged passes. Every repeat is capped by PathSimplifier.getIterationLimit. Passes that
 * consume entries clear their slots and append new groups at the end of the page.
 */
package com.aspose.layout.paths;

import com.aspose.htmlimport.RenderContext2;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.layout.BezierPrimitive;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.PictureElement;
import com.aspose.layout.PlacementLine;
import com.aspose.layout.TextLine;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PathOptimizer
{
	public static void applyDefaultScale(LineBuilder pageLines)
	{
		float delta = RenderContext2.getInstance().getZoom();

		Scaler.scaleLines(pageLines, delta);
	}

	public static void applyStaticScale(LineBuilder pageLines)
	{
		if (pageLines == null)
		{
			return;
		}

		// The scale factor is the page's getCount as a float, so a count of 3 scales by 3.
		float scale = (float) pageLines.getCount();

		Scaler.scaleLines(pageLines, scale);
	}

	public static void runPathPass(LineBuilder pageLine)
	{
		PathMerger merger = new PathMerger(pageLine);

		pageLine.addAll(merger.getOutput());

		Holder.finish(pageLine);
	}

	public static void optimizeAll(LineBuilder pageLines)
	{
		removeRedundant(pageLines);

		// Stops at the first pass that reports no change, compacting after each pass that did
		// change something.
		for (int i = 0; i < PathSimplifier.getIterationLimit(); i++)
		{
			if (PathSimplifier.simplifyMerged(pageLines))
			{
				pageLines.compact();
			}
			else
			{
				break;
			}
		}

		mergeSmallSegments(pageLines);

		wrapLoneSegments(pageLines);

		int pass = 0;
		boolean isChanged = false;

		// repeat both simplifications until a pass changes nothing
		while (true)
		{
			if (pass >= PathSimplifier.getIterationLimit())
			{
				break;
			}

			// The non-short-circuit | makes both simplifications run on every pass, even when the
			// first already changed something.
			isChanged = PathSimplifier.simplify(pageLines) |
				PathSimplifier.simplifyMerged(pageLines);
			if (isChanged != true)
			{
				break;
			}
			pass++;
		}
	}

	/**
	 * A two-row curve is dissolved when the corner distance between its rows is more than twice
	 * the average distance to its row-aligned neighbours, or else to its column-aligned ones.
	 * Example: distance 30 against an average of 10 gives 3 > 2. Its items are appended
	 * individually and its slot cleared; the result is true when anything was dissolved.
	 */
	public static boolean mergeSmallSegments(LineBuilder lines)
	{
		if (lines == null)
		{
			return false;
		}

		LineBuilder destination = new LineBuilder();

		for (ChainPosition lineCursor : (Iterable<ChainPosition>) lines)
		{
			CurveGroup curve = ValueConverter.cast(lineCursor.getItem(),
				CurveGroup.class);

			boolean merge = false;
			if (curve != null && curve.getRowCount() == 2)
			{
				float avgDistance = (float) ShapeMatcher.shapeCornerDistance(curve.getRow(0),
					curve.getRow(1));
				CursorSet rowItems = lines.findAligned(lineCursor, avgDistance, 0);
				merge = !rowItems.isEmpty() && avgDistance / rowItems.averageDistance(curve) >
					2;

				if (!merge)
				{
					rowItems = lines.findColumnAligned(lineCursor, avgDistance, 0);
					merge = !rowItems.isEmpty() &&
						avgDistance / rowItems.averageDistance(curve) >

						2;
				}
			}

			if (merge)
			{
				for (ChainPosition pointCursor : (Iterable<ChainPosition>) curve)
				{
					destination.add(pointCursor.getItem());
				}

				lineCursor.clearItem();
			}
		}

		lines.addAll(destination);

		return !destination.isEmpty();
	}

	/**
	 * Scans each row from column 1, collecting Bezier and text items together with their
	 * neighbours above and below. When the collection is ready, mergeInto groups it into a curve
	 * in newLines, which is appended after the loop. The result is false in every path.
	 */
	public static boolean removeRedundant(LineBuilder lines)
	{
		if (lines == null)
		{
			return false;
		}

		boolean shouldReturn = false;
		LineBuilder newLines = new LineBuilder();

		for (int ii = 0; ii < lines.getRowCount(); ii++)
		{
			PlacementLine row = lines.getRow(ii);

			CursorSet rectCursors = new CursorSet();
			boolean isProcessable = false;

			for (int jj = 1; jj < row.computeAverage(); jj++)
			{
				if (row.getLineAt(jj) instanceof BezierPrimitive ||
					row.getLineAt(jj) instanceof TextLine)
				{
					if (rectCursors.contains(lines.getEntry(ii, jj)) != true)
					{
						rectCursors.clearItems();
						isProcessable = false;
					}

					if (jj != 1)
					{
						isProcessable = isProcessable & checkNeighbours(jj, ii,
							rectCursors, lines, true);
					}

					// Since & binds tighter than |, this reads (isProcessable & check) |
					// lastColumn. checkNeighbours always runs and adds neighbours, and the last
					// column forces the set to be processed.
					isProcessable = isProcessable & checkNeighbours(jj, ii, rectCursors,
						lines, false) | (jj == row.computeAverage() - 1);

					if (rectCursors.isEmpty() != true)
					{
						rectCursors.addIfAbsent(lines.getEntry(ii, jj));
					}
				}

				if (isProcessable && rectCursors.isEmpty() != true)
				{
					mergeInto(rectCursors, newLines, lines);
					rectCursors.clearItems();
					isProcessable = false;
				}
			}
		}

		lines.addAll(newLines);

		return shouldReturn;
	}

	/**
	 * Tall curve groups are dropped from the neighbours, walking backwards so removeAt does not
	 * skip entries. Returns true when addAll reports that it added nothing.
	 */
	public static boolean checkNeighbours(int pointLocation, int lineLocation,
		CursorSet rectCursors, LineBuilder me, boolean up)
	{
		if (me == null)
		{
			return false;
		}

		CursorSet currentNode = up ?
			me.findAbove(me.getEntry(lineLocation, pointLocation), 0f, 1f) :
			me.findBelow(me.getEntry(lineLocation, pointLocation), 0f, 1f);

		for (int ii = currentNode.size() - 1; ii >= 0; ii--)
		{
			if (currentNode.getItem(ii).getItem() instanceof CurveGroup &&
				ShapeMatcher.isTall(currentNode.getItem(ii).getItem()))
			{
				currentNode.removeAt(ii);
			}
		}

		return !rectCursors.addAll(currentNode);
	}

	/**
	 * Nothing is grouped when a tall curve group lies within the set's bounds. Otherwise the set's
	 * items move into one new CurveGroup on pageLine.
	 */
	public static void mergeInto(CursorSet newShapeGroup, LineBuilder pageLine,
		LineBuilder lines)
	{
		if (newShapeGroup == null || lines == null)
		{
			return;
		}

		CursorSet rectangles =
			lines.findNodesAt(newShapeGroup.toBounds().copy());

		if (rectangles == null)
		{
			return;
		}

		rectangles.removeAllFrom(newShapeGroup);

		boolean foundTallRect = false;

		for (ChainPosition lineCursor : (Iterable<ChainPosition>) rectangles)
		{
			if (lineCursor.getItem() instanceof CurveGroup &&
				ShapeMatcher.isTall(lineCursor.getItem()))
			{
				foundTallRect = true;
				break;
			}
		}

		if (!foundTallRect)
		{
			CurveGroup rect = new CurveGroup();

			for (ChainPosition pointCursor : (Iterable<ChainPosition>) newShapeGroup)
			{
				rect.add(pointCursor.getItem());
				pointCursor.clearItem();
			}

			pageLine.add(rect);
		}
	}

	/**
	 * Every item that is neither a curve group nor a picture is wrapped in a one-item CurveGroup
	 * placed in its own slot.
	 */
	public static void wrapLoneSegments(LineBuilder pageLine)
	{
		if (pageLine == null)
		{
			return;
		}

		for (ChainPosition lineCursor : (Iterable<ChainPosition>) pageLine)
		{
			if (!(lineCursor.getItem() instanceof CurveGroup) &&
				!(lineCursor.getItem() instanceof PictureElement))
			{
				CurveGroup newShapeGroup = new CurveGroup();
				newShapeGroup.add(lineCursor.getItem());

				lineCursor.setItem(newShapeGroup);
			}
		}
	}
}
