/*
 * Wraps a single child flow node and feeds its items back into layout. The LayoutBox constructor
 * builds the node tree from the context, adopts it as the child, and runs layoutPage, which
 * collects the child's items into one flat list and lays the tree out over that list with a new
 * state. collectItems resets the child and keeps calling it until it reports children, flattening
 * item groups and adding up item counts. layout saves the content's indent, lays out the child
 * with a zero factor, and restores the indent. Most other callbacks return fixed values or read
 * the content bounds.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.ItemCursor;
import com.aspose.engine.ItemIterator;
import com.aspose.engine.ListIterator;
import com.aspose.engine.box.BlockFrame;
import com.aspose.engine.box.Bounds;
import com.aspose.engine.box.RootFrame;
import com.aspose.engine.box.sink.IndentState;
import com.aspose.p6a2feef8.pafdec700.EmptyBreak;
import com.aspose.engine.flow.ItemGroup;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.engine.flow.ItemSlice;
import com.aspose.p6a2feef8.pafdec700.LayoutBox;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.engine.flow.LayoutNodeBase;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.engine.model.context.LayoutContext;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class SectionLayout extends LayoutNodeBase implements FlowNodeHandler
{
    /**
     * Bounds returned by applyBounds; when built from a LayoutBox this is a RootFrame, which makes
     * hasError and isBreakable true.
     */
    private Bounds content;
    private LayoutNode parent;
    /**
     * Running sum of item counts; only layoutPage resets it to 0, so repeated collectItems calls
     * keep adding.
     */
    private int count;
    /**
     * The only child; it is null until setSibling receives a node, and collectItems and layout
     * need it.
     */
    private FlowNodeHandler child = null;

    public SectionLayout(Bounds sourceNode, LayoutNode layout)
    {
        this.content = sourceNode;
        this.parent = layout;
    }

    public SectionLayout(LayoutBox layoutBox, LayoutContext context)
    {
        this.parent = layoutBox;
        content = new RootFrame();
        try {
            LayoutNode nodeTree = layoutBox.getNodeBuilder().build(context);

            // The child must be set before layoutPage, because collectItems works on it.
            setSibling(nodeTree);
            layoutPage(nodeTree);
        } catch (ApplicationException ex) {
            throw ex;
        }
    }

    @Override
    public void resetState() {}

    // Collects the child's items once and lays them out again with a fresh state.
    private void layoutPage(LayoutNode nodeTree)
    {
        int pb = 1000000;
        // The collecting state is built with 2, gets EmptyBreak(false) before and after, and takes
        // pb as its maximum depth.
        LayoutState state = new LayoutState(2);
        state.setBreakBefore(new EmptyBreak(false));
        state.setBreakAfter(new EmptyBreak(false));
        state.setMaxDepth(pb);
        int pageUnitHeight = 14000;
        int bodyHeight = 12000;
        int tb = 2000;
        // With the fixed values, leading = (14000 - 12000 - 2000) / 2 = 0, so spaceStart is 12000
        // and spaceEnd is 2000.
        int leading = (pageUnitHeight - bodyHeight - tb) / 2;
        int spaceStart = bodyHeight + leading;
        int spaceEnd = tb + leading;
        int limit = spaceEnd;
        // count is cleared so that it holds only the items of this pass.
        count = 0;
        ArrayList list = collectItems(state, 135);
        if (spaceEnd - spaceStart > limit) {
            int dw = spaceEnd - spaceStart;
        }

        // The second state is built with 0 and a size of 256; the whole collected list goes to the
        // tree as one slice from 0 to its size.
        LayoutState nstate = new LayoutState(0);
        nstate.setSize(256, true);
        nstate.setBreakBefore(new EmptyBreak(false));
        nstate.setBreakAfter(new EmptyBreak(false));
        nodeTree.layout(new ItemSlice(list, 0, list.size()), nstate);
    }

    @Override
    public void layout(LayoutIterator contents, LayoutState state)
    {
        // The cast requires content to be an IndentState; the saved indent is written back after
        // the child's layout, undoing any change the child made.
        int indent = ((IndentState)content).getIndent();
        // The child gets a new LayoutState built from the caller's state, and the zero factor is
        // set on that new state.
        LayoutState nlm = new LayoutState(state);
        nlm.setFactor(0.0);
        child.layout(contents, nlm);
        ((IndentState)content).setIndent(indent);
    }

    public int getCount2()
    {
        return count;
    }

    @Override
    public Bounds applyBounds(Bounds reflection)
    {
        return content;
    }

    @Override
    public void setBounds(Bounds c)
    {
    	// Assigns c into the existing content object instead of replacing the field, so the
    	// content's type is kept.
    	content.assign(c);
    }

    @Override
    public void setParent(LayoutNode _parent)
    {
        parent = _parent;
    }

    @Override
    public LayoutNode getParent()
    {
        return parent;
    }

    @Override
    public boolean hasChildren()
    {
        return false;
    }

    @Override
    public void setVisible(boolean visible) 
    {
    }

    @Override
    public boolean hasItemAt(int index)
    {
        return false;
    }

    @Override
    public ArrayList getItems()
    {
        // Returns a one-element list holding the child, which is null if no child was set.
        ArrayList list = new ArrayList(1);
        list.addItem(child);
        return list;
    }

    @Override
    public void setSibling(LayoutNode sibling)
    {
        // A null sibling is ignored and leaves the current child in place.
        if (sibling == null)
            return;
        sibling.setParent(this);
        child = (FlowNodeHandler)sibling;
    }

    @Override
    public void setItems(ArrayList ranges)
    {
        if (ranges == null || ranges.size() == 0)
            return;

        // Each node replaces the child in turn, so only the last one stays as the child, although
        // each gets this node as its parent.
        ItemIterator i = new ListIterator(ranges);
        while (i.hasNext())
        {
            LayoutNode range = (LayoutNode) i.next();
            setSibling(range);
        }
    }

    @Override
    public ArrayList collectItems(LayoutState state, int align)
    {
        ArrayList output = new ArrayList();

        child.resetState();

        // Collection repeats until the child's hasChildren returns true, and each call's items are
        // appended in order.
        while (!child.hasChildren()) {
            ArrayList contents = child.collectItems(state, align);
            if (contents != null) {
                // Entries are taken from the front; an ItemGroup is flattened into its items, and
                // any other entry must be an ItemNode.
                while (contents.size() > 0) {
                    Object range = contents.get_Item(0);
                    contents.removeItem(ValueConverter.cloneValue(0));
                    if (ValueConverter.isInstanceOf(range, ItemGroup.class)) {
                        ItemGroup span = (ItemGroup) range;
                        ItemCursor items = new ListIterator(span);
                        while (items.hasNext()) {
                            ItemNode runItem = (ItemNode) items.next();
                            count += runItem.getCount();
                            output.addItem(runItem);
                        }
                    }
                    else {
                        ItemNode runItem = (ItemNode) range;
                        count += runItem.getCount();
                        output.addItem(runItem);
                    }
                }
            }
        }

        setVisible(true);
        return output;
    }

    @Override
    public ArrayList passThrough(ArrayList range)
    {
        return range;
    }

    @Override
    public ArrayList finishChildren(ArrayList items, int align)
    {
        return passThrough(items);
    }

    @Override
    public String getName(LayoutCallback output)
    {
        return "";
    }

    @Override
    public void applyStyle(LayoutCallback output, OffsetCursor context)
    {
    }

    @Override
    public boolean canContinue(ArrayList items)
    {
        return false;
    }

    @Override
    public boolean hasPending(ArrayList items, int align)
    {
        // Delegates to canContinue, so it always reports false.
        return canContinue(items);
    }

    @Override
    public ArrayList splitItems(ArrayList items, int align)
    {
        return null;
    }

    @Override
    public ArrayList layoutRange(ArrayList range, int align, int phase)
    {
        // Delegates to splitItems, so range layout always yields null.
        return splitItems(range, align);
    }

    @Override
    public LayoutBox getLayout()
    {
        // Delegates to the parent, so a parent must be set.
        return parent.getLayout();
    }

    @Override
    public int getCount()
    {
        // Reports the content's total; the collected item sum is read through getCount2 instead.
        return content.getTotal();
    }

    @Override
    public int getIndex()
    {
        return content.getOrder();
    }

    @Override
    public boolean isValid()
    {
        return false;
    }

    @Override
    public boolean isBreakable()
    {
        // True for RootFrame or BlockFrame content; a node built from a LayoutBox always
        // qualifies, because setBounds keeps its RootFrame.
        return hasError() || ValueConverter.isInstanceOf(content, BlockFrame.class);
    }

    @Override
    public boolean hasError()
    {
        return ValueConverter.isInstanceOf(content, RootFrame.class);
    }

    @Override
    public LayoutCallback transformPath(LayoutCallback cl)
    {
        return cl;
    }
}
