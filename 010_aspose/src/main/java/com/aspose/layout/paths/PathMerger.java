/*
 * Walks the rows of an input LineBuilder one at a time and chains items across consecutive rows
 * into BasicTextGrouping groups. The constructor runs the whole pass, and getOutput returns what
 * it produced. For each row, collectMatches pairs every open group in current with unvisited row
 * items that ShapeMatcher.isLeftOf relates to it in either order. A single match waits in pending,
 * while several matches close the group and start one new group per match; unmatched items start
 * groups of their own. commitCurrent, resolvePending, restoreResult and emitOutput then run in
 * that fixed order. pending is rebuilt by each collectMatches and read by collectNeighbours and
 * applyNodes.
 */
package com.aspose.layout.paths;

import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.layout.BasicTextGrouping;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.LineVisitState;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PathMerger
{
	/**
	 * Index of the last source row read; it starts at -1 so the first nextPath reads row 0.
	 */
	private int index;

	/**
	 * Groups started during the current row; restoreResult moves them into current.
	 */
	private LineBuilder result;

	/**
	 * Closed groups, converted by emitOutput and then cleared.
	 */
	private LineBuilder removed;

	private LineBuilder current;

	/**
	 * Maps an open group's cursor to the single item it matched in the current row.
	 */
	private Hashtable pending;

	private LineBuilder source;

	private LineBuilder output;

	public PathMerger(LineBuilder input)
	{
		if (input == null)
		{
			throw new ArgumentException();
		}

		result = new LineBuilder();
		current = new LineBuilder();
		removed = new LineBuilder();
		source = input;
		output = new LineBuilder();
		index = -1;

		run();
	}

	public void run()
	{
		boolean isRunning = true;

		do
		{
			isRunning = true;

			LineVisitState row = nextPath();
			if (row == null)
			{
				// At the end of input every open group is closed, so emitOutput in this same
				// iteration converts it.
				removed.addAll(current);
				current.clearRows();

				isRunning = false;
			}
			else
			{
				collectMatches(row);
				addUnmatched(row);
			}

			// Conflicts are settled before pending matches are appended, new groups join current
			// only after that, and closed groups are emitted last.
			commitCurrent();
			resolvePending();
			restoreResult();
			emitOutput();
		} while (isRunning);

		source.compact();
		output.compact();
	}

	public LineVisitState nextPath()
	{
		LineVisitState toReturn = null;

		index++;

		if (index < source.getRowCount())
		{
			toReturn = new LineVisitState(source.getRow(index));
		}

		return toReturn;
	}

	/**
	 * Groups with more than one match go to removed and have their slots cleared, and each match
	 * starts a new group. addMatches marks matched columns visited, so a single item cannot be
	 * claimed by two groups or restarted by addUnmatched.
	 */
	public void collectMatches(LineVisitState row)
	{
		pending = new Hashtable();

		for (ChainPosition lineCursor : (Iterable<ChainPosition>) current)
		{
			CursorSet matches = findOverlaps(lineCursor, row);

			if (!matches.isEmpty())
			{
				if (matches.size() == 1)
				{
					pending.addItem(lineCursor, matches.getItem(0));
				}
				else
				{
					removed.add(lineCursor.getItem());
					lineCursor.clearItem();

					for (ChainPosition pointCursor : (Iterable<ChainPosition>) matches)
					{
						BasicTextGrouping textGroup =
							new BasicTextGrouping(pointCursor);
						result.add(textGroup);
					}
				}

				addMatches(row, matches);
			}
		}

		mergeCandidates();
	}

	/**
	 * Pending pairs that conflict with items in current or removed are resolved first. The next
	 * source row is used only to decide which pending groups close, since collectNeighbours with
	 * delete false returns no input cursors.
	 */
	public void mergeCandidates()
	{
		CursorSet nodes = collectNeighbours(current, true);
		nodes.addAll(collectNeighbours(removed, false));

		applyNodes(nodes);

		// the following source row is checked as well when the two rows are adjacent
		if (index + 1 < source.getRowCount() &&
			ShapeMatcher.areAdjacent(source.getRow(index), source.getRow(index + 1)))
		{
			applyNodes(collectNeighbours(source.getRow(index + 1), false));
		}
	}

	public static void addMatches(LineVisitState row, CursorSet lineMatches)
	{
		if (lineMatches == null)
		{
			return;
		}

		for (ChainPosition lineCursor : (Iterable<ChainPosition>) lineMatches)
		{
			row.markVisited(lineCursor.getColumn());
		}
	}

	public static CursorSet findOverlaps(ChainPosition lineCursor, LineVisitState row)
	{
		if (lineCursor == null)
		{
			return null;
		}

		CursorSet overlaps = new CursorSet();

		for (int ii = 0; ii < row.getLine().computeAverage(); ii++)
		{
			if (row.isVisited(ii))
			{
				continue;
			}

			ChainPosition search = row.getLine().pointerAt(ii);

			if (ShapeMatcher.isLeftOf(lineCursor.getItem(), search.getItem()) ||
				ShapeMatcher.isLeftOf(search.getItem(), lineCursor.getItem()))
			{
				overlaps.add(search);
			}
		}

		return overlaps;
	}

	public void addUnmatched(LineVisitState row)
	{
		if (row == null)
		{
			return;
		}

		// Only columns left unvisited by every group's matches start new groups.
		for (int ii = 0; ii < row.getLine().computeAverage(); ii++)
		{
			if (row.isVisited(ii))
			{
				continue;
			}

			BasicTextGrouping newShapeGroup =
				new BasicTextGrouping(row.getLine().pointerAt(ii));
			result.add(newShapeGroup);
		}
	}

	public void commitCurrent()
	{
		CursorSet nodes = collectNeighbours(result, true);

		applyNodes(nodes);
	}

	/**
	 * Appends each pending match to its group. A group whose getRectangle value changed is moved
	 * to a fresh slot at the end of current, and groups that did not change stay in place.
	 */
	public void resolvePending()
	{
		if (pending != null)
		{
			LineBuilder source = new LineBuilder();

			for (Object object : pending.getKeys())
			{
				ChainPosition lineCursor = (ChainPosition) object;

				BasicTextGrouping currentGroup = (BasicTextGrouping) lineCursor.getItem();
				PointF originalOrigin = currentGroup.getRectangle();
				currentGroup.addItem((ChainPosition) pending.get_Item(lineCursor));

				if (PointF.notEqual(originalOrigin, currentGroup.getRectangle()))
				{
					source.add(currentGroup);
					lineCursor.clearItem();
				}
			}

			pending.clear();

			current.compact();

			if (source.countEntries() != 0)
			{
				current.addAll(source);
			}
		}
	}

	public void restoreResult()
	{
		current.addAll(result);
		result.clearRows();
	}

	/**
	 * Removed entries the cast does not give as a BasicTextGrouping, or that isMergeable rejects,
	 * are dropped without reaching output. Accepted groups have their items copied into a
	 * CurveGroup, the originals are cleared, and the copy is cut by CurveSplitter.split.
	 */
	public void emitOutput()
	{
		for (ChainPosition lineCursor : (Iterable<ChainPosition>) removed)
		{
			BasicTextGrouping shapeGroup =
				ValueConverter.cast(lineCursor.getItem(),
				BasicTextGrouping.class);

			if (shapeGroup != null && isMergeable(shapeGroup))
			{
				CurveGroup newShapeGroup = new CurveGroup();

				for (ChainPosition pointCursor : (Iterable<ChainPosition>) shapeGroup)
				{
					newShapeGroup.add(pointCursor.getItem());
				}

				for (ChainPosition pointCursor : (Iterable<ChainPosition>) shapeGroup)
				{
					pointCursor.clearItem();
				}

				for (CurveGroup shape : (Iterable<CurveGroup>) CurveSplitter.split(newShapeGroup))
				{
					boolean isLooseText = shape.getRowCount() == 2 &&
						shape.getSpread() < MIN_LENGTH_RATIO;

					// short two-row pieces are emitted item by item
					if (isLooseText)
					{
						for (Object o : shape)
						{
							ChainPosition pointCursor = (ChainPosition) o;
							output.add(pointCursor.getItem());
						}
					}
					else
					{
						output.add(shape);
					}
				}
			}
		}

		removed.clearRows();
	}

	public boolean isMergeable(BasicTextGrouping shapeGroup)
	{
		return ShapeMatcher.isWide(shapeGroup);
	}

	private static final double MIN_LENGTH_RATIO = 0.2F;

	/**
	 * For each pending pair, the union of the group's and the match's bounds is tested against
	 * every other input entry with isOutside. Any hit returns the pending key, and also the entry
	 * itself only when delete is true. An empty union returns the pair directly, and entries
	 * already collected are skipped.
	 */
	public CursorSet collectNeighbours(IEnumerable input, boolean delete)
	{
		CursorSet toReturn = new CursorSet();

		if (pending != null)
		{
			for (Object object : pending.getKeys())
			{
				ChainPosition pendingPosition = (ChainPosition) object;

				if (toReturn.contains(pendingPosition))
				{
					continue;
				}

				ChainPosition resultPosition =
					(ChainPosition) pending.get_Item(pendingPosition);

				RectangleF bounds = RectangleF.union(
					pendingPosition.getItem().getBounds().copy(),
					resultPosition.getItem().getBounds().copy()).copy();

				if (bounds.isEmpty())
				{
					toReturn.add(pendingPosition);
					toReturn.add(resultPosition);
					continue;
				}

				for (Object thatObject : input)
				{
					ChainPosition pointCursor = (ChainPosition) thatObject;

					if (!ChainPosition.equalsNullable(pointCursor, pendingPosition) &&
						!toReturn.contains(pointCursor) &&
						isOutside(bounds.copy(), pointCursor.getItem()))
					{
						if (delete)
						{
							toReturn.add(pointCursor);
						}

						toReturn.add(pendingPosition);
					}
				}
			}
		}

		return toReturn;
	}

	/**
	 * Every collected cursor's item moves to removed and its slot is cleared. A cursor that is a
	 * pending key also restarts its matched item as a new group in result, and its pending entry
	 * is dropped so resolvePending will not append it.
	 */
	public void applyNodes(CursorSet currentNodes)
	{
		if (currentNodes == null)
		{
			return;
		}

		Trace.check(currentNodes.allValid());

		LineBuilder newShapeGroup = new LineBuilder();
		LineBuilder pendingGroup = new LineBuilder();

		for (ChainPosition pointCursor : (Iterable<ChainPosition>) currentNodes)
		{
			if (pending.containsKey(pointCursor))
			{
				ChainPosition pendingBox = (ChainPosition) pending.get_Item(pointCursor);

				newShapeGroup.add(new BasicTextGrouping(pendingBox));
				pending.removeItem(pointCursor);
			}

			pendingGroup.add(pointCursor.getItem());
			pointCursor.clearItem();
		}

		result.addAll(newShapeGroup);
		removed.addAll(pendingGroup);
	}

	/**
	 * True when ShapeMatcher.isNotVerticallyAligned is false for either argument order; a null
	 * item gives false.
	 */
	public static boolean isOutside(RectangleF pendingBounds, LayoutItem input)
	{
		if (input == null)
		{
			return false;
		}

		boolean toReturn = !ShapeMatcher.isNotVerticallyAligned(
			input.getBounds().copy(),
			pendingBounds.copy());
		toReturn = toReturn |
			!ShapeMatcher.isNotVerticallyAligned(
				pendingBounds.copy(),
				input.getBounds().copy());

		return toReturn;
	}

	public LineBuilder getOutput()
	{
		return output;
	}
}
