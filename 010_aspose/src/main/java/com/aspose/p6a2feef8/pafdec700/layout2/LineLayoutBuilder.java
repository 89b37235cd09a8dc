/*
 * Turns the items of a block's child flow nodes into measured lines and then lays those lines out
 * into frames. collectItems creates a LineLayout from the context's first font once, and builds
 * lineItems once through layoutLines. layoutLines merges consecutive run lines into RunBuilder
 * groups and keeps other lines as they came. finishLayout then builds one SegmentCursor per line
 * through buildCursor, and buildItems turns the cursors into MarkerItem and LineSpan items, or
 * into spacing items when the mode is 70. Later, layout dispatches each LayoutParams to
 * layoutSegment and each active CallbackFactory to layoutChild; both build a Frame and hand it to
 * the parent. lineItems, segmentCursors, runningOffset and lineLayout are shared state, so
 * collectItems or collectFromSlot must run before layout, measureItem or splitItems, which index
 * segmentCursors by line.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.CodecConstants;
import com.aspose.engine.ItemCursor;
import com.aspose.engine.ItemIterator;
import com.aspose.engine.collections.SubListView;
import com.aspose.engine.core.output.FrameSink;
import com.aspose.engine.fonts.Pair;
import com.aspose.engine.fonts.PairFactory;
import com.aspose.engine.geometry.BoxResult;
import com.aspose.p6a2feef8.pafdec700.BorderMode;
import com.aspose.p6a2feef8.pafdec700.CallbackFactory;
import com.aspose.p6a2feef8.pafdec700.CharacterItem;
import com.aspose.p6a2feef8.pafdec700.EmptyBreak;
import com.aspose.p6a2feef8.pafdec700.InlineBox;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutElement;
import com.aspose.p6a2feef8.pafdec700.LayoutElement2;
import com.aspose.p6a2feef8.pafdec700.LayoutItemVisitor;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LineBreakBase;
import com.aspose.engine.layout.LineItems;
import com.aspose.p6a2feef8.pafdec700.LineSpan;
import com.aspose.p6a2feef8.pafdec700.MarkerItem;
import com.aspose.engine.layout.OffsetItem;
import com.aspose.engine.layout.PathDirection;
import com.aspose.engine.layout.RangeIterator;
import com.aspose.engine.layout.RunUtils;
import com.aspose.p6a2feef8.pafdec700.Slot;
import com.aspose.engine.model.render.IContext;
import com.aspose.engine.model.values.Extent;
import com.aspose.engine.model.values.SourceCursor;
import com.aspose.engine.render.Bounds;
import com.aspose.engine.render.Frame;
import com.aspose.engine.render.Keyword;
import com.aspose.engine.render.markers.BoundsMarker;
import com.aspose.engine.values.Identifier;
import com.aspose.engine.values.LengthValue;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Border, padding, margin and inline queries go to the parent, so the parent must implement
 * LayoutItemVisitor or these casts fail.
 */
public class LineLayoutBuilder extends CompositeNode implements LayoutItemVisitor
{
	public static int LIMIT = 3336;

	IContext context;

	/**
	 * Holds -1 until resetState copies the context indent; layoutSegment passes it to every frame.
	 */
	private int baseIndent = -1;

	/**
	 * Holds 70 until resetState runs; layoutSegment uses it for frames that end before a line's
	 * last item and uses fallbackMode otherwise.
	 */
	private int alignMode = 70;

	/**
	 * True when this builder is item 0 of its parent's item list, as checked in resetState.
	 */
	boolean isFirst;

	private int fallbackMode;

	/**
	 * Derived by resolveMode from alignMode and fallbackMode; it is passed to the children's
	 * collectItems and to the span handlers' splitItems.
	 */
	private int resolvedMode;

	private LengthValue startIndent;

	private LengthValue endIndent;

	private SourceCursor source;

	private Identifier identifier;

	/**
	 * Compared only against 93: any other value makes collectItems track the widest BoxItem, and
	 * makes buildCursor measure in trailing mode and allow processRuns.
	 */
	private int flags = 161;

	/**
	 * Values 60 to 63 change how layoutSegment trims a trailing break item and leading non-plain
	 * items.
	 */
	private int breakType;

	private LengthValue widthValue;

	private LineLayout lineLayout;

	private int leftOffset;

	private int topOffset;

	/**
	 * One LineItems per line, with run lines held as RunBuilder instances (finishLayout casts
	 * them). It is null until the first collectItems, and its indexes match segmentCursors and the
	 * Slot indexes used by measureItem and layoutSegment.
	 */
	public ArrayList lineItems;

	/**
	 * Set by each buildCursor call to a new cursor, which that call fills through swapBuffers and
	 * flushPending and then returns.
	 */
	SegmentCursor segmentCursor;

	/**
	 * Rebuilt by finishLayout with one entry per line; non-run lines get an empty cursor.
	 */
	private SegmentCursor[] segmentCursors;

	/**
	 * Starts as the state's remaining width in collectItems and collectFromSlot, and grows in
	 * layoutLines by item widths when isConstant holds; buildCursor uses it as the spacer offset.
	 */
	int runningOffset = 0;

	/**
	 * Once true, buildCursor skips processRuns. It is assigned the last-line flag, so it becomes
	 * true only when a special last line is measured.
	 */
	private boolean overflowHandled;

	/**
	 * Scale between cursor units and item widths: measureItem divides by it before advancing and
	 * multiplies the result back, and addSegmentItems multiplies every count by it.
	 */
	int unitScale = 12000;

