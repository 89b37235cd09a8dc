/*
 * Layout manager for one element node that builds its result box from the node's kind code and
 * emits the items that reserve its space. resetState must run first: it builds the shaper from the
 * node's first glyph run, which the kind-35 branch reads, and loads the spacing. collectItems
 * rebuilds the box through getResult, makes its own LineLayout from the node's extents, bounds the
 * box against neighbouring layouts and emits frame, character and space items between optional
 * spacing. For kind 158 the box is filled by a nested SectionLayout holding a FlowLayout; its
 * collected items are kept and fed to that inner section when layout runs.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.markup.dom.LayoutContext;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.engine.layout.ListRange;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemList;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/** Layout manager for a single element; builds the element's box according to its kind. */
public class BlockLayout extends BaseLayout
{
	private com.aspose.engine.document.nodes.Element node;

	/**
	 * Built by resetState; the kind-35 branch of buildResult looks up a character in it.
	 */
	private com.aspose.engine.text.Pair shaper = null;
	/**
	 * Items the inner section collected for kind 158; layout walks them from 0 to their size.
	 */
	private ArrayList children3 = null;
	/**
	 * Nested section created only for kind 158 with a body, and added as a child of this layout.
	 */
	private SectionLayout innerLayout = null;
	/**
	 * Position minus leading spacing from the last computeFrameBounds call; getCount returns it.
	 */
	private int offset = 0;

	public BlockLayout(com.aspose.engine.document.nodes.Element node)
	{
		super(node);
		this.node = node;
	}

	@Override
	public void resetState()
	{
		com.aspose.engine.text.TextStyle style = node.getStyleContext().getTextStyle();
		com.aspose.engine.text.GlyphRun[] runs = node.getLayoutHelper().getRuns(style);
		shaper = style.addRun(runs[0], node.getLayoutHelper().instances.indexOf(this), runs[0].getLength());
		setSpacing(node.getSpacing());
	}

	@Override
	public com.aspose.engine.model.boxes.Box getResult(LayoutState state)
	{
		return buildResult(state);
	}

	@Override
	protected com.aspose.engine.geometry.BoxResult computeBounds(int position)
	{
		return computeFrameBounds(position);
	}

	/**
	 * Subtracts leading spacing (0 when spacing is null) from the position and from three edges
	 * taken from the owner's entries for this layout and its left and right neighbours. With
	 * position 100 and leading 10 the offset is 90; edges 0, 50 and 200 become -10, 40 and 190.
	 */
	private com.aspose.engine.geometry.BoxResult computeFrameBounds(int position)
	{
		int leading = 0;
		if (spacing != null)
		{
			leading = spacing.getLeadingSpacing(false, this);
		}
		setOffset(position - leading);
		int middle = node.getLayoutOwner().findChild(this).getBounds().getEdge(this) - leading;
		return com.aspose.engine.geometry.BoxResult.create(node.getLayoutOwner().getLeftOf(this).getBounds().getEdge(this) - leading, middle, node.getLayoutOwner().getRightOf(this).getBounds().getEdge(this) - leading);
	}

