/*
 * Lays out one row element. resetState reads spacing and border-spacing insets. collectItems sizes
 * the row, emits edge and marker items, and runs a fresh MathEngine on a copy of the flow state;
 * it also merges before/after flows and wraps the results in break spans. For auto-sized rows,
 * layoutWithGuard first shares width among the grid's slots while holding the static LayoutGuard.
 * layout() later renders with the engine built in collectItems, so collectItems must run first;
 * the layoutBox made lazily by applyBounds is dropped at the end of each layout.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.engine.ItemIterator;
import com.aspose.engine.ListItemIterator;
import com.aspose.engine.breaks.BreakResolver;
import com.aspose.p6a2feef8.pafdec700.BorderHolder;
import com.aspose.p6a2feef8.pafdec700.BorderSide;
import com.aspose.p6a2feef8.pafdec700.FlowBox;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutElement2;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.engine.flow.LayoutWarnings;
import com.aspose.p6a2feef8.pafdec700.LineSpan;
import com.aspose.engine.flow.ScaledPaint;
import com.aspose.p6a2feef8.pafdec700.Slot;
import com.aspose.engine.layout.BlockBounds;
import com.aspose.engine.layout.Bounds;
import com.aspose.engine.metrics.BoxResult;
import com.aspose.markup.dom.LayoutContext;
import com.aspose.engine.tree.convert.CompoundLength;
import com.aspose.engine.tree.layout.convert.MathRowElement;
import com.aspose.engine.tree.layout.convert.PathRange;
import com.aspose.engine.tree.props.BoundsShapeRecord;
import com.aspose.engine.tree.props.FixedLength;
import com.aspose.engine.tree.props.LayoutRule;
import com.aspose.engine.tree.props.PercentLength;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * A flow box that also takes the border and padding edge callbacks of BorderHolder; those
 * callbacks record edge state that layout consumes.
 */
public class MathRowLayout extends FlowBox implements BorderHolder {
    private MathEngine engine;
    /**
     * Slot grid built from the element. layoutWithGuard rebuilds it after changing slot widths so
     * that later width queries see the new values.
     */
    private RowGrid metrics = null;
    /**
     * Made lazily by applyBounds, given its height in layout, and set to null at the end of layout
     * and in finish, so each pass starts with a new box.
     */
    public BlockBounds layoutBox;
    /**
     * Captured only while it is 0 and the row is not auto-sized. It answers query 11 in
     * resolveBaseValue and goes back to 0 in finish.
     */
    private double lastWidth;
    /**
     * Starts true. resetState clears it for rows that are not auto-sized and have a width kind
     * other than 9; collectItems then reserves the grid's total width when that exceeds the
     * minimum width.
     */
    private boolean firstPass = true;
    /**
     * The four hide flags are set only when an edge callback passes a null width. layout reads
     * them to suppress edges, and resetFlags clears them.
     */
    private boolean hideTop;
    private boolean hideBottom;
    private boolean hideLeft;
    private boolean hideRight;
    /**
     * Set by applyEdgeSpace and handed to writeThrowWhile in layout.
     */
    private BoxResult leftBorder;
    private BoxResult rightBorder;
    /**
     * Half of each border-spacing length, or 0 when borders are not separate.
     */
    private int leftInset;
    private int rightInset;
    /**
     * Created on the first addPending call and emptied after layout writes the queued entries.
     */
    private ArrayList pendingItems;
    private LayoutCallback defaultSink;

    public MathRowLayout(MathRowElement mathRowElement) {
        super(mathRowElement);
        metrics = new RowGrid(mathRowElement);
    }

    /**
     * Every element lookup in this class goes through this cast of the wrapped element.
     */
    public MathRowElement createSpacer() {
        return (MathRowElement) element;
    }

    public RowGrid createBoundary() {
        return metrics;
    }

    /**
     * Refreshes the content and padding widths from the element's spacing before a new pass.
     */
    @Override
    public void resetState() {
        this.contentWidth = this.createSpacer().getSpacing().currentChild.getValue(this);
        this.paddingWidth = this.createSpacer().getSpacing().childCursor.getValue(this);

        if (this.createSpacer().hasSeparateBorders()) {
            // Integer halving drops odd remainders; a spacing of 11 gives an inset of 5.
            this.leftInset = this.createSpacer().getBorderSpacing().getFirst().getLength().getValue(this) / 2;
            this.rightInset = this.createSpacer().getBorderSpacing().getSecond().getLength().getValue(this) / 2;
        } else {
            this.leftInset = 0;
            this.rightInset = 0;
        }

        // Only clears the flag, never sets it; the constructor default of true is the only source
        // of true.
        if (!this.createSpacer().isAutoSized() && this.createSpacer().getWidthSpec().resolve(this).getKind() != 9) {
            this.firstPass = false;
        }
    }