	public LineLayoutBuilder(IContext context, LengthValue widthValue, int leftOffset, int topOffset)
	{
		// The remaining context values stay at their defaults until resetState runs.
		super(context);
		this.context = context;
		this.childIterator = null;
		this.widthValue = widthValue;
		this.leftOffset = leftOffset;
		this.topOffset = topOffset;
	}

	@Override
	public void  resetState()
	{
		// Copies every context setting into fields so that later passes read a stable snapshot.
		this.baseIndent = this.context.getIndent();
		this.alignMode = this.context.getAlignMode();
		this.fallbackMode = this.context.getFallbackMode();
		this.startIndent = this.context.getStartIndent();
		this.endIndent = this.context.getEndIndent();
		this.source = this.context.getSource();
		this.identifier = this.context.getIdentifier();
		this.flags = this.context.getFlags();
		this.breakType = this.context.getBreakType();
		// Must follow the assignments of alignMode and fallbackMode, because resolveMode reads
		// those fields and not its argument.
		this.resolvedMode = resolveMode(this.alignMode);
		// Needs a non-empty parent item list; get_Item(0) is called without a size check.
		this.isFirst = this == getParent().getItems().get_Item(0);
	}

	/**
	 * Ignores its argument. For alignMode 23 with fallbackMode 70 it returns 0; for alignMode 70,
	 * or for a fallbackMode other than 70, it returns alignMode unchanged.
	 */
	private int resolveMode(int mode)
	{
		if(this.alignMode != 70 && this.fallbackMode == 70)
		{
			return 0;
		}
		return this.alignMode;
	}

	@Override
	public ArrayList collectItems(LayoutState state, int mode)
	{
		// The LineLayout is made once, from the first font that the font set finds plus its
		// resolved lookup and size, and it is reused by later calls and by layoutSegment.
		if(this.lineLayout == null)
		{
			PairFactory pf = this.context.getTarget().getFactory();

			Pair pair = pf.createPair(this.context.getFontSet().findFonts(pf)[0], this.context.getFontSet().lookup.resolve(this), this.context.getFontSet().getSize());
			this.lineLayout = new LineLayout(pair, widthValue.resolve(this), state.isWrapping());
		}
		state.setLineLayout(this.lineLayout);
		// Set before layoutLines, which starts its width sums from this value.
		this.runningOffset = state.getRemainingWidth();

		// Lines are collected only on the first call; later calls reuse lineItems and only rebuild
		// the cursors.
		if(this.lineItems == null)
		{
			this.lineItems = new ArrayList();
			layoutLines(state);
		}

		// When there are no lines, the builder is marked visible and returns null instead of an
		// empty list.
		if(this.lineItems.size() == 0)
		{
			setVisible(true);
			return null;
		}

		int width = 0;
		int maxWidth = 0;

		ItemCursor it = new CodecConstants(this.lineItems);
		boolean single = this.flags != 93;

		while(it.hasNext())
		{
			LineItems items = (LineItems)it.next();
			ItemCursor it2 = new CodecConstants(items);
			while(it2.hasNext())
			{
				LayoutElement2 item = (LayoutElement2)it2.next();
				if(ValueConverter.isInstanceOf(item, MarkerItem.class))
				{
					// A MarkerItem with a box sets width to that box's width instead of adding to
					// it, so items before the marker no longer count.
					BoxResult box = ((MarkerItem)item).getBox();
					if(box != null)
					{
						width = box.getWidth();
					}
				}
				else if(ValueConverter.isInstanceOf(item, ItemNode.class))
				{
					width += ((ItemNode)item).getWidth();
				}
				else if(ValueConverter.isInstanceOf(item, InlineBox.class))
				{
					width += ((InlineBox)item).getBox().getAdvance();
				}

				// Only BoxItem widths feed maxWidth, and only when flags is not 93.
				if(!single || !ValueConverter.isInstanceOf(item, BoxItem.class))
				{
					continue;
				}

				if(maxWidth == 0)
				{
					maxWidth = ((BoxItem)item).getWidth();
				}
				else
				{
					maxWidth = MathHelper.max(maxWidth, ((BoxItem)item).getWidth());
				}
			}
		}

		// Without single mode, the box uses the summed width for all three values.
		if(!single)
		{
			maxWidth = width;
		}
		// With single mode, a line sum of 300 and a widest box of 500 give width 500 and the box
		// (500, 500, 500); a sum of 800 gives (500, 800, 800).
		if(width < maxWidth)
		{
			width = maxWidth;
		}

		state.setBox(BoxResult.of(maxWidth, width, width));
		// The state's limit acts as the mode for cursor building and for the box forms in
		// buildItems.
		return finishLayout(state.getLimit(), state);
	}

	/**
	 * Continues after a break inside line range.getIndex(). For example, with getEnd 2 the items
	 * at positions 0 to 2 are removed, and then the leading non-plain items are removed up to the
	 * first plain one.
	 */
	public ArrayList collectFromSlot(LayoutState state, int mode, Slot range)
	{
		int index = range.getIndex();
		LineItems items = (LineItems)this.lineItems.get_Item(index);

		items.removeRange(0, range.getEnd() + 1);
		ItemIterator it = new CodecConstants(items);
		while(it.hasNext())
		{
			ItemNode item = (ItemNode)it.next();
			if(item.isPlain())
			{
				break;
			}

			it.remove();
		}

		// The line is dropped from lineItems when the cursor has no item left after that scan.
		if(!it.hasNext())
		{
			this.lineItems.removeItem(items);
		}

		if(this.lineItems.size() == 0)
		{
			setVisible(true);
			return null;
		}

		// The offset is reset from the state and every cursor is rebuilt, not only the cursor of
		// the shortened line.
		this.runningOffset = state.getRemainingWidth();
		return finishLayout(state.getLimit(), state);
	}

