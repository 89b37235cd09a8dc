/*
 * Lays out one table cell as a flow box that also records border decisions. collectItems clears
 * the border fields and adds top and bottom border spacers to the items from the base class. The
 * BorderHolder methods store per-side values and null-side flags. applyBounds reads those flags
 * when it first builds the cell style. layout builds that style and queues the inner callbacks
 * owned by other nodes, then lays each one out with a fresh state. It then writes the end-side
 * values and clears the style and border fields.
 */
package com.aspose.engine.layout.table;

import com.aspose.engine.ArrayItemIterator;
import com.aspose.engine.model.format.TableCellSource;
import com.aspose.engine.model.style.StyleRule;
import com.aspose.engine.format.StyleBuilder;
import com.aspose.p6a2feef8.pafdec700.BorderHolder;
import com.aspose.p6a2feef8.pafdec700.CellSpacer;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.CallbackFactory;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.BorderSide;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.FlowBox;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
/// Layout node for a cell source that records border state while laying out its children.
/// </summary>
public class TableCellLayout extends FlowBox implements BorderHolder {
    /**
     * Built lazily by applyBounds and registered through setPending; set to null at the end of
     * layout so the next pass builds a new one.
     */
    private StyleBuilder cellStyle;
    /**
     * startStyle and rightBorder are set by markBorderAbsent, topBorder and bottomBorder by
     * markBorderEmpty, each only for a null value; applyBounds passes them into the style and
     * createBoundary clears them.
     */
    private boolean startStyle;
    private boolean rightBorder;
    private boolean topBorder;
    private boolean bottomBorder;
    /**
     * Values from setBorderStyle, leftBorder for START and rightNone for any other side, handed to
     * writeThrowWhile at the end of layout; null until set.
     */
    private com.aspose.engine.units.BoxResult leftBorder;
    private com.aspose.engine.units.BoxResult rightNone;
    /**
     * Builds a cell layout around the supplied source.
     *
     * @param owner the source object
     */
    public TableCellLayout(TableCellSource owner) {
        super(owner);
    }

    /**
     * @return the cast source
     */
    protected TableCellSource createSpacer() {
        // Every rule, flag and border lookup in this class goes through this cast of the inherited
        // source.
        return (TableCellSource) source;
    }

    @Override
    public void resetState() {
        // Attaches the cell's start and end style rules to this node and keeps the results as the
        // content and padding widths.
        contentWidth = createSpacer().getStyleRules().startRule.attach(this);
        paddingWidth = createSpacer().getStyleRules().endRule.attach(this);
    }

    private void createBoundary() {
        // Clears all six border fields so values from a previous pass cannot reach the next style
        // or writeThrowWhile.
        startStyle = rightBorder = topBorder = bottomBorder = false;
        leftBorder = rightNone = null;
    }

    @Override
    public ArrayList collectItems(LayoutState state, int index) {
        createBoundary();
        ArrayList entries = super.collectItems(state, index);
        // A zero width adds no spacer; for example, a top width of 2 and a bottom width of 0 add
        // only the top entry.
        int borderWidth = createSpacer().getBorderTop().getWidth();
        if (borderWidth != 0) {
            CellSpacer.addTop(entries, borderWidth);
        }

        borderWidth = createSpacer().getBorderBottom().getWidth();
        if (borderWidth != 0) {
            CellSpacer.addBottom(entries, borderWidth);
        }

        return entries;
    }