    /**
     * Called at the end of both collectItems and layout, so edge state from one pass never reaches
     * the next.
     */
    private void resetFlags() {
        this.hideTop = false;
        this.hideBottom = false;
        this.hideLeft = false;
        this.hideRight = false;
        this.leftBorder = null;
        this.rightBorder = null;
    }

    public int getLoopInfo() {
        return this.leftInset;
    }

    public int getPenaltyValue() {
        return this.rightInset;
    }

    /**
     * Builds the item list for this row from edge items, the engine's elements and break spans. It
     * also updates the minimum width and merges the flow state.
     */
    @Override
    public ArrayList collectItems(LayoutState flowState, int penaltyWeight) {
        ArrayList results = new ArrayList();
        this.availableWidth = flowState.getAvailableWidth();
        // A width kind other than 9 reserves the declared length. Otherwise the row falls back to
        // ensureWidth, and it warns first when the row is not auto-sized.
        if (this.createSpacer().getWidthSpec().resolve(this).getKind() != 9) {
            reserveSpace(this.createSpacer().getWidthSpec().resolve(this).getLength().getValue(this));
        } else {
            if (!this.createSpacer().isAutoSized()) {
                LayoutWarnings.forSource(this.createSpacer().getContext().getEvents()).reportAutoWidth(this,
                        this.createSpacer().getLocation());
            }
            ensureWidth();
        }

        int currentWidth = metrics.getTotalWidth(this);
        // Grows the reservation to the grid's total width only after resetState has cleared
        // firstPass.
        if (firstPass == false && currentWidth > getMinWidth()) {
            reserveSpace(currentWidth);
        }

        int remaining = availableWidth - getOccupiedWidth();
        // This check only reports overflow; the widths are left unchanged.
        if (getMinWidth() > remaining) {
            LayoutWarnings.forSource(this.createSpacer().getContext().getEvents()).reportOverflow(this,
                    this.createSpacer().getElementName(), getMinWidth(), flowState.getAvailableWidth(),
                    this.createSpacer().getLocation());
        }

        if (this.createSpacer().isAutoSized() == false && lastWidth == 0) {
            lastWidth = metrics.getUnitWidth(this);
        }

        if (!this.initialized) {
            // The left edge is added while initialized is false. Only the separate-borders branch
            // sets initialized, so without separate borders the left edge is added on every call.
            addLeftEdge(results, penaltyWeight);
        }

        if (this.createSpacer().hasSeparateBorders()) {
            addLeadingMarkers(results, !this.initialized);
            this.initialized = true;
            this.addLoopMarkers(flowState);
        }

        if (this.createSpacer().isAutoSized()) {
            // Slot widths are distributed before the main engine runs, so that engine sees the new
            // widths.
            this.layoutWithGuard(flowState, penaltyWeight);
        }

        // A new engine is made on each call. layout() uses this instance, so layout fails if
        // collectItems has not run since construction.
        this.engine = new MathEngine(this);
        LayoutState engineState = new LayoutState(0);
        engineState.setAvailableWidth(flowState.getAvailableWidth());
        // The available width is set before copyFrom, so anything copyFrom copies from flowState
        // overrides it.
        engineState.copyFrom(flowState);
        ArrayList rawElements = this.engine.computeElements(engineState, penaltyWeight);
        ItemIterator glyphIter = new ListItemIterator(rawElements);
        // Every element's path is transformed before the elements join the results.
        while (glyphIter.hasNext()) {
            LayoutElement2 entry = (LayoutElement2) glyphIter.next();
            transformPath(entry.getPath());
        }

        collectResults(rawElements, results);
        // With width kind 9 and separate borders, the minimum width becomes the grid's total
        // width.
        if (this.createSpacer().getWidthSpec().resolve(this).getKind() == 9 && this.createSpacer().hasSeparateBorders()) {
            setMinWidth(createBoundary().getTotalWidth(this));
        }

        // Static flow goes ahead of the engine's before-flow, and switch flow ahead of its
        // after-flow.
        flowState.mergeBefore(getStaticFlow());
        flowState.mergeBefore(engineState.getBefore());
        flowState.mergeAfter(getSwitchFlow());
        flowState.mergeAfter(engineState.getAfter());
        if (this.createSpacer().hasSeparateBorders()) {
            addTrailingMarkers(results, true);
        }

        addRightEdge(results, penaltyWeight);
        // The leading break span goes in at index 0 so it precedes every other item. A combined
        // value of 9 adds no span, and the same holds for the trailing span below.
        if (!flowState.isLeadingSuppressed()) {
            int leading = BreakResolver.combine(this.createSpacer().getBreakBefore(), engineState.getBreakBefore());
            if (leading != 9) {
                results.insertItem(0, new LineSpan(getDefaultFrame(), 0, -ItemNode.INFINITY, leading, flowState));
            }
        }

        int trailing = BreakResolver.combine(this.createSpacer().getBreakAfter(), engineState.getBreakAfter());
        if (trailing != 9) {
            results.addItem(new LineSpan(getDefaultFrame(), 0, -ItemNode.INFINITY, trailing, flowState));
        }

        setVisible(true);
        resetFlags();
        return results;
    }

