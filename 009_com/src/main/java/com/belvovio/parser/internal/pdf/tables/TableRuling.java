/*
 * Gathers the ruling shapes drawn on one page context as RulingGroups, together with extra
 * painting or clip segments and a bitmask of the paint operators seen. The constructor starts it
 * with one group from a first segment. addSegmentToLast and addSegmentAndClose extend the newest
 * group, while addTrackedSegment and addFlaggedSegment record painting segments. Bounds are the
 * cached union of the group boxes, and setDisposed(true) detaches the table from its page.
 */
package com.belvovio.parser.internal.pdf.tables;

import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.pdf.internal.graphics.CcittReader;
import com.belvovio.parser.internal.pdf.internal.graphics.PageContext;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

public class TableRuling
{
	// Fields
	private PageContext page;
	private PdfRectangle bounds = null;
	/**
	 * The collection is never empty after construction, so the last-group methods can index size -
	 * 1.
	 */
	private Future2<RulingGroup> rulingGroups;
	private Future2<CcittReader.Segment> extraSegments;
	/**
	 * Bit 1 marks stroking and bit 2 filling or colour-space operators, while bit 4 marks clip or
	 * fill tracking; or-ing with 3 sets both of the first two bits.
	 */
	private int flags;
	private int counter;
	private boolean disposed;
	private int pageIndex;
	private int columnIndex;

	// Constructors
	public TableRuling(CcittReader.Segment from, PageContext page)
	{
		rulingGroups = new Future2<RulingGroup>();
		this.page = page;
		this.addGroup(new RulingGroup(this, from));
		extraSegments = new Future2<CcittReader.Segment>();
		counter = 0;
		pageIndex = 0;
	}

	// Additional methods
	private void computeBounds()
	{
		// Once computed, the box is kept even if groups are added later.
		if (bounds != null)
			return;

		if (getRulingGroups().size() == 0)
			return;

		// With a single group, the table's box is the same object as that group's box.
		bounds = getRulingGroups().get_Item(0).getBounds();

		for (int i = 1; i < getRulingGroups().size(); i++)
		{
			RulingGroup rulingGroup = getRulingGroups().get_Item(i);
			bounds = bounds.union(rulingGroup.getBounds());
		}
	}

	public final void addGroup(RulingGroup group)
	{
		group.setTable(this);
		rulingGroups.addItem(group);
	}

	public final void addSegmentToLast(CcittReader.Segment segment)
	{
		getRulingGroups().get_Item(getRulingGroups().size() - 1).addSegment(segment);
	}

	public final void addSegmentAndClose(CcittReader.Segment segment)
	{
		addSegmentToLast(segment);
		getRulingGroups().get_Item(getRulingGroups().size() - 1).updateClosed();
	}

	/**
	 * Only clip and fill operators are kept, and their idx is stored as pageIndex; other operators
	 * are ignored.
	 */
	public final void addTrackedSegment(CcittReader.Segment segment, int idx)
	{
		if (ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.ClipPath.class) ||
			ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.FillOperator.class))
		{
			pageIndex = idx;
			flags |= 4;
			extraSegments.addItem(segment);
		}
	}

	/**
	 * Every segment is stored as extra, whatever its operator; the bits only mark which kinds were
	 * seen, so a stroke followed by a fill leaves flags at 3. Closure of the newest group is then
	 * checked again.
	 */
	public final void addFlaggedSegment(CcittReader.Segment segment)
	{
		if (ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.StrokePath.class) ||
			ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.ClosePathStroke.class))
		{
			flags |= 1;
		}

		if (ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.FillPath.class) ||
			ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.ColorSpaceOperator.class))
		{
			flags |= 2;
		}

		if (ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.FillStrokePath.class) ||
			ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.ColorOperator2.class) ||
			ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.CloseFillStroke.class) ||
			ValueConverter.is(segment.getOperator(), com.belvovio.parser.internal.pdf.operators.CloseFillStrokeEvenOdd.class))
		{
			flags |= 3;
		}

		extraSegments.addItem(segment);
		getRulingGroups().get_Item(getRulingGroups().size() - 1).updateClosed();
	}

	// Properties
	public final Future2<CcittReader.Segment> getExtraSegments()
	{
		return extraSegments;
	}

	public final PdfRectangle getBounds()
	{
		if (bounds == null)
			computeBounds();
		return bounds;
	}

	public final Future2<RulingGroup> getRulingGroups()
	{
		return rulingGroups;
	}

	public final PageContext getPage()
	{
		return page;
	}

	public final boolean isDisposed()
	{
		return disposed;
	}

	/**
	 * Disposing removes the table from the page's rulings and clears page and extra segments, so
	 * anything that uses them must not run afterwards; passing false only resets the flag.
	 */
	public final void setDisposed(boolean value)
	{
		disposed = value;

		if (disposed)
		{
			if (page.getRulings().containsItem(this))
				page.getRulings().removeItem(this);
			page = null;
			extraSegments = null;
		}
	}

	public final int getFlags()
	{
		return flags;
	}

	public final void setPageIndex(int value)
	{
		pageIndex = value;
	}

	public final void setColumnIndex(int value)
	{
		columnIndex = value;
	}
}