	/** Builds the result box for this element, depending on its kind. */
	private com.aspose.engine.model.boxes.Box buildResult(LayoutState state)
	{
		com.aspose.engine.model.boxes.Box box = null;
		int slotIndex = node.getSlotIndex();
		// Name index 95 gives an empty box, any other gives a content box carrying that name
		// index; both get the source, a cloned name attribute and, when slotIndex is non-negative,
		// the index.
		if (node.getKind() == 123)
		{
			if (node.getNameIndex() != 95)
			{
				com.aspose.engine.model.boxes.ContentBox contentBox = new com.aspose.engine.model.boxes.ContentBox();
				contentBox.setNameIndex(node.getNameIndex());
				contentBox.setSourceIndex(node.getSource().indexOf(this));
				box = contentBox;
			}
			else
			{
				box = new com.aspose.engine.model.boxes.EmptyBox();
				if (slotIndex >= 0)
				{
					box.setIndex(slotIndex);
				}
			}
			box.setSource(node.getSource().indexOf(this));
			box.addAttribute(com.aspose.engine.model.BoxAttributes.NEW, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(node.getName()));
			if (slotIndex >= 0)
			{
				box.setIndex(slotIndex);
			}
		}
		else if (node.getKind() == 134)
		{
			// This kind gets only an empty box with source and optional index, and no name
			// attribute.
			box = new com.aspose.engine.model.boxes.EmptyBox();
			box.setSource(node.getSource().indexOf(this));
			if (slotIndex >= 0)
			{
				box.setIndex(slotIndex);
			}
		}
		else if (node.getKind() == 35)
		{
			com.aspose.engine.model.boxes.SlotBox slotBox = new com.aspose.engine.model.boxes.SlotBox();
			int dot = 46;
			// The slot box covers a one-character string, and its width, source and limit are all
			// set to that character's index in the shaper.
			int start = shaper.indexOf((char) dot);
			int[] indices = slotIndex < 0 ? null : new int[] {slotIndex};
			slotBox.setup(StringHelper.join("", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue((char) dot)), start, null, indices, (int[][]) null, 0);
			slotBox.setWidth(start);
			slotBox.setSource(start);
			slotBox.setLimit(start);
			InstructionEmitter.writeForInt(slotBox, shaper);
			slotBox.addAttribute(com.aspose.engine.model.BoxAttributes.NEW, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(node.getName()));
			com.aspose.engine.model.boxes.EmptyBox emptyBox = null;
			int end = node.getEnd().indexOf(this);
			// Pad with an empty box up to the element's end.
			if (end > start)
			{
				emptyBox = new com.aspose.engine.model.boxes.EmptyBox();
				emptyBox.setWidth(end - start);
				if (slotIndex >= 0)
				{
					emptyBox.setIndex(slotIndex);
				}
				start = end;
			}
			com.aspose.engine.model.boxes.GroupBox groupBox = new com.aspose.engine.model.boxes.GroupBox();
			groupBox.setBase(start);
			groupBox.add(slotBox);
			if (emptyBox != null)
			{
				groupBox.add(emptyBox);
			}
			groupBox.setSource(slotBox.getSpan());
			box = groupBox;
		}
		else if (node.getKind() == 158)
		{
			// Without a body the guide value for the target ref is resolved and null is returned,
			// so collectItems produces no items.
			if (node.getBody() == null)
			{
				GuideValue.forRef(getContext().getTarget().getRef()).resolve(this, getContext().getContextState());
				return null;
			}
			// Nested content is laid out by an inner section layout.
			previous = null;
			com.aspose.engine.model.boxes.GroupBox groupBox = new com.aspose.engine.model.boxes.GroupBox();
			innerLayout = new SectionLayout(groupBox, this);
			addChild(innerLayout);
			FlowLayout flowLayout = new FlowLayout(node);
			innerLayout.addChild(flowLayout);
			flowLayout.resetState();
			// A fresh state at 0 shares only the outer line layout, so inner items do not depend
			// on the outer index.
			LayoutState state2 = new LayoutState(0);
			state2.setLineLayout(state.getLineLayout());
			children3 = innerLayout.collectItems(state2, 0);
			int width = innerLayout.getContentWidth();
			// Example: content width 30 and end 50 add a padding box of width 20 and set the base
			// to 50; a width of 0 falls back to an empty box indexed by the node's box width.
			if (width != 0)
			{
				com.aspose.engine.model.boxes.EmptyBox emptyBox = null;
				if (node.getEnd().indexOf(this) > width)
				{
					emptyBox = new com.aspose.engine.model.boxes.EmptyBox();
					emptyBox.setWidth(node.getEnd().indexOf(this) - width);
					if (slotIndex >= 0)
					{
						emptyBox.setIndex(slotIndex);
					}
					width = node.getEnd().indexOf(this);
				}
				groupBox.setBase(width);
				if (emptyBox != null)
				{
					groupBox.add(emptyBox);
				}
				box = groupBox;
			}
			else
			{
				box = new com.aspose.engine.model.boxes.EmptyBox();
				box.setSource(node.getSource().indexOf(this));
				box.setIndex(node.getBoxWidth());
			}
		}
		// Every box built above, whatever its kind, gets the node's flag through this call.
		InstructionEmitter.writeTryName(box, node.getFlag());
		return box;
	}

	/** Kind 158 lays out the inner section's items; all other kinds use the base layout. */
	@Override
	public void layout(LayoutIterator iterator, LayoutState state)
	{
		if (node.getKind() != 158)
		{
			super.layout(iterator, state);
			return;
		}
		applyOptions();
		applyIndent(result, state);
		if (spacing != null)
		{
			InstructionEmitter.writeModifierKeywords(result, spacing, false, false, this);
			InstructionEmitter.writeCodeEntryWithOffsets(result, spacing, this);
		}
		ListRange range = new ListRange(children3, 0, children3.size());
		innerLayout.layout(range, state);
		parentNode.addBox(result);
		while (iterator.hasNext())
		{
			iterator.next();
		}
	}