    /**
     * Shares the available or declared width among the grid's slots. When the guard is acquired,
     * it sets each slot's width in "mpt"; when another layout owns the guard, it only sums slot
     * ranges into fs and the minimum width.
     */
    private void layoutWithGuard(LayoutState fs, int penaltyWeight) {
        LayoutGuard layoutGuard = this.createGuard();
        try {
            boolean isConstrained;
            int rowDepth = this.createBoundary().getCount();
            if (rowDepth == 0) {
                // Returning here still disposes the guard in the finally block.
                return;
            }

            isConstrained = this.createSpacer().getWidthSpec().resolve(this).getKind() != 9;
            int renderedWidth;
            if (isConstrained) {
                renderedWidth = this.createSpacer().getWidthSpec().resolve(this).getLength().getValue(this);
            } else {
                renderedWidth = fs.getAvailableWidth();
            }

            // The list this engine returns is not used here.
            this.engine = new MathEngine(this);
            LayoutState engineLayoutState = new LayoutState(0);
            engineLayoutState.setAvailableWidth(renderedWidth);
            engineLayoutState.copyFrom(fs);
            this.engine.computeElements(engineLayoutState, penaltyWeight);
            ArrayList slotSlots = new ArrayList();
            int totalSlotWidth = 0;
            if (layoutGuard.isAcquired()) {
                this.createBoundary().prepare(this);
                int naturalWidth = this.createBoundary().getFixedWidth(this);
                // When the declared width exceeds the grid's fixed width and the grid is not
                // resolved, the grid takes the width itself and per-slot distribution is skipped.
                if (isConstrained && !this.createBoundary().isResolved(this) && renderedWidth > naturalWidth) {
                    this.createBoundary().applyWidth(this, renderedWidth);
                    this.metrics = new RowGrid(this.createSpacer());
                    return;
                } else {
                    int upperBound = this.createBoundary().getExtraWidth(this, renderedWidth);
                    boolean explicitWidth = this.metrics.hasExplicitWidth(this);
                    // Spreads width through the grid only when the target exceeds the natural
                    // width plus the allowed extra and the grid has an explicit width.
                    if (renderedWidth > naturalWidth + upperBound && explicitWidth) {
                        this.metrics.distributeWidth(this, renderedWidth);
                    }

                    // From here, renderedWidth is the width left after fixed-width parts, and it
                    // is the pool that slots draw from.
                    renderedWidth -= this.createBoundary().getFixedWidth(this);
                    int sample = rowDepth;
                    // Slots are indexed from 1 to rowDepth inclusive.
                    for (int i = 1; i <= sample; ++i) {
                        PathRange mathSlot = this.createBoundary().getSlot(i);
                        // Slots with a non-zero absolute width keep that width and are left out of
                        // distribution.
                        if (mathSlot.getWidth().isAbsolute() && mathSlot.getWidth().getValue(this) != 0) {
                            continue;
                        }

                        // Example: 25% of a 400 pool gives 100. If the cached range has min 120,
                        // base becomes the cached opt, the upper value becomes max(cached max,
                        // base), and min comes from the cache. With no cache the range is (0, 100,
                        // 100).
                        PercentLength percentWidth = ValueConverter.cast(mathSlot.getWidth(), PercentLength.class);
                        if (percentWidth != null) {
                            int leadingWidth;
                            int baseWidth = leadingWidth = ValueConverter.toInt(percentWidth.getPercentage()
                                    / ValueConverter.toDouble(100.0F, 13)
                                    * ValueConverter.toDouble(renderedWidth, 9), 14);
                            int computedMax = 0;
                            BoxResult cachedWidth = mathSlot.getRange();
                            if (cachedWidth != null) {
                                if (cachedWidth.getMin() > baseWidth) {
                                    baseWidth = cachedWidth.getOpt();
                                }

                                leadingWidth = cachedWidth.getMax() > baseWidth ? cachedWidth.getMax() : baseWidth;
                                computedMax = cachedWidth.getMin();
                            }

                            mathSlot.setRange(BoxResult.ofRange(computedMax, baseWidth, leadingWidth));
                        }

                        BoxResult cachedWidth = mathSlot.getRange();
                        if (cachedWidth != null) {
                            boolean preSized = cachedWidth.isPreSized();
                            // A range that is not pre-sized with opt -1 gets an equal share of the
                            // engine state's available width; 4 slots over 400 give 100 each.
                            if (!preSized && cachedWidth.getOpt() == -1) {
                                int computedWidth = ValueConverter.toInt(1.0F / ValueConverter.toFloat(sample, 9)
                                        * ValueConverter.toFloat(engineLayoutState.getAvailableWidth(), 9), 13);
                                mathSlot.setRange(BoxResult.ofValue(computedWidth));
                            }

                            // Only slots with a range join the pool, and their opt values add up
                            // to totalSlotWidth.
                            slotSlots.addItem(mathSlot);
                            totalSlotWidth += mathSlot.getRange().getOpt();
                        } else if (mathSlot.defaultWidth == 0) {
                            mathSlot.setWidth(FixedLength.create(ValueConverter.toDouble(0, 9)));
                        }
                    }
                }
            } else {
                // Without the guard, slot minimums add into zeroWidthSlots and optimums into
                // totalGrowth; a missing range becomes the slot's default width.
                int zeroWidthSlots = 0;
                int totalGrowth = 0;
                int sampleLoop = rowDepth;

                for (int i = 1; i <= sampleLoop; ++i) {
                    PathRange mathSlotx = this.createBoundary().getSlot(i);
                    if (mathSlotx.getRange() == null) {
                        mathSlotx.setRange(BoxResult.ofValue(mathSlotx.defaultWidth));
                    }

                    zeroWidthSlots += mathSlotx.getRange().getMin();
                    totalGrowth += mathSlotx.getRange().getOpt();
                }

                if (this.createSpacer().getWidthSpec().resolve(this).getKind() != 9) {
                    // The minimum is the larger of the declared width and the summed minimums; for
                    // example, declared 300 with minimums of 350 gives 350. The optimum is raised
                    // to at least that.
                    int declaredWidth = MathHelper.max(
                            this.createSpacer().getWidthSpec().resolve(this).getLength().getValue(this), zeroWidthSlots);
                    if (totalGrowth < declaredWidth) {
                        totalGrowth = declaredWidth;
                    }

                    this.setMinWidth(declaredWidth);
                    fs.setRange(BoxResult.ofRange(declaredWidth, totalGrowth, totalGrowth));
                } else {
                    // With no declared width, the available width is used, then the grid's total
                    // if that is 0, but never less than the summed minimums.
                    if (renderedWidth == 0) {
                        renderedWidth = this.createBoundary().getTotalWidth(this);
                    }

                    if (zeroWidthSlots > renderedWidth) {
                        renderedWidth = zeroWidthSlots;
                    }

                    this.setMinWidth(renderedWidth);
                    fs.setRange(BoxResult.ofRange(zeroWidthSlots, renderedWidth, renderedWidth));
                }
            }

            boolean usePrimaryRatio;
            if (layoutGuard.isAcquired()) {
                usePrimaryRatio = renderedWidth > 0;
                double widthRatio = ValueConverter.toDouble(0, 9);
                if (usePrimaryRatio) {
                    // Scale factor is pool over summed optimums; a 300 pool over 400 gives 0.75.
                    widthRatio = ValueConverter.toDouble(renderedWidth, 9) / ValueConverter.toDouble(totalSlotWidth, 9);
                    if (widthRatio < 1.0) {
                        for (int index = 0; index < slotSlots.size(); ++index) {
                            PathRange prescribedSlot = (PathRange) slotSlots.get_Item(index);
                            BoxResult boxResult = prescribedSlot.getRange();
                            // When shrinking, slots with min equal to max take exactly that width
                            // and leave the pool. removeAt(index--) keeps the loop on the item
                            // that shifted into place, and the ratio is then recomputed for the
                            // slots that remain.
                            if (boxResult.getMin() == boxResult.getMax()) {
                                int prescribedWidth = boxResult.getMin();
                                prescribedSlot.setWidth(
                                        FixedLength.withUnit(ValueConverter.toDouble(prescribedWidth, 9), "mpt"));
                                renderedWidth -= prescribedWidth;
                                totalSlotWidth -= prescribedWidth;
                                slotSlots.removeAt(index--);
                            }
                        }

                        widthRatio = ValueConverter.toDouble(renderedWidth, 9)
                                / ValueConverter.toDouble(totalSlotWidth, 9);
                    }
                }

                for (PathRange slotPathRange : (Iterable<PathRange>) slotSlots) {
                    int resolvedWidth = 0;
                    boolean shouldAdjustRatio = false;
                    BoxResult boxResultx = slotPathRange.getRange();
                    if (usePrimaryRatio) {
                        // A ratio above 1 scales slots up only when the row has a declared width.
                        // When the pool falls short, each optimum is scaled down but clamped at
                        // its minimum; for example, opt 100 at 0.75 gives 75, or 90 if min is 90.
                        if (widthRatio > 1.0 && isConstrained) {
                            resolvedWidth = ValueConverter.toInt(
                                    ValueConverter.toDouble(boxResultx.getOpt(), 9) * widthRatio, 14);
                        } else if (renderedWidth < totalSlotWidth) {
                            resolvedWidth = ValueConverter.toInt(
                                    ValueConverter.toDouble(boxResultx.getOpt(), 9) * widthRatio, 14);
                            if (resolvedWidth < boxResultx.getMin()) {
                                resolvedWidth = boxResultx.getMin();
                                shouldAdjustRatio = true;
                            }
                        } else {
                            resolvedWidth = boxResultx.getOpt();
                        }
                    } else {
                        resolvedWidth = boxResultx.getOpt();
                    }

                    // Pool and total shrink per slot, so a recomputed ratio covers only the slots
                    // still to come; a clamp above takes its extra from them.
                    renderedWidth -= resolvedWidth;
                    totalSlotWidth -= boxResultx.getOpt();
                    if (shouldAdjustRatio) {
                        widthRatio = ValueConverter.toDouble(renderedWidth, 9)
                                / ValueConverter.toDouble(totalSlotWidth, 9);
                    }

                    int occupiedWidth = this.getOccupiedWidth();
                    // With a negative occupied width, an unconstrained slot is capped at the
                    // available width. Otherwise, below ratio 1, the occupied width is added to
                    // the slot width.
                    if (occupiedWidth < 0) {
                        int fallbackLimit = fs.getAvailableWidth();
                        if (resolvedWidth > fallbackLimit && !isConstrained) {
                            resolvedWidth = fallbackLimit;
                        }

                        slotPathRange.setWidth(FixedLength.withUnit(ValueConverter.toDouble(resolvedWidth, 9), "mpt"));
                    } else if (widthRatio > 1.0) {
                        slotPathRange.setWidth(FixedLength.withUnit(ValueConverter.toDouble(resolvedWidth, 9), "mpt"));
                    } else {
                        slotPathRange.setWidth(
                                FixedLength.withUnit(ValueConverter.toDouble(resolvedWidth + occupiedWidth, 9), "mpt"));
                    }
                }
            }

            // Rebuilt so the grid reflects the widths just written to the slots.
            this.metrics = new RowGrid(this.createSpacer());
        } finally {
            if (layoutGuard != null) {
                // A guard that was acquired clears the static owner here, even after an early
                // return or an exception. A guard that was not acquired leaves the other layout's
                // ownership alone.
                layoutGuard.dispose();
            }
        }
    }

