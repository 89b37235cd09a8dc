/*
 * Base layout manager that turns a node's result box into layout items and later places that box
 * in the parent. collectItems fetches the box through getResult, captures line info, computes
 * bounds into a LayoutSlot and emits a GraphicFrameData item between optional leading and trailing
 * spacing items. splitItems and layout read the lineInfo and metrics that collectItems stores, so
 * collectItems must run first with a non-null result. Subclasses change the box and its bounds by
 * overriding getResult and computeBounds.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.markup.dom.LayoutContext;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutManager;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemList;
import com.aspose.slides.Collections.ArrayList;

/** Base layout manager handling spacing and bounds for a node. */
public abstract class BaseLayout extends LayoutManager implements PathRange
{
	public BaseLayout(LayoutContext context)
	{
		super(context);
	}

	public BaseLayout()
	{
	}

	/**
	 * Box for this node; collectItems sets it from getResult and layout reads it back through
	 * getCurrentResult.
	 */
	protected com.aspose.engine.model.boxes.Box result = null;
	/**
	 * Optional spacing source; while null, no spacing items are emitted and layout skips both
	 * instruction writes.
	 */
	protected com.aspose.engine.document.refs.MethodRef spacing = null;
	/**
	 * Set by collectItems; applyLineInfo dereferences it, so layout needs collectItems to have run
	 * first.
	 */
	protected LineLayout lineInfo = null;
	protected boolean breaking = false;
	/**
	 * Bounds slot built by collectItems; applyIndent and splitItems read its range.
	 */
	protected LayoutSlot metrics = null;

	/**
	 * Base version ignores the state and returns the stored box; subclasses compute a fresh one.
	 */
	public com.aspose.engine.model.boxes.Box getResult(LayoutState state)
	{
		return result;
	}

	public boolean isFixed()
	{
		return false;
	}

	public void setResult(com.aspose.engine.model.boxes.Box value)
	{
		result = value;
	}

	/**
	 * Bounds are ignored here, and applyBounds returns null rather than adjusted bounds.
	 */
	@Override
	public void setBounds(com.aspose.engine.model.Bounds bounds)
	{
	}

	@Override
	public com.aspose.engine.model.Bounds applyBounds(com.aspose.engine.model.Bounds bounds)
	{
		return null;
	}

	protected void setSpacing(com.aspose.engine.document.refs.MethodRef value)
	{
		spacing = value;
	}

	/**
	 * Ignores the position and wraps only the result's size; result must be non-null, which
	 * collectItems ensures before calling.
	 */
	protected com.aspose.engine.geometry.BoxResult computeBounds(int position)
	{
		return com.aspose.engine.geometry.BoxResult.fromSize(result.getSize());
	}

	/**
	 * A box with neither positive height nor positive depth is never given indent or spacing and
	 * is not added to the parent.
	 */
	@Override
	public void layout(LayoutIterator iterator, LayoutState state)
	{
		applyOptions();
		com.aspose.engine.model.boxes.Box box = getCurrentResult();
		if (box.getHeight() > 0 || box.getDepth() > 0)
		{
			applyLineInfo(box, state);
			applyIndent(box, state);
			if (spacing != null)
			{
				InstructionEmitter.writeModifierKeywords(box, spacing, false, false, this);
				InstructionEmitter.writeCodeEntryWithOffsets(box, spacing, this);
			}
			parentNode.addBox(box);
		}
		// Drains the iterator so the caller sees every item consumed, whether or not a box was
		// added.
		while (iterator.hasNext())
		{
			iterator.next();
		}
	}

	protected com.aspose.engine.model.boxes.Box getCurrentResult()
	{
		return result;
	}

	protected void applyLineInfo(com.aspose.engine.model.boxes.Box box, LayoutState state)
	{
		box.setBreak(lineInfo.getBreaking());
	}

	/**
	 * BlockLayout does not use this; it builds its own LineLayout in collectItems.
	 */
	protected LineLayout getLineInfo(LayoutState state)
	{
		return state.getLineLayout();
	}

