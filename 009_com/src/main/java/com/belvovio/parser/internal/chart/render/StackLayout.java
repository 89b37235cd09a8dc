/*
 * Scales layout items and positions their children for a stacking strategy that accepts only
 * directions 29 and 30. layout reads caps, offsets and margins from the ShapeTextMargins options.
 * With a nonzero start cap and at least one child, it either lays the children out in one run
 * (alignItems or distributeItems) or places them two per row through computeOffsets. alignGroup
 * edge-aligns items inside a shared extent, and the box is committed before margins are applied.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.ReadOnlyList;
import com.belvovio.parser.internal.chart.render.engine.internal.runtime.TypeFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.engine.ms.System.ArrayHelper;
import com.belvovio.parser.internal.chart.render.engine.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.engine.ms.System.MathUtil;

class StackLayout
	extends LayoutStrategy
{

	// Registers a default-instance factory for DoublePoint.
	static
	{
		TypeHelper.registerFactory(DoublePoint.class, new TypeFactory()
		{
			public DoublePoint createPoint()
			{
				return new DoublePoint();
			}

			@Override
			public Object create()
			{
				return createPoint();
			}
		});
	}

	@Override
	public boolean isSupportedDirection(int direction)
	{
		return direction == 29 || direction == 30;
	}

	@Override
	public void arrange(LayoutItem item, double sceneScale)
	{
		// Passes the scene scale through unchanged, with the same codes tryArrange uses for the
		// parent item on success.
		item.setValues(sceneScale, 30, 29, 28, 4);
	}

	@Override
	public boolean tryArrange(LayoutItem item, SizeF compression)
	{
		// The scale is the smaller of the width and height ratios, so the item fits on both axes;
		// e.g. compression 200x100 against available 400x100 gives min(0.5, 1.0) = 0.5.
		double itemScale = MathUtil.min(compression.getWidth() / item.getBox().getAvailableWidth(), compression
			.getHeight() / item.getBox().getAvailableHeight());

		if (this.isValidScale(itemScale))
		{
			// Children receive the scale before the parent does; on an invalid scale nothing
			// changes and false is returned.
			Iterator iterator = item.getCollection().getItemIterator();

			try
			{
				while (iterator.hasNext())
				{
					((LayoutItem) iterator.next()).setValues(itemScale, 61, 15);
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			item.setValues(itemScale, 30, 29, 28, 4);
			return true;
		}

		return false;
	}

	@Override
	public boolean layout(LayoutItem item)
	{
		// A start cap of 0 leaves the children where they are, and an empty child list skips
		// commitLayout and the margins; both cases still report success.
		if (this.getOptions().getStartCap() != 0)
		{
			GenericList<LayoutItem> children = item.getChildren();

			if (children.size() > 0)
			{
				double mainSize = item.getSize(29);
				// Cap values 4 and 1 form one axis class and every other value forms the other;
				// the same test on the start offset decides below whether the children stay in one
				// run.
				boolean isMainHorizontal = this.getOptions().getStartCap() == 4 || this.getOptions().getStartCap() == 1;
				boolean isMainOffsetHorizontal = this.getOptions().getStartOffset() == 4 || this.getOptions().getStartOffset() == 1;

				// Example: start cap 4 with start offset 2 gives true versus false, so the
				// children go to the two-per-row branch; a start offset of 0 always takes the
				// single-run branch.
				if (this.getOptions().getStartOffset() == 0 || isMainHorizontal == isMainOffsetHorizontal)
				{
					// Resolved orientation 3 or 4 picks distributeItems, which packs by each box's
					// bound spans; any other value picks alignItems, which steps by whole box
					// width or height. Size 29 is the spacing in both.
					int aworient = item.resolve(this.getDirection());
					boolean isHorizontal = aworient == 3 || aworient == 4;
					SizeF size = item.getBox().getSize(true).copy();
					alignGroup(children, this.getOptions().getStartCap(), this.getOptions().getEndCap(), size.getWidth(), size.getHeight());

					if (isHorizontal)
					{
						distributeItems(children, mainSize);
					}
					else
					{
						alignItems(children, mainSize);
					}
				}
				else
				{
					// Here size 29 is the gap between rows and size 28 the gap inside a row; the
					// offset from computeOffsets is stored in box values 4 and 5.
					double itemSize = item.getSize(28);
					OffsetD offset = this.computeOffsets(children, mainSize, itemSize).copy();
					item.getBox().setValue(4, offset.getX());
					item.getBox().setValue(5, offset.getY());
				}

				item.getBox().commitLayout();
				this.applyMargins(item, this.getOptions().getMarginX(), this.getOptions().getMarginY());
			}
		}

		return true;
	}

	private OffsetD computeOffsets(ReadOnlyList<LayoutItem> items, double main, double cross)
	{
		double primaryMaxWidth = 0.0;
		double primaryMaxHeight = 0.0;
		double secondaryMaxWidth = 0.0;
		double secondaryMaxHeight = 0.0;
		int totalCount = items.size();
		// offset first serves as each parity group's capacity, ceil(n/2), e.g. 3 for five items
		// (primary 0, 2, 4; secondary 1, 3). It is reset below to index the next item to place.
		int offset = TypeHelper.toIntValue(MathUtil.ceiling(items.size() / 2.0), 14);

		GenericList<LayoutItem> primaryGroup = new GenericList<LayoutItem>(offset);
		GenericList<LayoutItem> secondaryGroup = new GenericList<LayoutItem>(offset);

		// Items alternate between two groups: even indices go to the primary one, odd to the secondary one.
		for (int i = 0; i < totalCount; i++)
		{
			LayoutItem item = items.get_Item(i);
			double itemWidth = item.getBox().getWidth();
			double itemHeight = item.getBox().getHeight();

			if (i % 2 == 0)
			{
				if (primaryMaxWidth < itemWidth)
				{
					primaryMaxWidth = itemWidth;
				}

				if (primaryMaxHeight < itemHeight)
				{
					primaryMaxHeight = itemHeight;
				}

				primaryGroup.addItem(item);
			}
			else
			{
				if (secondaryMaxWidth < itemWidth)
				{
					secondaryMaxWidth = itemWidth;
				}

				if (secondaryMaxHeight < itemHeight)
				{
					secondaryMaxHeight = itemHeight;
				}

				secondaryGroup.addItem(item);
			}
		}

		offset = 0;
		double crossX = 0.0;
		double crossY = 0.0;
		DoublePoint[] offsets = (DoublePoint[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(TypeHelper.typeOf(DoublePoint.class), totalCount));

		// Each pass handles one row of at most two consecutive items: the first loop finds the
		// row's largest width and height, and the second places them. Rows start at even indices,
		// so m = 0 is always a primary item and m = 1 a secondary one, each using its own group's
		// maxima.
		while (offset < totalCount)
		{
			double rowMaxHeight = 0.0;
			double rowMaxWidth = 0.0;
			int index = offset;
			int m = 0;

			for (int i = 0; i < 2 && index < totalCount; i++, index++)
			{
				LayoutBox itemGroup = items.get_Item(index).getBox();

				if (rowMaxWidth < itemGroup.getWidth())
				{
					rowMaxWidth = itemGroup.getWidth();
				}

				if (rowMaxHeight < itemGroup.getHeight())
				{
					rowMaxHeight = itemGroup.getHeight();
				}
			}

			while (m < 2 && offset < totalCount)
			{
				LayoutBox itemGroup = items.get_Item(offset).getBox();
				double maxW = m == 0 ? primaryMaxWidth : secondaryMaxWidth;
				double maxH = m == 0 ? primaryMaxHeight : secondaryMaxHeight;
				double offsetDelta;

				// Caps 1 and 3 move the cursor back by the group extent before placing, so items
				// grow toward negative coordinates; caps 2 and 4 place first, then advance.
				// Example with cap 4, group heights 10 and 20 and cross 5: item 0 goes to y 0,
				// item 1 to y 15, and the cursor ends at 40.
				switch (this.getOptions().getStartCap())
				{
					case 1:
						offsetDelta = crossY - maxH;
						offsets[offset] = new DoublePoint(crossX, offsetDelta);
						crossY = offsetDelta - cross;
						break;

					case 2:
						offsets[offset] = new DoublePoint(crossX, crossY);
						crossX += maxW + cross;
						break;

					case 3:
						offsetDelta = crossX - maxW;
						offsets[offset] = new DoublePoint(offsetDelta, crossY);
						crossX = offsetDelta - cross;
						break;

					case 4:
						offsets[offset] = new DoublePoint(crossX, crossY);
						crossY += maxH + cross;
						break;
				}

				offset++;
				m++;
			}

			// After a row, one coordinate resets to 0 and the other moves by the main gap plus the
			// row's largest extent, which opens the next row.
			switch (this.getOptions().getStartOffset())
			{
				case 1:
					crossX = 0.0;
					crossY -= main + rowMaxHeight;
					break;

				case 2:
					crossY = 0.0;
					crossX += main + rowMaxWidth;
					break;

				case 3:
					crossY = 0.0;
					crossX -= main + rowMaxWidth;
					break;

				case 4:
					crossX = 0.0;
					crossY += main + rowMaxHeight;
					break;
			}
		}

		// Subtracting the bounds' left and top moves the arrangement so its smallest corner lands
		// at 0; e.g. a point at x -30 with left -30 ends at x 0.
		Span span = BoundsCalculator.calculate(offsets).getBounds();

		for (int m = 0; m < totalCount; m++)
		{
			DoublePoint offsetDelta = offsets[m].copy();
			items.get_Item(m).getBox().setPosition(offsetDelta.getPosX() - span.getLeft(), offsetDelta.getPosY() - span.getTop());
		}

		// Each parity group is aligned within its own maximum extent, then each consecutive pair
		// within the larger of its two boxes. An unpaired last item skips the pair step, and
		// tempGroup is cleared and reused for each pair.
		alignGroup(primaryGroup, this.getOptions().getStartOffset(), this.getOptions().getEndCap(), primaryMaxWidth, primaryMaxHeight);
		alignGroup(secondaryGroup, this.getOptions().getStartOffset(), this.getOptions().getEndCap(), secondaryMaxWidth, secondaryMaxHeight);
		GenericList<LayoutItem> tempGroup = new GenericList<LayoutItem>();

		for (int m = 0; m + 1 < totalCount; m += 2)
		{
			LayoutItem primaryItem = items.get_Item(m);
			LayoutItem sibling = items.get_Item(m + 1);
			tempGroup.clear();
			tempGroup.addItem(primaryItem);
			tempGroup.addItem(sibling);
			double knownWidth = MathUtil.max(primaryItem.getBox().getWidth(), sibling.getBox().getWidth());
			double knownHeight = MathUtil.max(primaryItem.getBox().getHeight(), sibling.getBox().getHeight());
			alignGroup(tempGroup, this.getOptions().getStartCap(), this.getOptions().getEndOffset(), knownWidth, knownHeight);
		}

		// The result is one group's extent along the start cap's axis plus half the row gap; e.g.
		// cap 4 with primary max height 10 and cross 6 gives (0, 13).
		switch (this.getOptions().getStartCap())
		{
			case 1:
				return new OffsetD(0.0, secondaryMaxHeight + cross / 2.0);

			case 2:
				return new OffsetD(primaryMaxWidth + cross / 2.0, 0.0);

			case 3:
				return new OffsetD(secondaryMaxWidth + cross / 2.0, 0.0);

			case 4:
				return new OffsetD(0.0, primaryMaxHeight + cross / 2.0);

			default:
				return new OffsetD();
		}
	}

	/**
	 * Lays boxes end to end from the origin: caps 1 and 4 advance Y by height plus spacing, and
	 * caps 2 and 3 advance X by width plus spacing. Caps 1 and 3 walk backwards, so the last item
	 * sits at the origin. With cap 4, heights 10 and 20 and spacing 5, the positions are (0, 0)
	 * and (0, 15). Other cap values position nothing.
	 */
	private void alignItems(ReadOnlyList<LayoutItem> items, double spacing)
	{
		int startCapacity = this.getOptions().getStartCap();
		double initialX = 0.0;
		double initialY = 0.0;
		boolean reverse = startCapacity == 1 || startCapacity == 3;

		for (int i = reverse ? items.size() - 1 : 0; reverse ? i >= 0 : i < items.size(); i += reverse ? -1 : 1)
		{
			LayoutBox box = items.get_Item(i).getBox();

			switch (startCapacity)
			{
				case 1:
				case 4:
					box.setPosition(initialX, initialY);
					initialY += box.getHeight() + spacing;
					break;

				case 2:
				case 3:
					box.setPosition(initialX, initialY);
					initialX += box.getWidth() + spacing;
					break;
			}
		}
	}

	/**
	 * Places each item at the current offset, then adds its spans to those of all items placed so
	 * far. The next offset is set to spacing plus the gap between those spans and the next item's
	 * spans, replacing the old value rather than adding to it. Caps 1 and 3 walk backwards; caps 1
	 * and 4 move along Y via horizontalGap, the rest along X via verticalGap.
	 */
	private void distributeItems(ReadOnlyList<LayoutItem> items, double spacing)
	{
		GenericList<Span> spans = new GenericList<Span>();
		double xOffset = 0.0;
		double yOffset = 0.0;
		int startCapacity = this.getOptions().getStartCap();
		boolean isVertical = startCapacity == 4 || startCapacity == 1;
		boolean reverse = startCapacity == 1 || startCapacity == 3;
		int step = reverse ? -1 : 1;

		for (int i = reverse ? items.size() - 1 : 0; reverse ? i >= 0 : i < items.size(); i += step)
		{
			LayoutItem item = items.get_Item(i);
			item.getBox().setPosition(xOffset, yOffset);

			if (reverse ? i + step >= 0 : i + step < items.size())
			{
				spans.addRange(ArrayHelper.toEnumerable(item.getBox().getBoundsArray()));

				if (isVertical)
				{
					yOffset = spacing + horizontalGap(spans, ArrayHelper.toEnumerable(items.get_Item(i + step).getBox().getBoundsArray()));
				}
				else
				{
					xOffset = spacing + verticalGap(spans, ArrayHelper.toEnumerable(items.get_Item(i + step).getBox().getBoundsArray()));
				}
			}
		}
	}

	/**
	 * Acts only in two cases. Start 1 or 4 with end 4 sets x = w - width and y = 0 (w 50, width 30
	 * gives x 20). Start 2 or 3 with end 2 sets x = 0 and y = h - height. Other combinations leave
	 * positions unchanged.
	 */
	private static void alignGroup(ReadOnlyList<LayoutItem> items, int start, int end, double w, double h)
	{
		boolean dirVert = start == 4 || start == 1;
		boolean dirHorz = start == 2 || start == 3;

		if (dirVert && end == 4)
		{
			Iterator iterator = items.getIterator();

			try
			{
				while (iterator.hasNext())
				{
					LayoutItem item = (LayoutItem) iterator.next();
					item.getBox().setPosition(w - item.getBox().getWidth(), 0.0);
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

		}
		else if (dirHorz && end == 2)
		{
			Iterator iterator = items.getIterator();

			try
			{
				while (iterator.hasNext())
				{
					LayoutItem item = (LayoutItem) iterator.next();
					item.getBox().setPosition(0.0, h - item.getBox().getHeight());
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	/**
	 * For each current span whose left or right edge lies within a previous span's left-to-right
	 * range, takes previous bottom minus current top and keeps the largest. E.g. previous bottom
	 * 40 and current top 5 give 35. The result can be negative, and with no overlapping pair it is
	 * 0.
	 */
	private static double horizontalGap(CacheCollection<Span> prev, CacheCollection<Span> current)
	{
		double gap = -Double.MAX_VALUE;
		boolean hasColumnMatch = false;

		Iterator currentIterator = current.getIterator();

		try
		{
			while (currentIterator.hasNext())
			{
				Span curBound = (Span) currentIterator.next();
				Iterator prevIterator = prev.getIterator();

				try
				{
					while (prevIterator.hasNext())
					{
						Span prevBound = (Span) prevIterator.next();

						if (curBound.getLeft() >= prevBound.getLeft() && curBound.getLeft() <= prevBound.getRight() || curBound.getRight() >= prevBound.getLeft()
							&& curBound.getRight() <= prevBound.getRight())
						{
							gap = MathUtil.max(gap, prevBound.getBottom() - curBound.getTop());
							hasColumnMatch = true;
						}
					}
				}
				finally
				{
					if (TypeHelper.isInstanceOf(prevIterator, Disposable.class))
					{
						((Disposable) prevIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(currentIterator, Disposable.class))
			{
				((Disposable) currentIterator).dispose();
			}
		}

		return hasColumnMatch ? gap : 0.0;
	}

	/**
	 * Mirrors horizontalGap with the axes swapped: overlap is tested on top and bottom edges, and
	 * the candidate is previous right minus current left.
	 */
	private static double verticalGap(CacheCollection<Span> prev, CacheCollection<Span> current)
	{
		double gap = -Double.MAX_VALUE;
		boolean hasColumnMatch = false;

		Iterator currentIterator = current.getIterator();

		try
		{
			while (currentIterator.hasNext())
			{
				Span curBound = (Span) currentIterator.next();
				Iterator prevIterator = prev.getIterator();

				try
				{
					while (prevIterator.hasNext())
					{
						Span prevBound = (Span) prevIterator.next();

						if (curBound.getTop() >= prevBound.getTop() && curBound.getTop() <= prevBound.getBottom() || curBound.getBottom() >= prevBound.getTop()
							&& curBound.getBottom() <= prevBound.getBottom())
						{
							gap = MathUtil.max(gap, prevBound.getRight() - curBound.getLeft());
							hasColumnMatch = true;
						}
					}
				}
				finally
				{
					if (TypeHelper.isInstanceOf(prevIterator, Disposable.class))
					{
						((Disposable) prevIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(currentIterator, Disposable.class))
			{
				((Disposable) currentIterator).dispose();
			}
		}

		return hasColumnMatch ? gap : 0.0;
	}

	/**
	 * Every option read in this class goes through this cast, so options of a type other than
	 * ShapeTextMargins fail with a ClassCastException on first use.
	 */
	private ShapeTextMargins getOptions()
	{
		return (ShapeTextMargins) this.getOptionsRaw();
	}
}
