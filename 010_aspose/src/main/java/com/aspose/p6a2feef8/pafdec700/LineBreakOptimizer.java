/*
 * Extends the base line-breaking search with two marker stacks (left and right) and an optional
 * SegmentCursor that supplies per-line widths and segment boundaries. As items are processed,
 * marker items push their lists onto the stacks, and every node created captures the stacks'
 * current states. availableSpace, adjustmentRatio, demerits and syncMarkers compare a node's
 * captured state with the live stack depth to account for marker width and cost. rewind and
 * handleBreakItem restore the stacks after the base class moves. betterOf, canBreak and
 * restartNode use the cursor so that breaks do not cross segment ends. emitBreak turns each chosen
 * node into a BranchTarget prepended to the results list.
 */
package com.aspose.p6a2feef8.pafdec700;

import com.aspose.core.boxes.BoxResult;
import com.aspose.markup.dom.LayoutContext;
import com.aspose.core.util.ListSlice;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class LineBreakOptimizer extends LineBreakBase
{
	private LayoutNode owner;
	private SegmentCursor segmentCursor;
	private LineTracker lineTracker;
	private ArrayList results = null;
	/**
	 * Read directly by BreakStateRecorder whenever it records a slot.
	 */
	BreakStack leftSide;
	BreakStack rightSide;
	/**
	 * Demerit weights: leftFactor and rightFactor are multiplied by each stack's open marker
	 * count, and leftPenalty is added once when the left stack is split.
	 */
	private int leftPenalty = 5000;
	private int leftFactor = 10000;
	private int rightFactor = 10000;
	/**
	 * Last range checked by cacheBreakRange; a cachedStart of -1 means nothing is cached yet.
	 */
	private int cachedStart = -1;
	private int cachedEnd = -1;
	private boolean cachedInRange = false;
	private boolean strictMode = false;
	private boolean skipShortLines = false;
	/**
	 * Value penaltyAt returned in the latest registerBreak call; set to 0 when a break lands on
	 * the final item.
	 */
	private int lastBreak;
	/**
	 * Lowest-demerit node that registerBreak held back instead of registering; finishPending
	 * commits it.
	 */
	private BreakNode pendingNode;
	/**
	 * Kind of the last penalty character seen by handleBreakItem; while it is 9, restartNode
	 * defers to the base class.
	 */
	private int lastKind = (char)9;
	/**
	 * Node captured when a kind 28 or 104 penalty follows a different kind; restartNode consumes
	 * and clears it.
	 */
	private BreakNode pendingBreak;

	public LineBreakOptimizer(LayoutNode owner, SegmentCursor segmentCursor, LineTracker lineTracker, int startIndex, int endIndex, BoxResult leftBox, BoxResult rightBox, boolean bCanBreak, boolean strictMode, boolean skipShortLines)
	{
		super(startIndex, endIndex, true, bCanBreak, 0);
		this.owner = owner;
		this.segmentCursor = segmentCursor;
		this.lineTracker = lineTracker;
		// The recorder reads leftSide and rightSide only inside record, so creating it before the
		// stacks are assigned is fine.
		breakStates = new BreakStateRecorder(this);
		leftSide = new BreakStack((BoxResult)leftBox.clone());
		rightSide = new BreakStack((BoxResult)rightBox.clone());
		this.strictMode = strictMode;
		this.skipShortLines = skipShortLines;
	}

	@Override
	protected void reset()
	{
		super.reset();
		// Both stacks are reset together with the base state so markers from an earlier run do not
		// carry over.
		leftSide.reset();
		rightSide.reset();
	}

	@Override
	protected BreakNode restartNode(BreakNode from)
	{
		// A pending break is used only when the last penalty kind is not 9, and it is cleared once
		// taken.
		if (pendingBreak != null)
		{
			if (lastKind == (char)9)
			{
				return super.restartNode(from);
			}
            BreakNode node = pendingBreak;
            pendingBreak = null;
            // extend the pending break up to the last line of its segment
            while (segmentCursor != null && !segmentCursor.isLastAt(node.line - 1))
            {
                node = createNode(
					node.position, node.line + 1, 1, 0, 0, 0,
					ValueConverter.toDouble(0, 9), 0, 0, 0,
					ValueConverter.toDouble(0, 9), node);
            }
			return node;
		}
		return super.restartNode(from);
	}

	@Override
	protected BreakNode betterOf(BreakNode n1, BreakNode n2)
	{
		// A null argument yields the other one, which lets findBestBreak seed its search with a
		// null best.
		if ((n1 == null) || (n2 == null))
		{
			return (n1 == null) ? n2 : n1;
		}

		if (segmentCursor == null)
		{
			return super.betterOf(n1, n2);
		}
		// don't mix segments.
		if (segmentCursor.isLastAt(n1.line - 1) && !segmentCursor.isLastAt(n2.line - 1))
		{
			return n1;
		}
		if (segmentCursor.isLastAt(n2.line - 1) && !segmentCursor.isLastAt(n1.line - 1))
		{
			return n2;
		}

		// Reached when both nodes, or neither, sit on the last line of their segment.
		return super.betterOf(n1, n2);
	}

	@Override
	public BreakNode createNode(
		int index,
		int line,
		int count,
		int overrunPos,
		int n,
		int next,
		double width,
		int page,
		int leftSideSize0,
		int totalspace,
		double skew,
		BreakNode prev
	)
	{
		// The node captures the stacks' current states, which later methods compare with the live
		// stack depth.
		return new MeasuredBreakNode(index,
											 line,
											 count,
											 overrunPos,
											 n,
											 next,
											 leftSide.currentState(),
											 rightSide.currentState(),
											 width,
											 page,
											 leftSideSize0,
											 totalspace,
											 skew,
											 prev);
	}

	@Override
	protected BreakNode createRecordedNode(
		int index,
		int line,
		int count,
		int overrunPos,
		int n,
		int tablesize)
	{
		// All values come from recorder slot count, so count must be a slot that record has
		// already filled.
		return new MeasuredBreakNode(index, line, count, overrunPos, n, tablesize,
											 ((BreakStateRecorder) breakStates).leftStateAt(count),
											 ((BreakStateRecorder) breakStates).rightStateAt(count),
											 breakStates.ratioAt(count),
											 breakStates.widthAt(count),
											 breakStates.stretchAt(count),
											 breakStates.shrinkAt(count),
											 breakStates.demeritsAt(count),
											 breakStates.nodeAt(count));
	}

	@Override
	protected void processItem( LayoutElement item)
	{
		super.processItem(item);

		// Left markers are moved into a new list and the marker's list is emptied; right markers
		// are pushed as the returned list itself.
		if ((ValueConverter.isInstance(item, MarkerItem.class)) && (((MarkerItem) item).hasLeftMarkers()))
		{
			ArrayList items0 = ((MarkerItem) item).getLeftMarkers();
			// push a copy, because the marker's own list is cleared here
			ArrayList items1 = new ArrayList();
			items1.addRange(items0);
			items0.clear();
			leftSide.push(items1);
		}

		if (ValueConverter.isInstance(item, MarkerItem.class) && (((MarkerItem)item).hasRightMarkers()))
		{
			rightSide.push(((MarkerItem) item).getRightMarkers());
		}
	}

	@Override
	protected void processCharacter(CharacterItem char1, int contentOffset, int delta)
	{
		super.processCharacter(char1, contentOffset, delta);
		// After base processing, only characters at maximum penalty with kind 104 or 28 are sent
		// on to handleBreakItem from here.
		if (char1.getPenalty() == CharacterItem.MAX_PENALTY)
		{
			int value = char1.getKind();
			if ((value == 104) || (value == 28))
			{
				handleBreakItem(char1, contentOffset);
			}
		}
	}

	@Override
	protected int rewind(BreakNode prev, int offset)
	{
		// The stacks are restored first; if neither is active afterwards, no replay is needed.
		int used = super.rewind(prev, offset);
		leftSide.restore();
		rightSide.restore();
		if ((!leftSide.isActive()) && (!rightSide.isActive()))
		{
			return used;
		}
		// replay the markers between the node and the offset
		for (int i = offset; i >= prev.position; i--)
		{
			ItemNode item = itemAt(i);
			if ((ValueConverter.isInstance(item, MarkerItem.class)) && (((MarkerItem) item).hasLeftMarkers()))
			{
				leftSide.replay(((MarkerItem) item).getLeftMarkers());
			}
			if ((ValueConverter.isInstance(item, MarkerItem.class)) && (((MarkerItem) item).hasRightMarkers()))
			{
				rightSide.replay(((MarkerItem) item).getRightMarkers());
			}
		}
		return used;
	}

	@Override
	protected void handleBreakItem(ItemNode item, int offset)
	{
		// A node is captured only when kind 28 or 104 follows a different kind, so a run of one
		// kind keeps the node from its first item. Kind 9 only updates lastKind, and other kinds
		// leave lastKind unchanged.
		if (item.isPenalty())
		{
			int kind = ((CharacterItem) item).getKind();
			switch (kind)
			{
				case (char)9:
				lastKind = kind;
				break;

				case (char)28:
				if (lastKind != kind)
				{
					pendingBreak = currentNode();
				}

				lastKind = kind;
				break;

				case (char)104:
				if (lastKind != kind)
				{
					pendingBreak = currentNode();
				}

				lastKind = kind;
				break;
			}
		}

		super.handleBreakItem(item, offset);

		// Both stacks are restored after the base call, whatever kind the item had.
		leftSide.restore();
		rightSide.restore();
	}

	@Override
	protected boolean canBreak(ItemNode item, int line, int offset)
	{
		// Non-penalty items, searches without a segment cursor, and penalties at or below zero
		// always allow a break.
		if (!item.isPenalty())
		{
			return true;
		}
		if (segmentCursor == null)
		{
			return true;
		}

		CharacterItem char1 = (CharacterItem) item;
		if (char1.getPenalty() <= 0)
		{
			return true;
		}

		// Kinds 28, 75 and the default case break only below the maximum penalty. Kind 104 at the
		// maximum still breaks unless line - 1 is a segment's last position. Kind 9 always breaks.
		switch (char1.getKind())
		{
			case (char)9:
			return true;

			case (char)28:
			case (char)75:
			return char1.getPenalty() < CharacterItem.MAX_PENALTY;

			case (char)104:
			return char1.getPenalty() < CharacterItem.MAX_PENALTY || !segmentCursor.isLastAt(line - 1);

			default:
			if (char1.getPenalty() < CharacterItem.MAX_PENALTY)
			{
				return true;
			}
			return false;
		}
	}

	@Override
	protected int availableSpace(BreakNode prev, ItemNode item, int pos)
	{
		MeasuredBreakNode styleData = (MeasuredBreakNode)prev;
		// Width used since prev is the difference of the running totals, plus the penalty item's
		// own width when breaking at a penalty.
		int skew = totalWidth - styleData.totalWidth;
		if (item.isPenalty())
		{
			skew += item.getWidth();
		}

		// When the left stack has more entries than prev captured, the top marker's width plus the
		// depth difference is added if it fits. For example, skew 40, width 10, diff 2 and
		// lineWidth 60 give 52 and consume the marker.
		if (leftSide.isActive())
		{
			leftSide.restoreTo(styleData.leftState);
			int diff = leftSide.getDepth() - styleData.leftState.getCount();

			if (diff > 0)
			{
				int end = skew + leftSide.top().width;
				if (end + diff <= lineWidth(prev.line))
				{
					skew = end + diff;
					leftSide.consume();
				}
				else
				{
					// segmentBreak holds only when no break opportunity lies between prev and pos
					// and the stack allows a segment break.
					boolean segmentBreak = canBreakWith(leftSide, styleData.position, pos);
					int fitted;
					// Because && binds tighter than || and evaluation short-circuits, fitLeft is
					// called only when the marker may be fitted. The marker is consumed whole when
					// fitLeft returns zero or less.
					if (!segmentBreak && !leftSide.isFlexible()
						|| (fitted = leftSide.fitLeft(styleData.leftState, maxWidth() - end, segmentBreak)) <= 0)
					{
						skew = end + diff;
						leftSide.consume();
					}
					else
					{
						skew = end + fitted;
					}
				}
			}
		}
		// The right top marker is considered only if its width leaves room under maxWidth; only a
		// positive fitRight change adds its width plus that change.
		if (rightSide.isActive())
		{
			rightSide.restoreTo(styleData.rightState);
			if ((rightSide.getDepth() - styleData.rightState.getCount()) > 0
				&& maxWidth() - skew - rightSide.top().width > 0)
			{
				int change = rightSide.fitRight(styleData.rightState, maxWidth() - skew - rightSide.top().width);
				if (change > 0)
				{
					skew += rightSide.top().width + change;
				}
			}
		}

		// Outside strict mode a negative value is returned as is; for example, lineWidth 60 and
		// skew 72 give -12.
		int result = lineWidth(prev.line) - skew;
		if (strictMode && result < 0)
		{
			// don't take lines which are too long
			return 0;
		}
		return result;
	}

	private boolean canBreakWith(BreakStack items, int start, int end)
	{
		// The cached range check runs first, so the stack is queried only for a range with no
		// break opportunity.
		return cacheBreakRange(start, end) && items.allowsSegmentBreak();
	}

	// true when no break opportunity lies between start and end; the last range is cached
	private boolean cacheBreakRange(int start, int end)
	{
		// A cached true result is reused for a range with the same end that starts no earlier. A
		// cached false result is reused for a range that starts no later and ends no earlier,
		// since that range contains the old one.
		if (cachedStart == -1 || ((start < cachedStart || end != cachedEnd || !cachedInRange)
			&& (start > cachedStart || end < cachedEnd || cachedInRange)))
		{
			// This first loop is not bounded by end, so it relies on a glue item following start.
			int next = start + 1;
			while (!itemList.getItem(next).isGlue())
			{
				next++;
			}
			// Advances until end, or until a box directly after glue or a penalty below the
			// maximum; the range qualifies only if end is reached.
			while ((next < end)
                           && (!itemList.getItem(next).isBox() || !itemList.getItem(next - 1).isGlue())
                           && (!itemList.getItem(next).isPenalty()
                               || ((ItemNode) itemList.getItem(next)).getPenalty() >= ItemNode.MAX_PENALTY))
			{
				next++;
			}
			cachedStart = start;
			cachedEnd = end;
			cachedInRange = (next == end);
		}
		return cachedInRange;
	}

	@Override
	protected double adjustmentRatio(BreakNode prev, int skew)
	{
		int size;
		// Positive skew is divided by the stretch added since prev, plus maxWidth - width of each
		// stack's top marker when that stack has grown since prev. Negative skew uses shrink and
		// width - minWidth instead. For example, skew 6 with stretch 4 and a marker range of 8
		// gives 0.5. With no room at all, the ratio is ±maxAdjustment.
		if (skew > 0)
		{
			size = totalStretch - prev.totalStretch;
			if (((MeasuredBreakNode)prev).leftState.getCount() < leftSide.getDepth())
			{
				size += leftSide.top().maxWidth - leftSide.top().width;
			}
			if (((MeasuredBreakNode)prev).rightState.getCount() < rightSide.getDepth())
			{
				size += rightSide.top().maxWidth - rightSide.top().width;
			}
			if (size > 0)
			{
				return ValueConverter.toDouble(skew, 9)
                        / ValueConverter.toDouble(size, 9);
			}
			return ValueConverter.toDouble(maxAdjustment, 9);
		}
		if (skew < 0)
		{
			size = totalShrink - prev.totalShrink;
			if (((MeasuredBreakNode)prev).leftState.getCount() < leftSide.getDepth())
			{
				size += leftSide.top().width - leftSide.top().minWidth;
			}
			if (((MeasuredBreakNode)prev).rightState.getCount() < rightSide.getDepth())
			{
				size += rightSide.top().width - rightSide.top().minWidth;
			}
			if (size > 0)
			{
				return ValueConverter.toDouble(skew, 9)
                        / ValueConverter.toDouble(size, 9);
			}
			return ValueConverter.toDouble(-maxAdjustment, 9);
		}
		return ValueConverter.toDouble(0, 9);
	}


	@Override
	protected double demerits(BreakNode prev, ItemNode item, int offest, double skew)
	{
		double space = ValueConverter.toDouble(0, 9);

		// Badness is 1 + 100·r³, with r the ratio's absolute value capped at 1, so ratios 0.5 and
		// 1 give 13.5 and 101.
		double abs_skew = MathHelper.abs(skew);
		if (abs_skew > 1)
		{
			abs_skew = ValueConverter.toDouble(1, 9);
		}
		abs_skew = ValueConverter.toDouble(1, 9) + ValueConverter.toDouble(100, 9) * abs_skew * abs_skew * abs_skew;

		// A non-negative penalty squares badness plus penalty (13.5 and 50 give 4032.25). A
		// negative penalty subtracts its square unless the item is flagged. Non-penalty items
		// contribute badness squared.
		if (item.isPenalty())
		{
			double hyp = ValueConverter.toDouble(item.getPenalty(), 9);
			if (hyp >= 0)
			{
				space += abs_skew + hyp;
				space *= space;
			}
			else
			{
				if (!item.isFlagged())
				{
					space += abs_skew * abs_skew - hyp * hyp;
				}
				else
				{
					space += abs_skew * abs_skew;
				}
			}
		}
		else
		{
			space = abs_skew * abs_skew;
		}
		//add bonus for same kind of kerning
		if ((item.isPenalty() && ((CharacterItem) item).isKerning()
			 && itemAt(prev.position).isPenalty() && ((CharacterItem) itemAt(prev.position)).isKerning()))
		{
			space += ValueConverter.toDouble(kerningBonus, 9);
		}
		// extra penalty when the offset lies more than one item away from the node's anchor
		if (MathHelper.absInt(offest - prev.anchor) > 1)
		{
			space += ValueConverter.toDouble(gapPenalty, 9);
		}
		// add penalty for breaks inside marked segments
		if (leftSide.isActive())
		{
			// Each open left marker adds leftFactor, a split left stack adds leftPenalty once, and
			// each open right marker adds rightFactor.
			space += ValueConverter.toDouble(leftSide.openCount() * leftFactor, 9);
			if (leftSide.isSplit())
			{
				space += ValueConverter.toDouble(leftPenalty, 9);
			}
		}
		if (rightSide.isActive())
		{
			space += ValueConverter.toDouble(rightSide.openCount() * rightFactor, 9);
		}
		// Demerits accumulate along the chain by adding prev's total.
		return space + prev.totalDemerits;
	}

	@Override
	protected void syncMarkers()
	{
		// Visits every active node from firstActive up to activeEnd and lets each stack update the
		// nodes whose captured count is below the stack's current depth.
		int currChar = this.firstActive;
		while (currChar < activeEnd)
		{
			MeasuredBreakNode node = (MeasuredBreakNode)activeNodes(currChar);
			while (node != null)
			{
				if (node.leftState.getCount() < leftSide.getDepth())
				{
					leftSide.updateLeft( node, this, maxWidth());
				}
				if (node.rightState.getCount() < rightSide.getDepth())
				{
					rightSide.updateRight( node, this, maxWidth());
				}
				node = (MeasuredBreakNode) node.next;
			}
			currChar++;
		}
	}

	/**
	 * Null until the first prependResult call.
	 */
	public ArrayList getResults()
	{
		return results;
	}

	public void prependResult(BranchTarget result)
	{
		if (results == null)
		{
			results = new ArrayList();
		}

		// Inserting at index 0 keeps results in reverse order of the calls.
		results.insertItem(0, result);
	}

	public void clearResults()
	{
		// A null or empty list is left untouched.
		if (results == null || results.size() == 0)
			return;
		new ListSlice(results, 0, results.size() - 1).toList().clear();
	}

	@Override
	public void emitSegment(int markerCount, double skew)
	{
	}

	@Override
	public void emitBreak(BreakNode prev, BreakContext head, int offset)
	{
		int rest = prev.overflow;

		// Outside strict mode, an overflow that the slack does not cover moves later lines by
		// -rest; for example, overflow -8 with slack 3 shifts them by 8.
		if ((rest + prev.slack < 0) && (!strictMode) && lineTracker != null)
		{
			// shift the lines following this one
			lineTracker.shiftLines(prev.line - 1, -rest, getSourceTable());
		}

		double skew = prev.ratio;
		boolean forward = (prev.line < offset);
		int hintType = (forward) ? forwardHint :  backwardHint;

		// A negative ratio, or a forward ratio of at most 1, keeps the ratio and sets rest to 0. A
		// ratio above 1 is capped at 1 and rest is reduced by prev.correction. A backward ratio of
		// at most 1 gets rest 0 under hint 70; otherwise its ratio becomes 0 and rest stays.
		if (skew < 0)
		{
			rest = 0;
		}
		else if (skew <= 1 && forward)
		{
			rest = 0;
		}
		else if (skew > 1)
		{
			rest -= prev.correction;
			skew = ValueConverter.toDouble(1, 9);
		}
		else if (hintType == 70)
		{
			rest = 0;
		}
		else
		{
			skew = ValueConverter.toDouble(0, 9);
		}

		// The start comes from the previous node's left state. Index -1, or a position at the last
		// item of that index's list, moves to position 0 of the next list; otherwise the position
		// advances by one.
		int leftIndex = ((MeasuredBreakNode)prev.previous).leftState.getIndex();
		int leftPositionEx = ((MeasuredBreakNode) prev.previous).leftState.getPosition();
		if (leftIndex == -1)
		{
			leftIndex++;
			leftPositionEx = 0;
		}
		else if (leftSide.getItems(leftIndex) != null && leftPositionEx == -1 + leftSide.getItems(leftIndex).size())
		{
			leftIndex++;
			leftPositionEx = 0;
		}
		else
			leftPositionEx++;

		// The right range starts one past the previous node's right index and ends at prev's right
		// index.
		int rightIndex = ((MeasuredBreakNode) prev.previous).rightState.getIndex()+1;

		prependResult(new BranchTarget(owner, prev.position, leftIndex, leftPositionEx, ((MeasuredBreakNode)prev).leftState.getIndex(),
						((MeasuredBreakNode)prev).leftState.getPosition(), rightIndex, ((MeasuredBreakNode)prev).rightState.getIndex(),
						skew, rest));
	}

	@Override
	protected int findBestBreak()
	{
		BreakNode best = null;

		// Nodes are deactivated as they are passed over, so an earlier best that later loses stays
		// active. At least one active node must exist, since best.line is read at the end.
		int currChar = this.firstActive;
		while (currChar < activeEnd)
		{
			BreakNode node = activeNodes(currChar);

			while (node != null)
			{
				if (!skipShortLines || node.line <= 1 || best == null || MathHelper.absInt(best.overflow) >= best.slack)
					best = betterOf(best, node);
				if (node != best)
					deactivate(currChar, node);
				node = node.next;
			}
			currChar++;
		}

		return best.line;
	}

	public ArrayList getLeftItems(int index)
	{
		return leftSide.getItems(index);
	}

	public ArrayList getRightItems(int index)
	{
		return rightSide.getItems(index);
	}

	public LayoutContext getSourceTable()
	{
		return owner.getContext();
	}

	@Override
	protected int lineWidth(int line)
	{
		// With a cursor, the width is the value of the cell reached by walking line positions from
		// the cursor's offset.
		return (segmentCursor != null)
			? segmentCursor.getRelativeIndex(line)
			: super.lineWidth(line);
	}

	@Override
	public int getLastBreak()
	{
		return lastBreak;
	}

	@Override
	protected int finishPending()
	{
		// Requires a node held by registerBreak; it is committed with the line after its own.
		commitBreak(pendingNode, itemList, pendingNode.line + 1);
		pendingResult = null;
		return pendingNode.line;
	}

	@Override
	public void registerBreak(int newPos, BreakNode newPrev)
	{
		// A break before the last item whose preceding position has a non-zero cursor value is
		// held back, keeping the lowest-demerit candidate. lastBreak is assigned only when the
		// first two conditions hold, and everything else goes to the base class.
		if ((newPrev.position < itemList.size() - 1) && (newPos > 0)
                && ((lastBreak = penaltyAt(newPos - 1)) != 0))
		{
			if (pendingNode == null || newPrev.totalDemerits < pendingNode.totalDemerits)
                pendingNode = newPrev;
		}
		else 
		{
			if (newPrev.position == itemList.size() - 1)
				lastBreak = 0;
			super.registerBreak(newPos, newPrev);
		}
	}

	public BreakNode getPendingNode()
	{
		return pendingNode;
	}

	private int penaltyAt(int intEx)
	{
		// Returns 0 without a cursor, which routes every break to base registration.
		return segmentCursor == null ? 0 : segmentCursor.getWidthAt(intEx);
	}
}