	private void layoutLines(LayoutState state)
	{
		// Children receive lineState, which is built from state, and not state itself; the minimum
		// width is written back to state at the end.
		LayoutState lineState = new LayoutState(state);

		boolean lastSpecial = false;
		RunBuilder nextRun = null;
		
		FlowNodeHandler handler;
		// -1 means no width was measured yet; it is stored as the minimum width only when
		// isConstant holds.
		int maxWidth = -1;
		int remainingWidth = this.runningOffset;
		// Each child's loopOffset starts again from this starting offset instead of adding onto
		// earlier children.
		int runWidth = remainingWidth;

		while((handler = (FlowNodeHandler)nextChild()) != null)
		{
			ArrayList loopLines = handler.collectItems(lineState, this.resolvedMode);
			if(loopLines == null || loopLines.size() == 0)
			{
				continue;
			}

			// -1 means the child has no explicit length
			int width = -1;
			FlowLayout flow = ValueConverter.cast(handler, FlowLayout.class);
			if(flow != null)
			{
				LengthValue lengthValue = flow.getLength();
				// A length whose unit is 9 counts as no explicit length and leaves width at -1.
				if(lengthValue != null && lengthValue.getUnit() != 9)
				{
					width = ValueConverter.toInt(lengthValue.getValue(), 14);
				}
			}

			if(nextRun != null)
			{
				LineItems current = (LineItems)loopLines.get_Item(0);
				// A pending run is finished before this child's lines when its first line is not a
				// run or the child has an explicit length, so such a child always starts a new
				// RunBuilder.
				if(!current.isRun() || width != -1)
				{
					nextRun.commitRun();
					RunUtils.finishRun(nextRun, "line", null);
					nextRun = null;
					lastSpecial = false;
				}

				if(nextRun != null)
				{
					ItemNode node = (ItemNode)current.get_Item(0);

					// When the previous run ended on a plain, non-special item with non-zero width
					// and this child starts with a plain, non-special item, closeRun separates the
					// two inside the same RunBuilder.
					if(node.isPlain() && !node.isSpecial() && lastSpecial)
					{
						nextRun.closeRun();
					}
				}
			}

			ItemCursor it2 = new CodecConstants(loopLines);
			int loopOffset = runWidth;

			while(it2.hasNext())
			{
				LineItems items = (LineItems)it2.next();
				// In constant mode, ItemNode widths and InlineBox advances add up in both
				// runningOffset and this child's loopOffset; other item types add 0.
				if(isConstant())
				{
					ItemCursor it4 = new CodecConstants(items);
					while(it4.hasNext())
					{
						int loopWidth = 0;
						LayoutElement2 item2 = (LayoutElement2)it4.next();
						if(ValueConverter.isInstanceOf(item2, ItemNode.class))
						{
							loopWidth = ((ItemNode)item2).getWidth();
						}
						else if(ValueConverter.isInstanceOf(item2, InlineBox.class))
						{
							loopWidth = ((InlineBox)item2).getBox().getAdvance();
						}

						this.runningOffset += loopWidth;
						loopOffset += loopWidth;
					}
				}

				if(items.isRun())
				{
					LayoutElement2 last = items.getLast();
					// Casts the last item to ItemNode, so a run line must end with an ItemNode.
					lastSpecial = last.isPlain() && !((ItemNode)last).isSpecial() && ((ItemNode)last).getWidth() != 0;

					if(nextRun == null)
					{
						// The new run gets both alignment modes and the resolved indents;
						// lineIndex records the child's explicit length, or -1.
						nextRun = new  RunBuilder(this, this.alignMode, this.fallbackMode, startIndent.resolve(this), endIndent.resolve(this), this);
						nextRun.lineIndex = width;
						nextRun.start();
					}

					nextRun.addRange(items);
					// A line ending in the character code -CharacterItem.MARK closes the run at
					// once. An OffsetItem at runningOffset is added if the run has no break item,
					// so the next run line opens a new RunBuilder.
					if(last.isCharacterItem() && ((CharacterItem)last).getCode() ==  -CharacterItem.MARK)
					{
						nextRun.endLine();
						if(!nextRun.hasBreakItem())
						{
							nextRun.addItem(new OffsetItem(this.runningOffset, 0, this.runningOffset, null, true));
						}

						nextRun.commitRun();
						RunUtils.finishRun(nextRun, "line", null);
						nextRun = null;
						lastSpecial = false;
					}
				}
				else
				{
					this.lineItems.addItem(items);
				}
			}

			if(!isConstant())
			{
				continue;
			}

			// An explicit child length replaces the measured offset. With a start offset of 100
			// and items of 40 and 60, loopOffset is 200, but an explicit length of 150 contributes
			// 150.
			if(width != -1)
			{
				maxWidth = MathHelper.max(maxWidth, width);
				continue;
			}

			maxWidth = MathHelper.max(maxWidth, loopOffset);
		}

		// The trailing run is finished with the context's allow-break value, where runs closed
		// earlier pass null.
		if(nextRun != null)
		{
			nextRun.commitRun();
			RunUtils.finishRun(nextRun, "line", context.getAllowBreak());
		}

		if(isConstant())
		{
			state.setMinWidth(maxWidth);
		}
	}