    @Override
    protected LayoutCallback getDefaultFrame() {
        // Made once at position 0 and reused for every break span.
        if (defaultSink == null) {
            defaultSink = new Slot(this, 0);
        }
        return defaultSink;
    }

    /**
     * Merges the box into layoutBox at once, so applyBounds must already have made it. The entry
     * is queued until layout knows the row height.
     */
    public void addPending(PathRange mathSlot, BlockBounds box, int j) {
        this.mergeBox(box);
        if (this.pendingItems == null) {
            this.pendingItems = new ArrayList();
        }
        this.pendingItems.addItem(new PendingItem(mathSlot, box, j));
    }

    /**
     * Fixes the bounds, optionally centers the row, renders the engine, and writes queued slot
     * entries and border and break instructions into layoutBox. It then discards the box.
     */
    @Override
    public void layout(LayoutIterator cl, LayoutState fs) {
        this.applyBounds(null);
        this.applyOptions();
        if (fs.getSpaceAdjust() != 0) {
            this.addSpacing(0.0, BoxResult.ofValue(fs.getSpaceAdjust()));
        }

        // When both spacing ends are BoundsShapeRecord, the row is centered. With a 500 content
        // area and a 300 row, each side gets 100; a negative result becomes 0.
        if (ValueConverter.isInstanceOf(this.createSpacer().getSpacing().startSpec, BoundsShapeRecord.class)
                && ValueConverter.isInstanceOf(this.createSpacer().getSpacing().endSpec, BoundsShapeRecord.class)) {
            int xPos;
            if (this.createSpacer().getWidthSpec().resolve(this).getKind() == 9) {
                xPos = this.createBoundary().getTotalWidth(this);
            } else {
                xPos = this.getMinWidth();
            }

            xPos = (this.getContentAreaWidth() - xPos) / 2;
            if (xPos < 0) {
                xPos = 0;
            }

            FixedLength position = FixedLength.create(ValueConverter.toDouble(xPos, 9));
            ((CompoundLength) this.createSpacer().getSpacing().currentChild).setComponent(
                    this.createSpacer().getSpacing().startSpec, position);
            ((CompoundLength) this.createSpacer().getSpacing().childCursor).setComponent(
                    this.createSpacer().getSpacing().endSpec, position);
            // Re-read because the spacing components were just replaced.
            this.contentWidth = this.createSpacer().getSpacing().currentChild.getValue(this);
            this.paddingWidth = this.createSpacer().getSpacing().childCursor.getValue(this);
        }

        int maxWidth = this.createSpacer().getSpacing().currentChild.getValue(this);
        LayoutState engineLayoutState = new LayoutState(0);
        engineLayoutState.setAvailableWidth(this.getMinWidth());
        this.engine.setOffset(maxWidth);
        this.engine.render(cl, engineLayoutState);
        // The rendered height becomes the box height, and every pending entry uses it.
        int pending = 0 + this.engine.getHeight();
        this.layoutBox.setHeight(pending);
        if (this.pendingItems != null) {
            ItemIterator pendingVisitor = new ListItemIterator(this.pendingItems);
            while (pendingVisitor.hasNext()) {
                PendingItem pendingItem = (PendingItem) pendingVisitor.next();
                // Each entry is shifted left by its box's start offset and sized to its slot's
                // width.
                InstructionEmitter.writeCodeEntry(pendingItem.box, pendingItem.item.getProperties(), this,
                        pendingItem.indent, -pendingItem.box.getStartOffset(),
                        pendingItem.item.getWidth().getValue(this), pending);
            }
            this.pendingItems.clear();
        }

        // Top and bottom, then left and right edges are suppressed according to the flags that the
        // edge callbacks set.
        if (this.createSpacer().hasSeparateBorders()) {
            InstructionEmitter.writeOperandRefsExcept(this.layoutBox, this.createSpacer().getBorderProperties(),
                    this.hideTop, this.hideBottom, false, false, this);
            InstructionEmitter.writeKeywordCounts(this.layoutBox, this.createSpacer().getBorderProperties(),
                    this.hideLeft, this.hideRight, false, false, this);
        }

        InstructionEmitter.writeCodeEntryWithOffsets(this.layoutBox, this.createSpacer().getBorderProperties(), this);
        InstructionEmitter.writeStackSizes(this.layoutBox, this.createSpacer().getBorderProperties(),
                this.contentWidth, this.paddingWidth, this);
        InstructionEmitter.writeNoop(this.layoutBox,
                this.createSpacer().getBreakBefore(),
                this.createSpacer().getBreakAfter());
        InstructionEmitter.writeThrowWhile(this.layoutBox, fs.getAdjustment(), this.leftBorder,
                this.rightBorder);
        this.flushPending();
        resetFlags();
        // Clearing the box makes the next applyBounds create a new box registered with the parent.
        this.layoutBox = null;
        this.importProperties();
    }