	@Override
	public ArrayList collectItems(LayoutState state, int mode)
	{
		result = getResult(state);
		ItemList items = new com.aspose.engine.layout.ItemListImpl();
		if (result == null)
		{
			setVisible(true);
			return null;
		}
		// The line layout spans from the node's start to its end index with its minimum sizes, and
		// is chained to the state's line layout.
		lineInfo = new LineLayout(result.getSpan(), node.getStart(), node.getEndIndex(), node.getMinWidth(), node.getMinHeight(), state.getLineLayout());
		com.aspose.engine.geometry.BoxResult box = computeBounds(state.getIndex());
		// For kind 158 group boxes, a base inside the range (low exclusive, high inclusive)
		// replaces the middle edge; low 0, high 100 and base 60 give a middle of 60.
		if (node.getKind() == 158 && com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(result, com.aspose.engine.model.boxes.GroupBox.class))
		{
			int base = ((com.aspose.engine.model.boxes.GroupBox) result).getBase();
			if (box.getLow() < base && base <= box.getHigh())
			{
				box = com.aspose.engine.geometry.BoxResult.create(box.getOrigin(), base, box.getHigh());
			}
		}
		// Unlike the base class, metrics holds the state's line layout instead of lineInfo.
		metrics = new LayoutSlot(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toShort(0, 9), box, false, state.getLineLayout());
		result.setBounds(box.getMin(), box.getMax(), 0);
		addSpacing(items);
		items.addItem(new GraphicFrameData(0, lineInfo, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
		items.addItem(new com.aspose.p6a2feef8.pafdec700.CharacterItem(0, com.aspose.p6a2feef8.pafdec700.ItemNode.DEFAULT_KIND, false, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
		// Modes 70 and 0 reserve the whole range; any other mode reserves only its low value with
		// zero stretch and shrink.
		if (mode == 70 || mode == 0)
		{
			items.addItem(new com.aspose.engine.layout.SpaceItem(metrics.range, new com.aspose.p6a2feef8.pafdec700.Slot(this, 0), false));
		}
		else
		{
			items.addItem(new com.aspose.engine.layout.SpaceItem(metrics.range.getLow(), 0, 0, new com.aspose.p6a2feef8.pafdec700.Slot(this, 0), false));
		}
		// The sequence is frame, character, space, frame, with spacing items around it; splitItems
		// must emit the same order.
		items.addItem(new GraphicFrameData(0, lineInfo, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
		addTrailingSpacing(items);
		setVisible(true);
		ArrayList list = new ArrayList();
		list.addItem(items);
		return list;
	}

	@Override
	public void applyStyle(LayoutCallback snapshot, OffsetCursor state)
	{
		super.applyStyle(snapshot, state);
	}

	@Override
	public boolean canContinue(ArrayList items)
	{
		setVisible(false);
		return false;
	}

	@Override
	public ArrayList splitItems(ArrayList items, int mode)
	{
		// A node with children yields null; otherwise the collectItems sequence is rebuilt flat
		// from the stored metrics.
		if (hasChildren())
		{
			return null;
		}
		ArrayList list = new ArrayList();
		addSpacing(list);
		list.addItem(new GraphicFrameData(0, metrics.info, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
		list.addItem(new com.aspose.p6a2feef8.pafdec700.CharacterItem(0, com.aspose.p6a2feef8.pafdec700.ItemNode.DEFAULT_KIND, false, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
		if (mode == 70 || mode == 0)
		{
			list.addItem(new com.aspose.engine.layout.SpaceItem(metrics.range, new com.aspose.p6a2feef8.pafdec700.Slot(this, 0), false));
		}
		else
		{
			list.addItem(new com.aspose.engine.layout.SpaceItem(metrics.range.getLow(), 0, 0, new com.aspose.p6a2feef8.pafdec700.Slot(this, 0), false));
		}
		list.addItem(new GraphicFrameData(0, metrics.info, new com.aspose.p6a2feef8.pafdec700.Slot(this, -1), true));
		addTrailingSpacing(list);
		setVisible(true);
		return list;
	}

	@Override
	public int measure(int value, LayoutContext context)
	{
		// The given context is ignored; measurement goes to the parent layout with the parent's
		// own context.
		return getParentLayout().measure(value, getParentLayout().getContext());
	}

	@Override
	public int getCount()
	{
		return offset;
	}

	private void setOffset(int value)
	{
		this.offset = value;
	}

	@Override
	public void finish()
	{
		// Children are cleared before the base finish runs.
		children.clear();
		super.finish();
	}


}