	private ArrayList finishLayout(int mode, LayoutState state)
	{
		// Run lines get a cursor from buildCursor, which is told whether the line is the last one
		// and is given the line's startOffset.
		ItemIterator it = new CodecConstants(this.lineItems);
		this.segmentCursors = new SegmentCursor[this.lineItems.size()];

		int i = 0;
		while(it.hasNext())
		{
			LineItems satc = (LineItems)it.next();

			SegmentCursor cursor;
			if(!satc.isRun())
			{
				cursor = new SegmentCursor();
			}
			else
			{
				cursor = buildCursor(mode, (RunBuilder)satc, !it.hasNext(), satc.startOffset);
			}

			this.segmentCursors[i] = cursor;
			i++;
		}

		setVisible(true);
		return buildItems(mode, state);
	}

	private ArrayList finishLayoutNoOffset(int mode, LayoutState state)
	{
		 ItemIterator it = new CodecConstants(this.lineItems);
		this.segmentCursors = new SegmentCursor[this.lineItems.size()];

		int i = 0;
		while(it.hasNext())
		{
			LineItems satc = (LineItems)it.next();

            SegmentCursor cursor;
			if(!satc.isRun())
			{
				cursor = new SegmentCursor();
			}
			else
			{
				cursor = buildCursor(mode, (RunBuilder)satc, !it.hasNext(), 0);
			}

			this.segmentCursors[i] = cursor;
			i++;
		}

		setVisible(true);
		return buildItems(mode, state);
	}

	private SegmentCursor buildCursor(int mode, RunBuilder builder, boolean flag, int offset)
	{
		// A fresh cursor for each call; the spacer's measuring fills it through this field.
		this.segmentCursor = new SegmentCursor();
		double d = ValueConverter.toDouble(new Integer(1), 9);
		// The spacer is told whether this is the first line and gets the identifier value, or 0
		// when the identifier type is 89.
		LineSpacer spacer = new LineSpacer(mode, this.alignMode, this.fallbackMode, startIndent.resolve(this), builder.metrics.getValue(), widthValue.resolve(this), leftOffset, topOffset, this.lineItems.indexOf(builder) == 0, identifier.getType() == 89 ? 0 : identifier.getValue(), this, this);

		// A startOffset of -1 means the line has no own offset, so only runningOffset is used.
		spacer.setOffset(offset != -1 ? MathHelper.addOffset(this.runningOffset, offset) : this.runningOffset);

		boolean single = this.flags != 93;
		// Special mode needs single mode and a current source of kind 149; only then are the run's
		// flow handlers rescanned through processRuns.
		boolean special = single && this.source.current.getKind() == 149;

		if(special && !this.overflowHandled)
		{
			this.overflowHandled = flag;
			processRuns(builder);
		}

		// Single mode measures with trailing alignment and the other mode with leading alignment;
		// the retry below can switch trailing to center.
		int align = single ? LineBreakBase.TRAILING_MODE : LineBreakBase.LEADING_MODE;
		boolean optimized = this.getContext().getConfig().isOptimized();
		int pos = spacer.measureLine(builder, d, optimized, align);

		// Retry with looser settings when the first pass did not fit
		if(pos == 0 || mode == 70)
		{
			// With mode 70 the retry also runs after a successful first pass, so the spacer is
			// reset and the cursor buffers swapped before measuring again.
			if(pos > 0)
			{
				spacer.reset();
				this.segmentCursor.swapBuffers(false);
			}

			// The retry raises the first numeric argument from 1 to 5, except in special trailing
			// mode, where it keeps 1 and changes the alignment to center.
			if(!special || align == LineBreakBase.LEADING_MODE)
			{
				d = ValueConverter.toDouble(new Integer(5), 9);
			}
			else
			{
				align = LineBreakBase.CENTER_MODE;
			}

            // If the second pass also returns 0, a third pass uses 20 and forces the optimized
            // flag to true.
            if(0 == spacer.measureLine(builder, d, optimized, align))
            {
                spacer.measureLine(builder, ValueConverter.toDouble(new Integer(20), 9), true, align);
            }

			this.segmentCursor.flushPending();
		}

		return this.segmentCursor;
	}