    /**
     * The argument is ignored. The box is created once per pass, registered with the parent,
     * tagged with the element id, and given the minimum width.
     */
    @Override
    public Bounds applyBounds(Bounds bounds) {
        if (this.layoutBox == null) {
            this.layoutBox = new BlockBounds();
            parentNode.applyBounds(this.layoutBox);
            InstructionEmitter.writeTryName(this.layoutBox, this.createSpacer().getId());
            this.layoutBox.setWidth(this.getMinWidth());
            this.setPending(this.layoutBox);
        }

        return this.layoutBox;
    }

    @Override
    public void setBounds(Bounds bounds) {
        // Children that arrive while no box exists are dropped.
        if (this.layoutBox != null) {
            this.layoutBox.addChild((BlockBounds) bounds);
        }
    }

    public void mergeBox(BlockBounds box) {
        this.layoutBox.merge(box);
    }

    @Override
    public int applyDelta(int nature, ItemNode delta) {
        return 0;
    }

    @Override
    public void resetDelta(ScaledPaint fs) {
    }

    @Override
    public LayoutRule getReturnRule() {
        return this.createSpacer().getReturnConstraint();
    }

    @Override
    public LayoutRule getStaticRule() {
        return this.createSpacer().getStaticConstraint();
    }

    @Override
    public LayoutRule getSwitchRule() {
        return this.createSpacer().getSwitchConstraint();
    }

