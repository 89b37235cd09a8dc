/*
 * Lays out a block element's children as flowing content and adds the element's border and padding
 * (from its method reference) at the edges. resetState caches the pair, styles, spacing values and
 * fixed size from the source. collectItems builds the line layout and gathers the children's
 * items, merging or adding spacers as it goes. layout replays the items from a callback iterator
 * into a new render box, using a break state that all children share. resetState must run before
 * collectItems, which reads nodeStyle, and collectItems must run before layout, which reads
 * lineLayout.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.core.CodecConstants;
import com.aspose.core.Cursor;
import com.aspose.core.RangeCursor;
import com.aspose.core.drawing.Pair;
import com.aspose.core.drawing.PairFactory;
import com.aspose.core.element.Bounds;
import com.aspose.core.element.layout2.LineBox;
import com.aspose.core.element.layout2.PlainBox;
import com.aspose.core.element.layout2.RenderBox;
import com.aspose.p6a2feef8.pafdec700.CallbackFactory;
import com.aspose.p6a2feef8.pafdec700.EmptyBreak;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.core.layout.ItemContext;
import com.aspose.core.layout.ItemGroup;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemList;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.core.layout.LayoutItem;
import com.aspose.p6a2feef8.pafdec700.LayoutItemVisitor;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.core.layout.Spacer;
import com.aspose.core.measure.BoxHandle;
import com.aspose.core.measure.BoxResult;
import com.aspose.core.model.core.SimpleBlock;
import com.aspose.core.model.element.BlockElement;
import com.aspose.core.model.element.ExtendedBlock;
import com.aspose.core.model.element.InlineBlock;
import com.aspose.core.model.element.StyledBlock;
import com.aspose.core.model.style.BorderInfo;
import com.aspose.core.model.style.FrameInfo;
import com.aspose.core.model.style.MethodRef;
import com.aspose.core.model.style.NodeStyle;
import com.aspose.core.model.style.PathRange;
import com.aspose.core.style.StyleValue;
import com.aspose.core.util.Lists;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FlowLayout extends CompositeNode {
    private FrameInfo frameInfo = null;
    private MethodRef methodRef = null;
    /**
     * Set true at the end of each layout call and cleared when a callback marks a new break point;
     * it is passed to canSplit and onLayoutChanged so a continued node does not repeat its opening
     * edge.
     */
    private boolean hasLaidOut = false;
    /**
     * Last child that produced items in collectItems; while it is null the leading edge is
     * measured with flag false, and layout compares it with the last child laid out to decide
     * whether this is the final piece.
     */
    private LayoutNode lastNode = null;
    private Pair pair;
    protected StyleValue firstValue;
    /**
     * Keeps 12, or its previous value, when the source is none of the three block kinds read in
     * resetState.
     */
    protected int gap = 12;
    protected StyleValue secondValue;
    protected int offset;
    protected NodeStyle nodeStyle;
    /**
     * Created by collectItems and read by layout for metrics and indent.
     */
    private LineLayout lineLayout = null;

    public FlowLayout(BlockElement node) {
        super(node);
    }

    /**
     * Reloads cached values from the source. fixedSize becomes the border plus padding of sides 0
     * and 1, or 0 without a method reference; for example border 1, padding 2, border 1, padding 2
     * gives 6.
     */
    @Override
    public void resetState() {
        BlockElement box = (BlockElement) source;
        int width=0;
        PairFactory layoutData = box.getContext().getPairFactory();
        PathRange pathRange = box.getPathRange();
        pair = layoutData.create(pathRange.candidates(layoutData)[0],
                pathRange.size.resolve(this), pathRange.getStyle());
        nodeStyle = box.getNodeStyle();
        methodRef = box.getMethodRef();
        frameInfo = box.getFrameInfo();
        // Only the first matching kind is copied; for any other source, firstValue, secondValue
        // and offset keep what they already held.
        if (ValueConverter.isInstanceOf(box, StyledBlock.class)) {
            firstValue = ((StyledBlock) box).getFirstValue();
            gap = ((StyledBlock) box).getGap();
            secondValue = ((StyledBlock) box).getSecondValue();
            offset = ((StyledBlock) box).getOffset();
        } else if (ValueConverter.isInstanceOf(box, InlineBlock.class)) {
            firstValue = ((InlineBlock) box).getFirstValue();
            gap = ((InlineBlock) box).getGap();
            secondValue = ((InlineBlock) box).getSecondValue();
            offset = ((InlineBlock) box).getOffset();
        } else if (ValueConverter.isInstanceOf(box, ExtendedBlock.class)) {
            firstValue = ((ExtendedBlock) box).getFirstValue();
            gap = ((ExtendedBlock) box).getGap();
            secondValue = ((ExtendedBlock) box).getSecondValue();
            offset = ((ExtendedBlock) box).getOffset();
        }
        if (methodRef != null) {
            width = methodRef.getBorder(0, false, this) +
                    methodRef.getPadding(0, false) +
                    methodRef.getBorder(1, false, this) +
                    methodRef.getPadding(1, false);
        }
        fixedSize = BoxResult.of(width);
    }

    /**
     * Sums the border and padding of sides 2 and 3, applying flag1 to side 2 and flag2 to side 3;
     * the result is 0 when there is no method reference.
     */
    @Override
    protected BoxResult defaultDisplay(boolean flag1, boolean flag2) {
        int width = 0;
        if (methodRef != null) {
            width = methodRef.getBorder(2, flag1, this) +
                    methodRef.getPadding(2, flag1) +
                    methodRef.getBorder(3, flag2, this) +
                    methodRef.getPadding(3, flag2);
        }
        return BoxResult.of(width);
    }

    /**
     * True only when side 2 has a nonzero border or padding; layout then starts its break state
     * with an empty break and sets flag 256.
     */
    @Override
    protected boolean canSplit(boolean flag) {
        return methodRef != null &&
                (methodRef.getBorder(2, flag, this) > 0 ||
                        methodRef.getPadding(2, flag) > 0);
    }

    /**
     * Same test for side 3; when it is true, layout applies spacing and closes the outer state
     * with an empty break instead of passing the child's end break up.
     */
    @Override
    protected boolean canBreak(boolean flag) {
        return methodRef != null &&
                (methodRef.getBorder(3, flag, this) > 0 ||
                        methodRef.getPadding(3, flag) > 0);
    }

    /**
     * Start style of the frame, registered as a box handle on the start break in collectItems and
     * layout.
     */
    @Override
    protected NodeStyle getMeasure() {
        return frameInfo != null ? frameInfo.startStyle : null;
    }

    /**
     * End style of the frame, registered on the end break once layout has finished.
     */
    @Override
    protected NodeStyle getSizeInfo() {
        return frameInfo != null ? frameInfo.endStyle : null;
    }

    /**
     * With flag true it builds a line box through the overridable createLine, and a StyledBlock
     * source writes its border, extents, alignment and direction into it; otherwise it builds a
     * plain box. Either box then gets the identifier, and for a StyledBlock also the level and
     * weight.
     */
    protected RenderBox createBox(boolean flag) {
        RenderBox box;
        if (flag) {
            box = createLine();
            box.setInset(0);

            StyledBlock block = ValueConverter.cast(source, StyledBlock.class);
            if (block != null) {
                BorderInfo borderInfo = block.getBorder();
                InstructionEmitter.writeContinueCode(box, borderInfo);
                if (borderInfo != null && borderInfo.getKind() != 0x5F) {
                    InstructionEmitter.writeForInt(box, pair);
                }
                InstructionEmitter.writeVolatile(box, block.getStartExtent(this));
                InstructionEmitter.writeInterface(box, block.getEndExtent(this));
                InstructionEmitter.writeProtected(box, block.getAlignment());
                InstructionEmitter.writeTransient(box, block.getDirection());
            }
        } else {
            box = new PlainBox();
        }

        if (ValueConverter.isInstanceOf(source, StyledBlock.class) ||
                ValueConverter.isInstanceOf(source, ExtendedBlock.class)) {
            InstructionEmitter.writeTryName(box, source.getIdentifier());
            StyledBlock block = ValueConverter.cast(source, StyledBlock.class);
            if (block != null) {
                InstructionEmitter.writeAbstract(box, block.getLevel());
                StyleValue valueC = block.getPrimaryValue();
                if (valueC.isSet()) {
                    box.setWeight(ValueConverter.toInt(valueC.getValue(), 14));
                }
            }
        }
        return box;
    }

    /**
     * Returns null unless the source casts to StyledBlock; an ExtendedBlock that does not cast
     * falls through to null.
     */
    public StyleValue getPrimaryValue() {
        if (ValueConverter.isInstanceOf(source, StyledBlock.class) || ValueConverter.isInstanceOf(source, ExtendedBlock.class)) {
            StyledBlock block = ValueConverter.cast(source, StyledBlock.class);
            if(block != null)
                return block.getPrimaryValue();
        }
        return null;
    }

    protected LineBox createLine()
    {
        return new LineBox();
    }

    /**
     * Writes modifier keywords and edge offsets into the border bounds; nothing is written without
     * a method reference.
     */
    @Override
    protected void onLayoutChanged(boolean flag1, boolean flag2) {
        if (methodRef != null) {
            InstructionEmitter.writeModifierKeywords(getBorderStyle(), methodRef, flag1, flag2, this);
            InstructionEmitter.writeCodeEntryWithOffsets(getBorderStyle(), methodRef, this);
        }
    }

    public boolean isFlagged() {
        return isFlaggedNode(getParent());
    }

    // Walks up the parents until a node that can answer the flag itself.
    private boolean isFlaggedNode(LayoutNode node) {
        if (ValueConverter.isInstanceOf(node, LayoutItemVisitor.class)) {
            return ((LayoutItemVisitor) node).isFlagged();
        }
        // A FlowLayout ancestor answers through its own isFlagged, which starts again from its
        // parent, so the walk continues upward.
        if (ValueConverter.isInstanceOf(node, FlowLayout.class))
        {
            return ((FlowLayout) node).isFlagged();
        }
        return isFlaggedNode(node.getParent());
    }

    /**
     * Returns the items of all children for this element, or null when there are none and the
     * source does not render when empty.
     */
    @Override
    public ArrayList collectItems(LayoutState state, int index) {
        ArrayList list = new ArrayList();
        LayoutItem previous = null;
        if (ValueConverter.isInstanceOf(source, SimpleBlock.class)) {
            // A SimpleBlock source gets a line layout from the simple options without the spacing
            // values; every other source passes firstValue, gap, secondValue and offset.
            lineLayout = new LineLayout(pair, nodeStyle.resolve(this).getMetrics().valueFor(this),
                    state.getSimpleOptions());
        } else {
            lineLayout = new LineLayout(pair, nodeStyle.resolve(this).getMetrics().valueFor(this),
                    firstValue, gap, secondValue, offset, state.getOptions());
        }
        // Children collect against a copy of the state that carries this line layout, so consumed
        // width and pending breaks can be tracked and reset per child.
        breakState = new LayoutState(state);
        breakState.setLineLayout(lineLayout);
        if (state.isRecording() && getMeasure() != null) {
            state.getStartBreak().addHandle(new BoxHandle(getMeasure(), this));
        }
        boolean inserted = false;
        if (methodRef != null) {
            // Leading and trailing space grow by this element's own edge; for example an outer
            // leading space of 4, border 1 and padding 2 give 7.
            breakState.setLeadingSpace(state.getLeadingSpace() +
                    methodRef.getLeadingBorder(true, this) +
                    methodRef.getLeadingPadding(true)
            );
            breakState.setTrailingSpace(state.getTrailingSpace() +
                    methodRef.getTrailingBorder(true, this) +
                    methodRef.getTrailingPadding(true)
            );
        }
        LayoutNode node;
        while ((node = nextChild()) != null) {
            // For children that are not FlowNodeHandlers, the available width is reduced by this
            // element's edges before each child, and the reduction is applied again to the current
            // value on every pass.
            if (!(ValueConverter.isInstanceOf(node, FlowNodeHandler.class)) && methodRef != null) {
                breakState.setAvailableWidth(breakState.getAvailableWidth() -
                        methodRef.getLeadingBorder(lastNode != null, this) -
                        methodRef.getLeadingPadding(lastNode != null) -
                        methodRef.getTrailingBorder(isClosing(), this) -
                        methodRef.getTrailingPadding(isClosing())
                );
            }
            ArrayList items = node.collectItems(breakState, index);
            // A pending break is discarded while nothing has been collected, so the content cannot
            // begin with a break.
            if (list.size() == 0 && breakState.hasPendingBreak()) {
                breakState.resetPendingBreak();
            }
            if (items != null && items.size() != 0) {
                // Items from a FlowNodeHandler are adopted one by one: each is given this node as
                // owner, the first item receives the leading spacer, and the first item is skipped
                // if the previous item continues it.
                if (ValueConverter.isInstanceOf(node, FlowNodeHandler.class)) {
                    state.markNested();
                    Cursor iterator = new CodecConstants(items);
                    while (iterator.hasNext()) {
                        ((LayoutItem)iterator.next()).setOwner(this);
                    }

                    int startIndex = 0;
                    // For example, if previous continues items[0], startIndex becomes 1 and only
                    // items from index 1 on are appended.
                    if (previous != null && previous.continues(
                            (LayoutItem)items.get_Item(0))) {
                        startIndex = 1;
                    }

                    if (!inserted && items.size() != 0) {
                        insertLeadingSpacer((ArrayList) items.get_Item(0));
                        inserted = true;
                    }
                    RangeCursor itemIterator = new CodecConstants(items, startIndex);
                    while (itemIterator.hasNext()) {
                        list.addItem(itemIterator.next());
                    }
                } else {
                    // Items from any other child are wrapped in one group. The group is merged
                    // into the previous item when it can be, and merging is forced when the node
                    // is flagged, the state is forced or a break is pending. If merging is
                    // refused, the previous item is closed and the group is appended instead.
                    ItemGroup group = new ItemGroup(items);
                    group.setOwner(this);
                    boolean handled = false;
                    if (previous != null) {
                        if (previous.canMerge(group)) {
                            ItemContext span = new ItemContext(
                                    new LayoutCallback(this),
                                    0, state);
                            handled = previous.merge(group,
                                    isFlagged() || state.isForced() || breakState.hasPendingBreak(),
                                    span);
                        } else {
                            previous.close();
                        }
                    }
                    if (!handled) {
                        if (!inserted) {
                            // insertLeadingSpacer returns at once for an ItemGroup, so this adds
                            // nothing, yet inserted still becomes true for later children.
                            insertLeadingSpacer(group);
                            inserted = true;
                        }
                        list.addItem(group);
                    }
                    // Width consumed by this child is moved to the outer state, and the break
                    // state is reset before the next child.
                    state.advance(breakState.getConsumed());
                    breakState.reset();
                }

                // After a merge the last list element is the item that absorbed the group, so
                // later merges chain onto it.
                previous = (LayoutItem) Lists.last(list);
                lastNode = node;
            }
        }

        if (previous != null) {
            // No spacer is added when the last item is an ItemGroup.
            appendTrailingSpacer(previous);
        }
        setVisible(true);
        if (list.size() == 0) {
            // An empty element that renders anyway gets a single list holding one graphic frame
            // built from the line layout.
            if (source.rendersWhenEmpty()) {
                ItemList emptyList = new ItemList();
                emptyList.addItem(new GraphicFrameData(
                        0, lineLayout,
                        transformPath(createCallback()), true));
                list.addItem(emptyList);
            }
        }

        return list.size() == 0 ? null : list;
    }

    /**
     * Drains the iterator first and keeps every callback's item. It then opens the break state,
     * creates and insets the box, and lays the item nodes out in order, each one starting from the
     * previous one's end break. Finally it sets the outer end break.
     */
    @Override
    public void layout(LayoutIterator iterator, LayoutState state) {
        applyOptions();
        setBreakState(new LayoutState(state));
        ArrayList list = new ArrayList();
        LayoutNode lastItem = null;
        LayoutCallback lastCallback = null;
        while (iterator.hasNext()) {
            LayoutCallback callback = (LayoutCallback) iterator.next();

            if (callback != null && callback.getItem() != null) {
                // A new break point clears hasLaidOut, so this pass treats its edges as opening
                // ones again.
                if (isNewBreakPoint(callback)) {
                    hasLaidOut = false;
                }
                list.addItem(callback.getItem());
                lastItem = callback.getItem().getNode();
                lastCallback = callback;
            }
        }


        if (canSplit(hasLaidOut)) {
            getBreakState().setStartBreak(new EmptyBreak(false));
            getBreakState().setFlag(256, true);
        } else {
            getBreakState().setFlag(256, false);
        }

        if (getMeasure() != null) {
            state.getStartBreak().addHandle(new BoxHandle(getMeasure(), this));
        }
        applyMarkers(true, !hasLaidOut, lastCallback == null || isLastPosition(lastCallback));
        // A line box is created when there are no items or the last item's node is a
        // FlowNodeHandler; otherwise a plain box is created.
        RenderBox box = createBox(lastItem == null || ValueConverter.isInstanceOf(lastItem, FlowNodeHandler.class));
        box.setMetrics(lineLayout.getMetrics());
        if(ValueConverter.isInstanceOf(box, LineBox.class)) {
            // A line box is inset by the line layout's indent, and a plain box by the inner border
            // plus inner padding.
            box.setInset(lineLayout.getIndent());
        }
        else if(ValueConverter.isInstanceOf(box, PlainBox.class)) {
            if(methodRef != null)
                box.setInset(methodRef.getInnerBorder(false, this)
                        + methodRef.getInnerPadding(false));
        }
        setBorderStyle(box);
        LayoutIterator listIterator = new LayoutIterator(new CodecConstants(list));
        LayoutNode lastChild = null;
        LayoutNode child = null;
        while((child = listIterator.nextNode()) != null) {
            // Flag 128 is set only while laying out the last item's node, and only if the outer
            // state is final.
            getBreakState().setFlag(128, state.isFinal() && child == lastItem);
            child.layout(listIterator, getBreakState());
            // Chains the children: the next one starts at this one's end break, with flag 256 set
            // from here on.
            getBreakState().setStartBreak(getBreakState().getEndBreak());
            getBreakState().setFlag(256, true);
            lastChild = child;
        }

        // Final only when the break state is final and the last child laid out is the last node
        // that collectItems recorded.
        boolean isLast = getBreakState().isFinal()&& lastChild == lastNode;
        if (canBreak(isLast)) {
            applySpacing(getBorderStyle(), getBreakState().getEndBreak().getExtent(false),
                    getBreakState().getSpacing());
            state.setEndBreak(new EmptyBreak(false));
        } else {
            state.setEndBreak(getBreakState().getEndBreak());
        }
        if (state.getEndBreak() != null && getSizeInfo() != null) {
            state.getEndBreak().addHandle(new BoxHandle(getSizeInfo(), this));
        }

        onLayoutChanged(hasLaidOut, lastCallback == null || !isLastPosition(lastCallback));
        tracker.track(getBorderStyle());
        applyMarkers(false, !hasLaidOut, lastCallback == null || isLastPosition(lastCallback));
        state.setFlag(128, isLast);
        // Marks the node as laid out, so a later pass of the same node measures its leading edge
        // as continued.
        hasLaidOut = true;
        cancelLayout(lastCallback);
    }

    /**
     * When the break state is open, spacing from the start break's extent is applied to the border
     * bounds before the given bounds are included.
     */
    @Override
    public void setBounds(Bounds bounds) {
        Bounds bounds2 = getBorderStyle();
        if(getBreakState().isOpen())
            applySpacing(bounds2, getBreakState().getStartBreak().getExtent(false), getBreakState().getSpacing());
        bounds2.include(bounds);
    }

    /**
     * Wraps the superclass result in this element's leading and trailing spacers; for example a
     * leading edge of 3 puts a width-3 spacer at index 0.
     */
    @Override
    public ArrayList layoutRange(ArrayList list, int start, int end) {
        ArrayList list1 = new ArrayList();
        insertLeadingSpacer(list1);
        list1.addRange(super.layoutRange(list, start, end));
        appendTrailingSpacer(list1);
        return list1;
    }

    // Prepends a spacer for the leading edge unless the list is an item group.
    protected void insertLeadingSpacer(ArrayList list) {
        if (ValueConverter.isInstanceOf(list, ItemGroup.class)) return;

        // Reads the method reference again from the source instead of the cached field, and always
        // uses flag false.
        MethodRef methodRef1 = ((BlockElement)source).getMethodRef();
        if (methodRef1 != null) {
            // For example, padding 2 and border 1 give a spacer of width 3; a total of 0 or less
            // adds nothing.
            int count = methodRef1.getLeadingPadding(false) + methodRef1.getLeadingBorder(false, this);
            if (count > 0) {
                list.insertItem(0,
                        new Spacer(count, createCallback(), true));
            }
        }
    }

    // Appends a spacer for the trailing edge unless the list is an item group.
    protected void appendTrailingSpacer(ArrayList list) {
        if (ValueConverter.isInstanceOf(list, ItemGroup.class)) return;
        MethodRef methodRef1 = ((BlockElement)source).getMethodRef();
        if (methodRef1 != null) {
            int count = methodRef1.getTrailingPadding(false) + methodRef1.getTrailingBorder(false, this);
            if (count > 0) {
                list.addItem(new Spacer(count, createCallback(), true));
            }
        }
    }


    /**
     * Each spacer and each empty frame receives its own new callback bound to this node.
     */
    protected LayoutCallback createCallback() {
        return new CallbackFactory(this, null);
    }


}