	private ArrayList buildItems(int mode, LayoutState state)
	{
		ArrayList original = new ArrayList();
		// Carries the end index of the previous glyph segment into each LineSpan Slot.
		int next = -1;

		for(int i = 0; i < this.lineItems.size(); i++)
		{
			// A LineSpan using the parent's border mode separates consecutive lines.
			if(i > 0)
			{
				BorderMode borderMode = this.getBorderMode();
				original.addItem(new LineSpan(new LayoutCallback(this), borderMode.getStart(), borderMode.getEnd(), state));
			}

			SegmentCursor cursor = segmentCursors[i];
			LineItems src = (LineItems)this.lineItems.get_Item(i);

			if(!src.isRun())
			{
				ArrayList loop = new  ArrayList();

				ItemCursor it = new CodecConstants(src);
				while(it.hasNext())
				{
					LayoutElement2 item = (LayoutElement2)it.next();

					// Items that belong to another node get a transformed path built from a
					// CallbackFactory over their data.
					if(item.getNode() != this)
					{
						item.setTransformed(transformPath(new CallbackFactory(this, item.getData())));
					}

					loop.addItem(item);
				}

				original.addRange(loop);
				continue;
			}

			// With mode 70, each run line is replaced by spacing items computed from its cursor,
			// using a Slot that holds the line index.
			if(mode == 70 && src.isRun())
			{
				addSegmentItems(original, cursor, new Slot(this, i));
				continue;
			}

			int glyphIndex = 0;
			for(int j = 0; j < cursor.startValue(); j++)
			{
				if(original.size() > 0)
				{
					if(j > 0)
					{
						// With 2 leading, 1 trailing and 6 segments, spans are added before
						// segments 2 to 5 only, because j must be at least 2 and at most 6 - 1.
						if(j >= this.context.getLeadingCount() && j <= cursor.startValue() - this.context.getTrailingCount())
						{
							BorderMode borderMode = this.getBorderMode();
							original.addItem(new LineSpan(new Slot(this, i, next), borderMode.getStart(), borderMode.getEnd(), state));
						}
					}
				}

				LayoutParams params = (LayoutParams)cursor.getGlyph(j);
				next = params.getEndIndex();

				ArrayList markers1 = new  ArrayList();
				ArrayList markers2 = new  ArrayList();

				ItemCursor it2 = new CodecConstants(src, glyphIndex);
				// Scans the items from glyphIndex through the segment's end index inclusive;
				// glyphIndex then moves past it, so consecutive segments cover adjacent item
				// ranges.
				while(it2.position() <= next)
				{
					ItemNode node = (ItemNode)it2.next();

					// BoxItems with a box add their content box to the start markers when they
					// have one, and their parent box to the end markers otherwise.
					if(ValueConverter.isInstanceOf(node, BoxItem.class) && ((BoxItem)node).hasBox())
					{
						if(((BoxItem)node).hasContentBox())
						{
							markers1.addItem(((BoxItem)node).getContentBox());
						}
						else
						{
							markers2.addItem(((BoxItem)node).getParentBox());
						}
						continue;
					}

					if(ValueConverter.isInstanceOf(node, MarkerItem.class))
					{
						markers1.addRange(((MarkerItem)node).getStartItems());
						markers2.addRange(((MarkerItem)node).getEndItems());
					}
				}

				glyphIndex = next + 1;
				LayoutParams params2 = (LayoutParams)cursor.getGlyph(j);

				BoxResult box;
				// With right 1000, depth 100, width 300 and height 50, mode 70 gives the box of
				// (600, 900, 950). Mode 23 subtracts 2 * top from right, mode 39 subtracts top,
				// and other modes use right - depth + top.
				if(mode == 70)
				{
					box = BoxResult.of(params2.right - params2.depth - params2.width, params2.right - params2.depth, params2.right - params2.depth + params2.height);
				}
				else if(mode == 23)
				{
					box = BoxResult.fromValue(params2.right - 2 * params2.top);
				}
				else if(mode == 39)
				{
					box = BoxResult.fromValue(params2.right - params2.top);
				}
				else
				{
					box = BoxResult.fromValue(params2.right - params2.depth + params2.top);
				}

				// The marker's size is bottom plus the top and left padding of the segment.
				MarkerItem marker = new MarkerItem(params2.bottom + params2.paddingTop + params2.paddingLeft, markers1, markers2, params2, false);
				marker.setBox(box);
				original.addItem(marker);
			}
		}

		return original;
	}

	// Emits the spacing, mark and offset items that stand in for a run in mode 70
	private void addSegmentItems(ArrayList items, SegmentCursor cursor, LayoutCallback subject)
	{
		int repeat = 0;
		int start = 0;
		int shift = 0;
		int repeat2 = 0;
		int end = 0;

		// Both counts start from the context and are adjusted by the branch below that matches.
		int total = this.context.getLeadingCount();
		int trailing = this.context.getTrailingCount();

		ArrayList markers = new  ArrayList();

		// Branches on where leading + trailing (L+T) falls against the cursor's min, max and end
		// values. With L+T = 2, min 3, max 5 and end 8, the first branch gives repeat 1, start 3,
		// repeat2 2, and no shift or end.
		if(this.context.getLeadingCount() + this.context.getTrailingCount() <= cursor.minValue())
		{
			repeat = cursor.minValue() - (this.context.getLeadingCount() + this.context.getTrailingCount());
			start = cursor.endValue() - cursor.maxValue();
			repeat2 = cursor.maxValue() - cursor.minValue();
		}
		else if(this.context.getLeadingCount() + this.context.getTrailingCount() <= cursor.maxValue())
		{
			start = cursor.endValue() - cursor.maxValue();
			repeat2 = cursor.maxValue() - (this.context.getLeadingCount() + this.context.getTrailingCount());
			end = this.context.getLeadingCount() + this.context.getTrailingCount() - cursor.minValue();
		}
		else if(this.context.getLeadingCount() + this.context.getTrailingCount() <= cursor.endValue())
		{
			// L+T lies between max and end, so shift is the amount over max and is taken away from
			// the leading total.
			start = cursor.endValue() - (this.context.getLeadingCount() + this.context.getTrailingCount());
			shift = this.context.getLeadingCount() + this.context.getTrailingCount() - cursor.maxValue();
			end = cursor.maxValue() - cursor.minValue();
			total -= shift;
		}
		else
		{
			shift = cursor.endValue() - cursor.maxValue();
			end = cursor.maxValue() - cursor.minValue();

			// L+T exceeds the end value, so the total becomes the max value and trailing becomes
			// 0, which suppresses the markers and the trailing element.
			total = cursor.maxValue();
			trailing = 0;
		}

		// The marker group is repeated before each later element; with shift or end it holds a
		// mark, a negative offset, a character of shift width and a positive offset.
		if(trailing != 0 && (shift > 0 || end > 0))
		{
			markers.addItem(new CharacterItem(0, ItemNode.MARK, false, subject, false));
			markers.addItem(new OffsetItem(0, -shift * this.unitScale, -end * this.unitScale, PathDirection.DEFAULT, subject, false));
			markers.addItem(new CharacterItem(shift * this.unitScale, 0, false, subject, false));
			markers.addItem(new OffsetItem(0, shift * this.unitScale, end * this.unitScale, PathDirection.DEFAULT, subject, false));
		}
		else if(trailing != 0)
		{
			markers.addItem(new CharacterItem(0, 0, false, subject, false));
		}

		// The first element spans total units; its flag is true only when there is no trailing
		// part, shift or end.
		items.addItem(new LayoutElement(total * this.unitScale, subject, trailing == 0 && shift == 0 && end == 0));

		if(shift > 0 || end > 0)
		{
			items.addItem(new CharacterItem(0, ItemNode.MARK, false, subject, false));
			items.addItem(new OffsetItem(0, shift * this.unitScale, end * this.unitScale, PathDirection.DEFAULT, subject, false));
			items.addItem(new LayoutElement(0, subject, trailing == 0));
		}

		// start, repeat2 and repeat elements follow in this order, each preceded by the marker
		// group and each one unit wide or zero wide with a unit offset.
		for(int j = 0; j < start; j++)
		{
			items.addRange(markers);
			items.addItem(new LayoutElement(0, subject, false));
			items.addItem(new CharacterItem(0, ItemNode.MARK, false, subject, false));
			items.addItem(new OffsetItem(0, this.unitScale, 0, PathDirection.DEFAULT, subject, false));
			items.addItem(new LayoutElement(0, subject, false));
		}

		for(int j = 0; j < repeat2; j++)
		{
			items.addRange(markers);
			items.addItem(new LayoutElement(this.unitScale, subject, false));
			items.addItem(new CharacterItem(0, ItemNode.MARK, false, subject, false));
			items.addItem(new OffsetItem(0, 0, this.unitScale, PathDirection.DEFAULT, subject, false));
			items.addItem(new LayoutElement(0, subject, false));
		}

		for(int j = 0; j < repeat; j++)
		{
			items.addRange(markers);
			items.addItem(new LayoutElement(this.unitScale, subject, false));
		}

		// The trailing part comes last, as one element of trailing units flagged true.
		if(trailing > 0)
		{
			items.addRange(markers);
			items.addItem(new LayoutElement(trailing * this.unitScale, subject, true));
		}
	}

