package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.ArrayItemIterator;
import com.aspose.engine.ItemIterator;
import com.aspose.markup.dom.LayoutContext;
import com.aspose.engine.model.style.NodeStyle;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.CallbackFactory;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.engine.util.ListUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
/// Abstract layout manager that passes item lists on to the flow handlers
/// found one level deeper in each item's callback chain.
/// </summary>
public abstract class CompositeNode extends com.aspose.p6a2feef8.pafdec700.LayoutManager implements FlowNodeHandler {
    private com.aspose.engine.format.Bounds borderStyle;
    protected com.aspose.engine.units.BoxResult displayMode;
    protected LayoutState breakState;

    /**
     * Creates an empty composite node shell.
     *
     * @param context the layout context passed to the base manager
     */
    protected CompositeNode(LayoutContext context) {
        super(context);
        // Starts at NONE, which is also what defaultDisplay returns unless a subclass overrides
        // it.
        this.displayMode = com.aspose.engine.units.BoxResult.NONE;
    }

    /**
     * Sets the iterator over the child items.
     *
     * @param iterator iterator over the child items
     */
    public void setChildCursor(ItemIterator iterator) {
        this.childCursor = iterator;
    }

    /**
     * Override to supply a display value.
     *
     * @param inline first flag
     * @param block  second flag
     * @return {@link com.aspose.engine.units.BoxResult#NONE} unless overridden
     */
    protected com.aspose.engine.units.BoxResult defaultDisplay(boolean inline, boolean block) {
        return com.aspose.engine.units.BoxResult.NONE;
    }

    /**
     * @return parent node count or zero when there is no parent
     */
    @Override
    public int getCount() {
        LayoutNode parent = getParent();
        // A node without a parent reports zero instead of failing.
        return (parent != null) ? parent.getCount() : 0;
    }

    /**
     * @param repeatable flag supplied by the caller
     * @return <c>false</c> unless overridden
     */
    protected boolean canSplit(boolean repeatable) {
        return false;
    }

    /**
     * @param repeatable flag supplied by the caller
     * @return <c>false</c> unless overridden
     */
    protected boolean canBreak(boolean repeatable) {
        return false;
    }

    /**
     * @return <c>null</c> unless overridden
     */
    protected NodeStyle getMeasure() {
        return null;
    }

    /**
     * @return <c>null</c> unless overridden
     */
    protected NodeStyle getSizeInfo() {
        return null;
    }

    /**
     * Returns the stored border information.
     *
     * @return the stored value or null
     */
    protected com.aspose.engine.format.Bounds getBorderStyle() {
        return borderStyle;
    }

