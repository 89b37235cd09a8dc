/*
 * Lays out a table row as a flow box whose style is a type-2 builder placed at the anchor given to
 * createAnchor. layout builds that style and reads every callback from the iterator. It queues
 * factory inner callbacks and marker callbacks in arrival order. Once the iterator is exhausted,
 * it lays out the queued nodes between a pair of markers and drops the style. The row reports
 * BorderMode.NONE for both flows.
 */
package com.aspose.engine.layout.table;

import com.aspose.engine.ArrayItemIterator;
import com.aspose.engine.model.format.GuideValue;
import com.aspose.engine.model.format.RowSource;
import com.aspose.engine.model.format.ShapeHandle;
import com.aspose.engine.model.style.StyleRule;
import com.aspose.engine.format.StyleBuilder;
import com.aspose.p6a2feef8.pafdec700.BorderMode;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.CallbackFactory;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutMarker;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.FlowBox;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
/// Layout node for a row source that lays out its child nodes and markers.
/// </summary>
public class TableRowLayout extends FlowBox {
    /**
     * Built on the first applyBounds and set to null at the end of layout, so each pass gets a new
     * style.
     */
    private StyleBuilder cellBorder;
    /**
     * Passed to setLayout only when the style is built, so createAnchor must run before that to
     * take effect on the current style.
     */
    private int anchor;
    private int cellPadding;

    /**
     * Builds a row layout around the supplied source.
     *
     * @param owner the source object
     */
    public TableRowLayout(GuideValue owner) {
        super(owner);
    }

    /**
     * Builds a row layout around the supplied source.
     *
     * @param inner the source object
     */
    public TableRowLayout(ShapeHandle inner) {
        super(inner);
    }

    /**
     * @return the cast source
     */
    public RowSource createSpacer() {
        return (RowSource) source;
    }

    public void createAnchor(int value) {
        anchor = value;
    }

    /**
     * Lays out the child nodes and markers reached through the iterator.
     *
     * @param collector the collector
     * @param bound the bound
     */
    @Override
    public void layout(LayoutIterator collector, LayoutState bound) {
        // Creates the row style before any child runs so later applyBounds calls on this row
        // return the same builder.
        applyBounds(null);
        beginLayout();
        LayoutState rec = new LayoutState(0);
        LayoutNode carrier = null;
        LayoutNode payload = null;
        LayoutCallback context = null;
        LayoutCallback inner = null;
        ArrayList children = new ArrayList();

        while (true) {
            LayoutCallback observed;
            // Null entries are skipped; the inner loop leaves only with a non-null callback or,
            // once the iterator is empty, finishes the whole layout and returns.
            do {
                if (!collector.hasNext()) {
                    applyMarkers(true, isNewBreakPoint(context), isLastPosition(inner));
                    LayoutIterator nodes = new LayoutIterator(new ArrayItemIterator(children));

                    LayoutNode node;
                    // Each node gets the shared iterator, so it can consume following queued items
                    // itself.
                    while ((node = nodes.nextItem()) != null) {
                        rec.setFlag(32, node == carrier);
                        rec.setFlag(128, node == payload);
                        rec.setFlags(bound.getState());
                        rec.setLevel(bound.getOptions());
                        node.layout(nodes, rec);
                    }

                    applyMarkers(false, isNewBreakPoint(context), isLastPosition(inner));
                    flushPending();
                    cellBorder = null;
                    cancelLayout(inner);
                    return;
                }

                observed = (LayoutCallback) collector.next();
            } while (observed == null);

            // context tracks the first and inner the last callback with a non-negative level; both
            // feed the markers and cancelLayout.
            if (observed.getLevel() >= 0) {
                if (context == null) {
                    context = observed;
                }

                inner = observed;
            }

            // Unlike the cell, factory callbacks are queued whatever their owner; carrier keeps
            // the owner of the first and payload of the last. Marker callbacks are queued
            // themselves, and any other callback only affects context and inner.
            if (ValueConverter.isInstanceOf(observed, CallbackFactory.class)) {
                children.addItem(observed.getInner());
                payload = observed.getInner().getOwner();
                if (carrier == null) {
                    carrier = payload;
                }
            } else if (ValueConverter.isInstanceOf(observed, LayoutMarker.class)) {
                children.addItem(observed);
            }
        }
    }

    /**
     * Creates the row style on first use.
     *
     * @param stream the stream
     * @return the row style
     */
    @Override
    public com.aspose.engine.format.Bounds applyBounds(com.aspose.engine.format.Bounds stream) {
        if (cellBorder == null) {
            // The width is first set to cellPadding, then replaced by the height that the parent's
            // applyBounds returns for this builder.
            cellBorder = new StyleBuilder();
            cellBorder.setType(2);
            cellBorder.setLayout(anchor, false, false);
            cellBorder.setWidth(cellPadding);
            InstructionEmitter.writeTryName(cellBorder, createSpacer().getCellFlag());
            int height = parentNode.applyBounds(cellBorder).getHeight();
            cellBorder.setWidth(height);
            setPending(cellBorder);
        }

        return cellBorder;
    }

    /**
     * @see #applyBounds(com.aspose.engine.format.Bounds)
     *
     * @param stream the stream
     */
    @Override
    public void setBounds(com.aspose.engine.format.Bounds stream) {
        // Ignored when no style exists; an argument that is not a StyleBuilder fails the cast.
        if (cellBorder != null) {
            cellBorder.mergeFrom((StyleBuilder) stream);
        }

    }

    @Override
    public StyleRule getReturnRule() {
        return createSpacer().getStrictfpRule();
    }

    @Override
    public BorderMode getSwitchFlow() {
        return BorderMode.NONE;
    }

    @Override
    public BorderMode getStaticFlow() {
        return BorderMode.NONE;
    }
}