	@Override
	public boolean isInline()
	{
		return ((LayoutItemVisitor)getParent()).isInline();
	}

	@Override
	public Extent getPadding()
	{
		return ((LayoutItemVisitor)getParent()).getPadding();
	}

	@Override
	public Extent getBorder()
	{
		return ((LayoutItemVisitor)getParent()).getBorder();
	}

	@Override
	public Extent getMargin()
	{
		return ((LayoutItemVisitor)getParent()).getMargin();
	}

	@Override
	public BorderMode getBorderMode()
	{
		return ((LayoutItemVisitor)getParent()).getBorderMode();
	}

	@Override
	public boolean hasLeftBorder()
	{
		return !getLeftMode().isNone();
	}

	@Override
	public boolean hasRightBorder()
	{
		return !getRightMode().isNone();
	}

	/**
	 * Both side modes are NONE, so hasLeftBorder and hasRightBorder return false.
	 */
	@Override
	public BorderMode getRightMode()
	{
		return BorderMode.NONE;
	}

	@Override
	public BorderMode getLeftMode()
	{
		return BorderMode.NONE;
	}

	// Rounds the position to whole units and maps it through the segment cursor of the item's line
	@Override
	public int measureItem(int dpi, ItemNode item)
	{
		// The item's data must be a Slot whose index selects the line's cursor.
		Slot slot = (Slot)item.getData();

		// For dpi 30000 the quotient is 2.5, and -0.4 is added for a positive dpi, giving 2.1
		// before rounding; the cursor advances by the rounded count, and that count times 12000 is
		// returned.
		int advanceWidth = ValueConverter.toInt(MathHelper.round(ValueConverter.toDouble(dpi, 9) / ValueConverter.toDouble(this.unitScale, 9) + (dpi > 0 ? ValueConverter.toDouble(Double.valueOf(-0.4), 13) : 0.4)), 14);
		return this.segmentCursors[slot.getIndex()].advanceBy(advanceWidth) * this.unitScale;
	}

	@Override
	public void applyOffset(OffsetItem item)
	{
	}

	@Override
	public ArrayList layoutRange(ArrayList items, int available, int mode)
	{
		// The mode argument is dropped; available picks the box form in splitItems.
		return splitItems(items, available);
	}

	@Override
	public ArrayList splitItems(ArrayList items, int available)
	{
		// The result is built from lineItems and segmentCursors, not from the items argument.
		ArrayList original = new ArrayList();
		for(int i = 0; i < this.lineItems.size(); i++)
		{
			SegmentCursor cursor = this.segmentCursors[i];
			for(int j = 0; j < cursor.startValue(); j++)
			{
				// CharacterItem separators go only into a non-inline parent, and only for segments
				// inside the leading and trailing bounds.
				if(!((LayoutItemVisitor)this.parentNode).isInline())
				{
					if(j >= this.context.getLeadingCount() && j <= cursor.startValue() - this.context.getTrailingCount())
					{
						original.addItem(new CharacterItem(0, 0, false, new LayoutCallback(this), false));
					}
				}

				LayoutParams params = (LayoutParams)cursor.getGlyph(j);
				BoxResult box;

				if(available == 70)
				{
					box = BoxResult.of(params.right - params.depth - params.width, params.right - params.depth, params.right - params.depth + params.height);
				}
				else if(available == 23)
				{
					box = BoxResult.fromValue(params.right - 2 * params.top);
				}
				else if(available == 39)
				{
					box = BoxResult.fromValue(params.right - params.top);
				}
				else
				{
					box = BoxResult.fromValue(params.right - params.depth + params.top);
				}

				// The marker's third value is right - depth only when scaleY is non-zero, and 0
				// otherwise.
				original.addItem(new MarkerItem(params.bottom, box, params.scaleY != 0.0 ? params.right - params.depth : 0, params, false));
			}
		}

		return original;
	}