	/** Shifts the box by the state's indent, scaled by the measured range. */
	protected void applyIndent(com.aspose.engine.model.boxes.Box box, LayoutState state)
	{
		// A negative indent is scaled by the range's max and a positive one by its min; an indent
		// of 0 leaves shift at 0, so the width becomes range low and leading spacing 0.
		double indent = state.getIndent();
		int shift = 0;
		if (indent < 0)
		{
			shift += com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(indent * com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(metrics.range.getMax(), 9), 14);
		}
		else if (indent > 0)
		{
			shift += com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(indent * com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(metrics.range.getMin(), 9), 14);
		}
		box.setWidth(metrics.range.getLow() + shift);
		box.setLeadingSpacing(shift);
	}

	@Override
	public ArrayList collectItems(LayoutState state, int mode)
	{
		// A null result marks the node visible and returns null, so no items are produced.
		result = getResult(state);
		if (result == null)
		{
			setVisible(true);
			return null;
		}
		lineInfo = getLineInfo(state);
		// The state's index is passed as the position for the bounds.
		com.aspose.engine.geometry.BoxResult box = computeBounds(state.getIndex());
		metrics = new LayoutSlot(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toShort(0, 9), box, false, lineInfo);
		ItemList items = new com.aspose.engine.layout.ItemListImpl();
		addSpacing(items);
		items.addItem(new GraphicFrameData(metrics.range.getLow(), lineInfo, getSpacingBounds(new com.aspose.p6a2feef8.pafdec700.Slot(this, 0)), false));
		addTrailingSpacing(items);
		setVisible(true);
		ArrayList list = new ArrayList();
		list.addItem(items);
		return list;
	}

	@Override
	public ArrayList splitItems(ArrayList items, int mode)
	{
		// A node with children yields null instead of items.
		if (hasChildren())
		{
			return null;
		}
		ArrayList list = new ArrayList();
		addSpacing(list);
		// Same sequence as collectItems, but flat in the list rather than wrapped in an ItemList,
		// using metrics.info and a final flag of true.
		list.addItem(new GraphicFrameData(metrics.range.getLow(), metrics.info, getSpacingBounds(new com.aspose.p6a2feef8.pafdec700.Slot(this, 0)), true));
		addTrailingSpacing(list);
		setVisible(true);
		return list;
	}

	@Override
	public ArrayList passThrough(ArrayList items)
	{
		return items;
	}

	@Override
	public ArrayList finishChildren(ArrayList items, int mode)
	{
		return passThrough(items);
	}

	@Override
	public String getName(LayoutCallback cx)
	{
		return "";
	}

	@Override
	public void applyStyle(LayoutCallback snapshot, OffsetCursor state)
	{
	}

	@Override
	public boolean canContinue(ArrayList items)
	{
		// Always hides the node and reports nothing more to do; hasPending returns the same
		// answer.
		setVisible(false);
		return false;
	}

	@Override
	public boolean hasPending(ArrayList items, int mode)
	{
		return canContinue(items);
	}

	@Override
	public ArrayList layoutRange(ArrayList items, int mode, int limit)
	{
		// The limit is ignored; the range is laid out exactly as splitItems does it.
		return splitItems(items, mode);
	}

	protected void addSpacing(ArrayList list)
	{
		if (spacing != null)
		{
			// Sums the two spacing-before values; only a positive total emits items, so 0 or a
			// negative sum adds nothing.
			int amount = spacing.getSpacingBefore(false) + spacing.getSpacingBeforeFor(false, this);
			if (amount > 0)
			{
				// The character item and space item both carry slot -1 and are added as a pair,
				// character first.
				list.addItem(new com.aspose.p6a2feef8.pafdec700.CharacterItem(0, com.aspose.p6a2feef8.pafdec700.CharacterItem.DEFAULT_KIND, false, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
				list.addItem(new com.aspose.engine.layout.SpaceItem(amount, 0, 0, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
			}
		}
	}

	protected void addTrailingSpacing(ArrayList list)
	{
		if (spacing != null)
		{
			// Mirrors addSpacing with the two spacing-after values, so trailing space is emitted
			// under the same rules.
			int amount = spacing.getSpacingAfter(false) + spacing.getSpacingAfterFor(false, this);
			if (amount > 0)
			{
				list.addItem(new com.aspose.p6a2feef8.pafdec700.CharacterItem(0, com.aspose.p6a2feef8.pafdec700.CharacterItem.DEFAULT_KIND, false, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
				list.addItem(new com.aspose.engine.layout.SpaceItem(amount, 0, 0, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
			}
		}
	}
}