    @Override
    public boolean isAutoLayout() {
        return this.createSpacer().isAutoSized();
    }

    /**
     * Answers width queries. For a slot of this element, query 5 gives the minimum width and query
     * 11 gives the engine's value for flexible slots in an auto-laid-out row (0 if absent), else
     * lastWidth; other queries give 0. Outside this element, only query 11 is handled here.
     */
    @Override
    public int resolveBaseValue(int p11, LayoutContext context) {
        if (ValueConverter.isInstanceOf(context, PathRange.class) && context.getParent() == this.getElement()) {
            switch (p11) {
                case 5:
                    return this.getMinWidth();
                case 11:
                    if (this.engine != null && this.isAutoLayout() && ((PathRange) context).isFlexible()) {
                        Object widthObj = this.engine.lookup(context);
                        return widthObj == null ? 0 : ValueConverter.requireNotNull(widthObj, int.class).intValue();
                    }

                    return ValueConverter.toInt(this.lastWidth, 14);
            }

            return 0;
        } else {
            switch (p11) {
                case 11:
                    return ValueConverter.toInt(this.lastWidth, 14);
                default:
                    return super.resolveBaseValue(p11, context);
            }
        }
    }

    @Override
    public void applyEdgeSpace(BorderSide side, BoxResult border) {
        // START goes to the left result, and every other side goes to the right.
        if (BorderSide.START == side) {
            this.leftBorder = border;
        } else {
            this.rightBorder = border;
        }
    }

    @Override
    public void applyBorderEdge(BorderSide side, BoxResult width) {
        // A non-null width leaves the flags as they are. A null width on START hides the top edge,
        // and on any other side the bottom edge.
        if (width == null) {
            if (BorderSide.START == side) {
                this.hideTop = true;
            } else {
                this.hideBottom = true;
            }
        }
    }

    @Override
    public void applyPaddingEdge(BorderSide side, BoxResult width) {
        // Works like applyBorderEdge but for the left and right flags.
        if (width == null) {
            if (BorderSide.START == side) {
                this.hideLeft = true;
            } else {
                this.hideRight = true;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.layoutBox = null;
        // Resetting lastWidth lets the next collectItems capture it again.
        this.lastWidth = 0.0;
    }

    private LayoutGuard createGuard() {
        return new LayoutGuard(this);
    }
}