	private void processRuns(RunBuilder builder)
	{
		// Starts after the run's added items and records a HandlerSpan each time the owning flow
		// handler changes.
		ItemCursor it = new CodecConstants(builder, builder.addedCount);
		ArrayList handlers = new  ArrayList();
		FlowNodeHandler handler = null;

		while(it.hasNext())
		{
			ItemNode item = (ItemNode)it.next();
			if(item.getNode() != handler)
			{
				handler = (FlowNodeHandler)item.getNode();
				// The scan stops at the first item without a node.
				if(handler == null)
				{
					break;
				}

				handlers.addItem(new  HandlerSpan((FlowNodeHandler)item.getNode(), it.getIndex()));
			}
			else if(handler == null)
			{
				break;
			}

			// Only a plain, non-special item starts a text group; the loop below adds the
			// following plain items and counts the special ones.
			if(!item.isPlain() || item.isSpecial())
			{
				continue;
			}

			int regular = 1;
			int special = 0;
			TextBuilder text = new TextBuilder();
			text.append(handler.renderText(item.getData()));

			while(it.hasNext())
			{
				ItemNode next = (ItemNode)it.next();

				if(!next.isPlain() || next.isSpecial())
				{
					if(!next.isSpecial())
					{
						it.skip();
						break;
					}

					if(handler != next.getNode())
					{
						handler = (FlowNodeHandler)next.getNode();
						handlers.addItem(new  HandlerSpan((FlowNodeHandler)handler, it.getIndex()));
					}

					special++;
					continue;
				}

				if(handler != next.getNode())
				{
					handler = (FlowNodeHandler)next.getNode();
					handlers.addItem(new  HandlerSpan((FlowNodeHandler)handler, it.getIndex()));
				}

				regular++;
				text.append(handler.renderText(next.getData()));
			}

			OffsetCursor cursor = resolveStyle(text);
			if(cursor != null)
			{
				ItemNode node = null;

				for(int i = 0; i < regular + special; i++)
				{
					it.skip();
				}

				for(int i = 0; i < regular + special; i++)
				{
					ItemNode item2 = (ItemNode)it.next();
					if(item2.isPlain() && !item2.isSpecial())
					{
						((FlowNodeHandler)item2.getNode()).renderTo(item2.getData(), cursor);
					}
				}
			}
		}

		// The collected spans are applied after the whole run has been scanned.
		applySpans(builder, handlers);
	}

	private void applySpans(RunBuilder builder, ArrayList spans)
	{
		ItemCursor it = new CodecConstants(spans);
		// Tracks how far earlier replacements shifted the later spans in the builder.
		int offset = 0;

		while(it.hasNext())
		{
			HandlerSpan span = (HandlerSpan)it.next();
			int start = span.start;
			int end;

			if(it.hasNext())
			{
				end = ((HandlerSpan)it.next()).start;
				it.skip();
			}
			else
			{
				// Subtracting offset here cancels the offset added below, so the last span ends at
				// the builder size minus layoutMode.
				end = builder.size() - builder.layoutMode - offset;
			}

			SubListView handle = new SubListView(builder, start + offset, end + offset);

			// Only spans whose handler reports content are replaced: the handler's split items
			// replace the range, and the size change moves later spans. For example, a range from
			// 2 to 5 replaced by 5 items raises offset by 2.
			if(span.handler.hasContent(handle.getItems()))
			{
				handle.commit();

				handle = new SubListView(builder, start + offset, end + offset);
				ArrayList items = span.handler.splitItems(handle.getItems(), this.resolvedMode);

				handle.commit();
				handle = new SubListView(builder, start + offset, end + offset);
				handle.getItems().clear();
				handle.commit();

				builder.insertRange(start + offset, items);
				offset += items.size() - (end - start);
			}
		}

		// Clears the caller's list, so the spans cannot be applied twice.
		spans.clear();
	}

	@Override
	protected boolean canSplit(boolean flag)
	{
		return true;
	}

	@Override
	protected boolean canBreak(boolean flag)
	{
		return true;
	}

	private OffsetCursor resolveStyle(TextBuilder text)
	{
        return null;
	}

	@Override
	public void layout(LayoutIterator it, LayoutState state)
	{
		// LayoutParams lay out a line segment, active CallbackFactory items lay out one child, and
		// other items are skipped; the last flag marks the final item.
		while(it.hasNext())
		{
			LayoutCallback item = (LayoutCallback)it.next();
			boolean last = !it.hasNext();

			if(ValueConverter.isInstanceOf(item, LayoutParams.class))
			{
				layoutSegment(state, (LayoutParams)item, last);
				continue;
			}

			if(ValueConverter.isInstanceOf(item, CallbackFactory.class) && item.isActive())
			{
				this.layoutChild(state, item, last);
			}
		}

		// The border style is cleared after every item is handled.
		setBorderStyle(null);
	}