    /**
     * Stores the border information.
     *
     * @param value value to keep
     */
    protected void setBorderStyle(com.aspose.engine.format.Bounds value) {
        this.borderStyle = value;
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param repeatable first flag
     * @param zIndex  second flag
     */
    protected void onLayoutChanged(boolean repeatable, boolean zIndex) {
    }

    /**
     * Stores the break state.
     *
     * @param value the state to keep
     */
    protected void setBreakState(LayoutState value) {
        breakState = value;
    }

    /**
     * Returns the stored break state.
     *
     * @return last stored break state
     */
    protected LayoutState getBreakState() {
        return breakState;
    }

    /**
     * Adds a spacing item to the supplied builder when the offset, adjusted by
     * the growth or shrink share, is not zero.
     *
     * @param merge builder receiving the spacing item
     * @param op     spacing definition
     * @param relX      positive to apply growth, negative to apply shrink
     */
    protected void applySpacing(com.aspose.engine.format.Bounds merge,
                                com.aspose.engine.units.BoxResult op, double relX) {
        // A null spacing definition adds nothing to the builder.
        if (op != null) {
            int num = op.getOffset();
            // The sign of relX picks growth or shrink, and zero keeps the plain offset. For
            // example, offset 4, growth 10 and relX 0.5 give 4 + 5 = 9. Offset 4, shrink 2 and
            // relX -1 give 4 - 2 = 2.
            if (relX > 0.0) {
                num += ValueConverter.ToInt(ValueConverter.ToDouble(op.getGrowth(), 9) * relX, 14);
            } else if (relX < 0.0) {
                num += ValueConverter.ToInt(ValueConverter.ToDouble(op.getShrink(), 9) * relX, 14);
            }

            // A net width of zero adds no spacing item, so the builder never receives an empty
            // gap.
            if (num != 0) {
                com.aspose.engine.format.layout2.SpacingItem gap = new com.aspose.engine.format.layout2.SpacingItem();
                gap.setWidth(num);
                int pos = merge.getIndex();
                // The builder's index is copied only when it is non-negative; otherwise the gap
                // keeps its own index.
                if (pos >= 0) {
                    gap.setIndex(pos);
                }

                merge.addItem(gap);
            }
        }
    }

    /**
     * @see #processListFrom(ArrayList, int)
     *
     * @param list the item list.
     * @return the processed item list.
     */
    @Override
    public ArrayList processList(ArrayList list) {
        return processListFrom(list, 0);
    }

    /**
     * Lets the handler at the next depth of the last item process the list and
     * relabels the returned items that do not belong to this node.
     *
     * @param list the item list.
     * @param depth current depth in the callback chain
     * @return the processed item list.
     */
    @Override
    public ArrayList processListFrom(ArrayList list, int depth) {
        // The cursor starts at the end, so previous() returns the last item. That last item alone
        // decides which handler receives the whole list.
        ArrayItemIterator cursor = new ArrayItemIterator(list, list.size());
        ItemNode lastEntry = (ItemNode) cursor.previous();
        // Lookups below use the next level of the callback chain, and depth - 1 refers back to
        // this node's own level.
        ++depth;
        LayoutCallback context = lastEntry.getContext();
        FlowNodeHandler exit = (context == null) ? null : (FlowNodeHandler) context.getChildAt(depth);
        if (exit == null) {
            // With no handler at the next level, the list comes back unchanged and nothing is
            // relabelled.
            return list;
        } else {
            ArrayList items = exit.processListFrom(list, depth);
            ItemIterator node = new ArrayItemIterator(items);

            while (node.hasNext()) {
                ItemNode callback = (ItemNode) node.next();
                context = callback.getContext();
                FlowNodeHandler handler = (context == null) ? null : (FlowNodeHandler) context.getChildAt(depth - 1);
                // Items whose handler at this level is already this node keep their path. All
                // others are wrapped in a CallbackFactory for this node.
                if (handler != this) {
                    callback.setPath(transformPath(new CallbackFactory(this, callback.getContext())));
                }
            }

            return items;
        }
    }

    /**
     * Delegates text extraction to the owner of the inner callback.
     *
     * @param callback layout callback
     * @return extracted text.
     */
    @Override
    public String renderText(LayoutCallback callback) {
        // The owner of the inner callback must be a FlowNodeHandler, or the cast throws
        // ClassCastException.
        LayoutCallback ctx = callback.getInner();
        return ((FlowNodeHandler) ctx.getOwner()).renderText(ctx);
    }

    /**
     * Delegates rendering to the owner of the inner callback.
     *
     * @param callback the layout callback.
     * @param output the output cursor.
     */
    @Override
    public void renderTo(LayoutCallback callback, OffsetCursor output) {
        LayoutCallback ctx = callback.getInner();
        ((FlowNodeHandler) ctx.getOwner()).renderTo(ctx, output);
    }

    /**
     * @see #containsAny(ArrayList, int)
     * @param list the item list.
     * @return the result of {@link #containsAny(ArrayList, int)} at depth zero.
     */
    @Override
    public boolean hasContent(ArrayList list) {
        return containsAny(list, 0);
    }

    /**
     * Splits the list into runs that share a handler at the next depth, asks
     * each of those handlers in turn and ORs the results. Runs whose handler
     * is this node are skipped.
     *
     * @param list the item list.
     * @param depth current depth in the callback chain.
     * @return <c>true</c> when any handler returned <c>true</c>.
     */
    @Override
    public boolean containsAny(ArrayList list, int depth) {
        ItemIterator posReader = new ArrayItemIterator(list);
        // The list is grouped into consecutive runs that share the same handler at this deeper
        // level.
        ++depth;
        FlowNodeHandler prevNext = null;
        FlowNodeHandler next = null;
        int cache = 0;
        boolean result = false;

        while (posReader.hasNext()) {
            LayoutCallback context = ((ItemNode) posReader.next()).getContext();
            next = (context == null) ? null : (FlowNodeHandler) context.getChildAt(depth);
            // The first item seeds the run handler. A null handler is also replaced by the next
            // item's handler.
            if (prevNext == null) {
                prevNext = next;
            }

            // A run closes when the handler changes or when the last item has been read.
            if (next != prevNext || !posReader.hasNext()) {
                // Runs handled by this node are not asked. The cache is not advanced, so the next
                // range handed out still starts where the skipped run began.
                if (prevNext == this || next == this) {
                    prevNext = next;
                } else if (posReader.hasNext()) {
                    // The call comes before "|| result", so every handler is asked even after an
                    // earlier one returned true.
                    result = prevNext.containsAny(list.getRange(cache, posReader.getIndex() - cache), depth) || result;
                    prevNext = next;
                    cache = posReader.getIndex();
                } else if (next == prevNext) {
                    // The last item continued the current run, so that run extends to the end of
                    // the list.
                    result = prevNext != null && prevNext.containsAny(list.getRange(cache, list.size() - cache), depth) || result;
                } else {
                    // The last item started a new run, so the previous run and that final run are
                    // asked separately.
                    result = prevNext.containsAny(list.getRange(cache, posReader.getIndex() - cache), depth) || result;
                    if (next != null) {
                        result = next.containsAny(list.getRange(posReader.getIndex(), list.size() - posReader.getIndex()), depth) || result;
                    }
                }
            }
        }

        return result;
    }

    /**
     * @see #layoutRange(ArrayList, int, int)
     *
     * @param list the item list.
     * @param pass value passed on to the handlers.
     * @return the resulting items.
     */
    @Override
    public ArrayList splitItems(ArrayList list, int pass) {
        return layoutRange(list, pass, 0);
    }

    /**
     * Splits the list into runs that share a handler at the next depth, lets
     * each handler process its run and relabels every returned item.
     *
     * @param list the item list.
     * @param pass value passed on to the handlers.
     * @param depth current depth in the callback chain.
     * @return the resulting items.
     */
    @Override
    public ArrayList layoutRange(ArrayList list, int pass, int depth) {
        ItemIterator posReader = new ArrayItemIterator(list);
        ++depth;
        ArrayList items = new ArrayList();
        ArrayList recursiveCheckList = new ArrayList();
        FlowNodeHandler prev = null;
        FlowNodeHandler value = null;
        int cache = 0;

        while (posReader.hasNext()) {
            LayoutCallback context = ((ItemNode) posReader.next()).getContext();
            value = (context == null) ? null : (FlowNodeHandler) context.getChildAt(depth);
            if (prev == null) {
                prev = value;
            }

            // Run boundaries follow containsAny, but runs belonging to this node are passed on
            // here rather than skipped.
            if (value != prev || !posReader.hasNext()) {
                if (posReader.hasNext()) {
                    ListUtil.appendAll(items, prev.layoutRange(list.getRange(cache, posReader.getIndex() - cache), pass, depth));
                    prev = value;
                    cache = posReader.getIndex();
                } else if (value == prev) {
                    ListUtil.appendAll(items, prev.layoutRange(list.getRange(cache, list.size() - cache), pass, depth));
                } else {
                    ListUtil.appendAll(items, prev.layoutRange(list.getRange(cache, posReader.getIndex() - cache), pass, depth));
                    if (value != null) {
                        ListUtil.appendAll(items, value.layoutRange(list.getRange(posReader.getIndex(), list.size() - posReader.getIndex()), pass, depth));
                    }
                }
            }
        }

        ItemIterator resultCursor = new ArrayItemIterator(items);

        // Unlike processListFrom, every returned item is relabelled, whatever its handler.
        while (resultCursor.hasNext()) {
            ItemNode callback = (ItemNode) resultCursor.next();
            callback.setPath(transformPath(new CallbackFactory(this, callback.getContext())));
            recursiveCheckList.addItem(callback);
        }

        return recursiveCheckList;
    }
}