    /**
     * Lays out the child nodes reached through the callbacks of the iterator.
     *
     * @param items the items
     * @param state the state
     */
    @Override
    public void layout(LayoutIterator items, LayoutState state) {
        // Builds the cell style before any child runs; the argument is ignored, so any later
        // applyBounds call on this cell returns the same builder.
        applyBounds(null);
        // Only a positive limit is converted and applied; zero or a negative limit leaves the
        // options as they are.
        if (state.getLimit() > 0) {
            applyOptions(0.0, com.aspose.engine.units.BoxResult.fromCode(state.getLimit()));
        }

        beginLayout();
        LayoutState writer = new LayoutState(0);
        LayoutNode handler = null;
        LayoutNode cleaner = null;
        LayoutCallback context = null;
        LayoutCallback next = null;
        ArrayList processedCollector = new ArrayList();

        // context becomes the first callback with a non-negative level and next the last one;
        // together they decide the break markers and what cancelLayout receives.
        while (items.hasNext()) {
            LayoutCallback callback = (LayoutCallback) items.next();
            if (callback.getLevel() >= 0) {
                if (context == null) {
                    context = callback;
                }

                next = callback;
            }

            // Inner callbacks that are null or owned by this cell are skipped; handler keeps the
            // owner of the first queued one and cleaner the owner of the last.
            if (ValueConverter.isInstanceOf(callback, CallbackFactory.class) && callback.getInner() != null && callback.getInner().getOwner() != this) {
                processedCollector.addItem(callback.getInner());
                cleaner = callback.getInner().getOwner();
                if (handler == null) {
                    handler = cleaner;
                }
            }
        }

        // Markers bracket the child layout: true before the children, false after, both using the
        // same first and last callbacks.
        applyMarkers(true, isNewBreakPoint(context), isLastPosition(next));
        LayoutIterator callbackList = new LayoutIterator(new ArrayItemIterator(processedCollector));

        LayoutNode owner;
        while ((owner = callbackList.nextItem()) != null) {
            // The reused state is refreshed from the caller's flags first, then flag 32 marks the
            // first queued owner and flag 128 the last; with a single owner both are set.
            writer.setFlags(state.getState());
            writer.setFlag(32, owner == handler);
            writer.setFlag(128, owner == cleaner);
            writer.setLevel(state.getOptions());
            // Each child gets the shared iterator, so it can consume following queued items itself
            // before the loop resumes.
            owner.layout(callbackList, writer);
        }

        applyMarkers(false, isNewBreakPoint(context), isLastPosition(next));
        InstructionEmitter.writeCodeEntryWithOffsets(cellStyle, createSpacer().getRuleSet(), this);
        InstructionEmitter.writeThrowWhile(cellStyle, state.getState(), leftBorder, rightNone);
        flushPending();
        // Dropping the style and clearing the border fields makes the next layout rebuild the
        // style from new border decisions.
        cellStyle = null;
        createBoundary();
        cancelLayout(next);
    }

    /**
     * Creates the cell style on first use.
     *
     * @param reader the reader
     * @return the cell style
     */
    @Override
    public com.aspose.engine.format.Bounds applyBounds(com.aspose.engine.format.Bounds reader) {
        // The parent styles the builder first, then flags and rules are written; the width is
        // available minus occupied width, e.g. 500 minus 120 gives 380.
        if (cellStyle == null) {
            cellStyle = new StyleBuilder();
            parentNode.applyBounds(cellStyle);
            InstructionEmitter.writeTryName(cellStyle, createSpacer().getCellFlag());
            InstructionEmitter.writeOperandRefsExcept(cellStyle, createSpacer().getRuleSet(), startStyle, rightBorder, false, false, this);
            InstructionEmitter.writeKeywordCounts(cellStyle, createSpacer().getRuleSet(), topBorder, bottomBorder, false, false, this);
            InstructionEmitter.writeStackSizesFromInstruction(cellStyle, createSpacer().getRuleSet(), createSpacer().getStyleRules(), this);
            InstructionEmitter.writeNoop(cellStyle, createSpacer().getInstanceofRule(), createSpacer().getImplementsRule());
            int width = availableWidth - getOccupiedWidth();
            cellStyle.setWidth(width);
            setPending(cellStyle);
        }

        return cellStyle;
    }

    /**
     * @see #applyBounds(com.aspose.engine.format.Bounds)
     *
     * @param style the style
     */
    @Override
    public void setBounds(com.aspose.engine.format.Bounds style) {
        // Ignored before applyBounds or after layout has cleared the style; an argument that is
        // not a StyleBuilder fails the cast.
        if (cellStyle != null) {
            cellStyle.mergeFrom((StyleBuilder) style);
        }

    }

    @Override
    public StyleRule getReturnRule() {
        return createSpacer().getTransientRule();
    }

    @Override
    public StyleRule getStaticRule() {
        return createSpacer().getProtectedRule();
    }

    @Override
    public StyleRule getSwitchRule() {
        return createSpacer().getInterfaceRule();
    }

    /**
     * Stores the value for the start side or, for any other side, the end side.
     *
     * @param index the side
     * @param border the value
     */
    @Override
    public void setBorderStyle(BorderSide index, com.aspose.engine.units.BoxResult border) {
        // Any side other than START, including null, is stored in rightNone.
        if (BorderSide.START == index) {
            leftBorder = border;
        } else {
            rightNone = border;
        }

    }

    @Override
    public void markBorderAbsent(BorderSide side, com.aspose.engine.units.BoxResult border) {
        // A non-null value changes nothing, so a flag once set stays set until createBoundary
        // runs.
        if (border == null) {
            if (BorderSide.START == side) {
                startStyle = true;
            } else {
                rightBorder = true;
            }
        }

    }

    @Override
    public void markBorderEmpty(BorderSide side, com.aspose.engine.units.BoxResult border) {
        // Same rule as markBorderAbsent, but for the pair that applyBounds passes to
        // writeKeywordCounts.
        if (border == null) {
            if (BorderSide.START == side) {
                topBorder = true;
            } else {
                bottomBorder = true;
            }
        }

    }
}