	private void layoutSegment(LayoutState state, LayoutParams params, boolean last)
	{
		// params.type is the line index into lineItems, and the index and end index bound the
		// segment's items.
		LineItems src = (LineItems)this.lineItems.get_Item(params.type);
		int start = params.index;
		int end = params.getEndIndex();

		// Frames for segments ending before the line's last item use alignMode, and the last
		// segment uses fallbackMode.
		Frame frame = new Frame(params.getEndIndex() < src.size() - 1 ? this.alignMode : this.fallbackMode, params.depth, params.height, params.width);

		// Top and left are set only when they are non-zero.
		if(params.top != 0)
		{
			frame.setProperty(Keyword.TOP, ValueConverter.cloneValue(params.top));
		}

		if(params.left != 0)
		{
			frame.setProperty(Keyword.LEFT, ValueConverter.cloneValue(params.left));
		}

		frame.setBottom(params.bottom);
		frame.setRight(params.right);
		frame.setIndent(this.baseIndent);

		frame.setProperty(Keyword.PADDING_TOP, ValueConverter.cloneValue(params.paddingTop));
		frame.setProperty(Keyword.PADDING_LEFT, ValueConverter.cloneValue(params.paddingLeft));

		this.lineLayout.setExtent(params.bottom, params.paddingRight);

		if(ValueConverter.isInstanceOf(src, RunBuilder.class))
		{
			RunBuilder run = (RunBuilder)src;
			// A first segment (start 0) skips the run's added items; with addedCount 2 it starts
			// at item 2.
			start += start == 0 ? run.addedCount : 0;

			// The segment that reaches the run's end drops layoutMode trailing items and narrows
			// the frame by the end indent.
			if(end == run.size() - 1)
			{
				end -= run.layoutMode;
				frame.setRight(frame.getRight() - endIndent.resolve(this));
			}
		}

		ItemCursor it = new CodecConstants(src, end);
		ItemNode item = (ItemNode)it.next();
		LayoutNode node = item.getNode();

		// For break types 63, 60 and 62, a break item at the end is left out, and the node flagged
		// below moves to the next item when one remains.
		if(item.isBreakItem() && (this.breakType == 63 || this.breakType == 60 || this.breakType == 62))
		{
			end--;
			it.skip();

			if(it.hasMore())
			{
				node = ((ItemNode)it.skip()).getNode();
			}
		}

		// For break types 63, 60 and 61, leading non-plain items are skipped.
		if(this.breakType == 63 || this.breakType == 60 || this.breakType == 61)
		{
			ItemCursor it2 = new CodecConstants(src, start);
			while(it2.hasNext() && !((ItemNode)it2.next()).isPlain())
			{
				start++;
			}
		}

		// The range is exclusive of end + 1, so the item at end is included.
		LayoutIterator range = new  RangeIterator(src, start, end + 1);
		LayoutState loopState = new LayoutState(0);

		loopState.setLineLayout(this.lineLayout);
		loopState.setScaleX(params.scaleX);
		loopState.setScaleY(params.scaleY);
		loopState.setStartBreak(new EmptyBreak(true));
		loopState.setEndBreak(new EmptyBreak(false));
		loopState.setFlag(256, true);

		setBorderStyle(frame);
		setBreakState(loopState);

		LayoutNode current;
		while((current = range.nextNode()) != null)
		{
			// Flag 128 is set only while laying out the segment's final node.
			loopState.setFlag(128, current == node);
			current.layout(range, loopState);

			// Each node's resulting break becomes the next node's start break.
			loopState.setStartBreak(loopState.takeBreak());
			loopState.setEndBreak( new EmptyBreak(false));
		}

		// The state's extra width is added to the frame bottom, except for the last item in an
		// initial state.
		if(state.getExtraWidth() > 0 && (!state.isInitial() || !last))
		{
			frame.setBottom(frame.getBottom() + state.getExtraWidth());
		}

		frame.finish();

		// Only frames with a non-negative index go to the sink, but the parent receives the bounds
		// either way.
		if(frame.getIndex() >= 0)
		{
			FrameSink.addFrame(frame);
		}

		this.parentNode.setBounds(frame);
	}

	private void layoutChild(LayoutState state, LayoutCallback item, boolean last)
	{
		ArrayList scope = new ArrayList(1);
		// Only the item's sibling is laid out, within a one-element scope.
		LayoutCallback subject = item.getSibling();
		scope.addItem(subject);

		LayoutNode node2 = null;
		if(last)
		{
			node2 = subject.getNode();
		}

		Frame frame = new Frame();
		setBorderStyle(frame);

		LayoutState ren = new LayoutState(0);
		ren.setLineLayout(this.lineLayout);
		setBreakState(ren);

		LayoutIterator range = new LayoutIterator(new CodecConstants(scope));
		LayoutState loopState = new LayoutState(0);

		loopState.setStartBreak( new  EmptyBreak(true));
		loopState.setEndBreak( new  EmptyBreak(false));
		loopState.setFlag(256, true);

        LayoutNode node;
		while((node = range.nextNode()) != null)
		{
			// Flag 128 is set only in an initial state, for the sibling of the last item; the
			// spacing is copied before each node.
			loopState.setFlag(128, state.isInitial() && node == node2);
			loopState.setSpacing(state.getSpacing());

			node.layout(range, loopState);
			loopState.setStartBreak(loopState.takeBreak());
			loopState.setEndBreak(new  EmptyBreak(false));
		}

		// The child frame is closed instead of finished as in layoutSegment, and it is added to
		// the sink only with a non-negative index.
		frame.close();
		if(frame.getIndex() >= 0)
		{
			FrameSink.addFrame(frame);
		}

		this.parentNode.setBounds(frame);
	}

	@Override
	public void setBounds(Bounds value)
	{
		// Only BoundsMarker values are merged; other bounds are ignored. A pending break state
		// first applies its spacing to the local bounds.
		if(ValueConverter.isInstanceOf(value, BoundsMarker.class))
		{
			Bounds local = getBounds();
			if(getBreakState().isPending())
			{
				this.applySpacing(local, getBreakState().getTarget().resolve(false), getBreakState().getAlignment());
			}

			local.merge(value);
		}
	}

	@Override
	public boolean isBreakable()
	{
		return true;
	}

	@Override
	public boolean hasError()
	{
		return true;
	}

	@Override
	public boolean isFloating()
	{
		return true;
	}
}
