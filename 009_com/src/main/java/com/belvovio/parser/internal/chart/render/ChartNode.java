/*
 * Turns one drawing node definition into layout items for data nodes, and keeps those items tied
 * to each other and to their strings. processNode creates a LayoutItem for a data node, attaches
 * it to its parent item and its LayoutStrategy, and gathers the data nodes its selector picks. It
 * then hands the same data node to every child builder, so their items nest under this one.
 * resolveLinks later shares bounds and linked properties between items that name this builder's
 * series or start with the same data node. resolveString searches the layout item chain and then
 * StringTable children of enclosing ChartNode builders, while refreshAll and getDescendants walk
 * the ChartNode builders below this one.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

class ChartNode extends com.belvovio.parser.internal.chart.render.core.NodeBuilder
{
    public ChartNode (com.belvovio.parser.internal.chart.render.core.BuildContext context, com.belvovio.parser.internal.chart.render.core.internal.drawing.NodeDefinition source)
    {
        super(context, source);
    }

    @Override
    public String getName()
    {
        return getSource().getName();
    }

    /**
     * getChildNodes returns this list itself, not a copy, so items added through it are the ones
     * refreshAll and resolveLinks later visit.
     */
    private com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<LayoutItem> childNodes =
        new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<LayoutItem> ();

    public final com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<LayoutItem> getChildNodes()
    {
        return childNodes;
    }

    public final String getDefaultFormat()
    {
        return getSource().getDefaultFormat();
    }

    /**
     * The cast has no check, so a builder whose source object is not a NodeDefinition throws
     * ClassCastException on its first name, format, series or chart type lookup.
     */
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.NodeDefinition getSource()
    {
        return (com.belvovio.parser.internal.chart.render.core.internal.drawing.NodeDefinition) getSourceObject();
    }

    public final String getSeriesName()
    {
        return getSource().getSeriesName();
    }

    public final int getChartType()
    {
        return getSource().getChartType();
    }

    
    /**
     * The item is built before it is known to be kept. A kept item is linked into its parent and
     * strategy and gets its standard properties before any child builder runs, so children always
     * receive a parent item whose properties are already applied.
     */
    @Override
    public void processNode(LayoutItem parent, com.belvovio.parser.internal.chart.render.core.DataNode nodeCtx)
    {
        LayoutItem item = new LayoutItem(parent, resolveStyle(nodeCtx), this, nodeCtx);

        LayoutStrategy strategy = 
            resolveProperty(LayoutStrategy.class, nodeCtx, item);

        // With no strategy, this builder produces nothing for nodeCtx, the new item is dropped,
        // and the child builders are not visited for this data node either.
        if (strategy == null)
            return;

        // A data label strategy on a node of type 6 that is marked deleted is skipped, unless the
        // selector check below clears the flag.
        boolean isDeletedLabel =
            strategy.isDataLabel()
                && nodeCtx.getNodeType() == 6
                && nodeCtx.isDeleted();

        if (isDeletedLabel)
        {
            com.belvovio.parser.internal.chart.render.core.DataLabelBuilder dataLabel =
                findAncestor(com.belvovio.parser.internal.chart.render.core.DataLabelBuilder.class);

            if (dataLabel != null)
            {
                com.belvovio.parser.internal.chart.render.core.Selector node = dataLabel.getSelector();
                
                // Precedence groups this as (the last match flag is false) or (the last token type
                // is 12), and either half keeps the label. An empty list never triggers its half,
                // and with no DataLabelBuilder ancestor the deleted label stays skipped.
                if (node.getMatchFlags().size() > 0 
                    && !(Boolean) node.getMatchFlags().get_Item(node.getMatchFlags().size() - 1) 
                    || node.getTokenTypes().size() > 0 
                    && (((Integer) node.getTokenTypes().get_Item(node.getTokenTypes().size() - 1)).intValue() == 12))
                {
                    isDeletedLabel = false;
                }
            }
        }

        // Only kept items join the parent's children and the strategy's items, and only on this
        // path are child builders processed.
        if (!isDeletedLabel)
        {
            if (parent != null)
            {
                parent.getChildren().addItem(item);
            }

            strategy.getItems().addItem(item);

            item.setStrategy(strategy);

            com.belvovio.parser.internal.chart.render.core.StandardProperties graphicalStandardProperties =
                resolveProperty(com.belvovio.parser.internal.chart.render.core.StandardProperties.class, nodeCtx, item);

            if (graphicalStandardProperties != null)
            {
                // Standard properties with type -1 and no value count as absent, so the item keeps
                // its unstyled properties and collects no data nodes.
                if (graphicalStandardProperties.getType() != -1 
                    || graphicalStandardProperties.hasValue())
                {
                    item.getProperties().applyStandard(getContext().getStyles(),
                        graphicalStandardProperties);

                    com.belvovio.parser.internal.chart.render.core.SelectorStyle style =
                        resolveProperty(com.belvovio.parser.internal.chart.render.core.SelectorStyle.class, nodeCtx, item);

                    com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.core.DataNode> nodes = null;

                    // An explicit SelectorStyle wins, and a SelfStrategy without one selects with
                    // a single "self" token. Any other strategy leaves item.getNodes() empty,
                    // which makes collectMatching and the second pass of resolveLinks pass the
                    // item over.
                    if (style != null)
                    {
                        nodes = nodeCtx.select(style.getSelector(), strategy.isDataLabel());
                    }
                    else if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.is(strategy, com.belvovio.parser.internal.chart.render.core.SelfStrategy.class))
                    {
                        com.belvovio.parser.internal.chart.render.core.internal.drawing.SelectorToken cssRuleToken = 
                            new com.belvovio.parser.internal.chart.render.core.internal.drawing.SelectorToken();
                        
                        cssRuleToken.setText("self");
                        nodes = nodeCtx.select(new com.belvovio.parser.internal.chart.render.core.Selector(cssRuleToken), strategy.isDataLabel());
                    }

                    if (nodes != null)
                    {
                        // The finally block disposes the iterator when it is Disposable, even if a
                        // cast or addItem throws while walking the nodes.
                        Iterator iterator = nodes.getIterator();
                        try
                        {
                            while (iterator.hasNext())
                            {
                                com.belvovio.parser.internal.chart.render.core.DataNode node = (com.belvovio.parser.internal.chart.render.core.DataNode) iterator.next();
                                item.getNodes().addItem(node);
                            }
                        } finally {
                            if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                                    com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                                ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
                        }
                    }
                }
            }

            // Every child builder gets the same data node with this item as its parent, so the
            // item tree follows the builder tree wherever the children resolve a strategy.
            Iterator iterator = getChildren().getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    NodeBuilder kid = (NodeBuilder) iterator.next();
                    kid.processNode(item, nodeCtx);
                }
            } finally {
                if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                        com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                    ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
            }
        }
    }

    /**
     * Looks up a guide by the data node's id and this builder's name. On a miss it builds a
     * default guide with default, text and shape styles, kind 4, this builder's name, the
     * definition's default format and an id made of an upper-cased new GUID between braces. That
     * guide is not put into the styles here, so each miss yields a new guide with a fresh id.
     */
    public final ShapeGuide resolveStyle(com.belvovio.parser.internal.chart.render.core.DataNode node)
    {
        ShapeGuide guide =
            getContext().getStyles().findGuide(node.getId(), getName());

        if (guide == null)
        {
            PresentationContext context =
                new PresentationContext(getContext().getStyles().getPresentation(), RenderOptions.getEmpty());

            com.belvovio.parser.internal.chart.render.core.internal.drawing.StyleSheet styleSheet =
                new com.belvovio.parser.internal.chart.render.core.internal.drawing.StyleSheet();

            styleSheet.applyDefaults();
            styleSheet.applyDefaultText();
            styleSheet.applyDefaultShape();

            guide = new ShapeGuide(styleSheet, getContext().getStyles(), context);
            guide.setId(com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.concatAll("{",
                com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.toUpperCurrent(
                    com.belvovio.parser.internal.chart.render.core.ms.System.Guid.newGuid().toString()),
                "}"));

            guide.setKind(4);
            guide.getDefinition().setName(getName());
            guide.getDefinition().setFormat(getSource().getDefaultFormat());
        }

        // This runs on both paths, so a guide found in the styles is stamped with the node id in
        // place, not copied.
        guide.getDefinition().setNodeId(node.getId());
        return guide;
    }

    /**
     * Refreshes the child-node items of this builder and of every ChartNode below it, in stack
     * order. Example: with children A and B and C under A, collectStack pushes A, B, then C,
     * giving the stack this, A, B, C; items are refreshed for C, B, A and finally this.
     */
    public final void refreshAll()
    {
        com.belvovio.parser.internal.chart.render.core.Collections.Generic.Stack<ChartNode> nodes =
            new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Stack<ChartNode>();

        nodes.push(this);

        // collectStack pushes only descendants, so this node is pushed separately above and is
        // refreshed last.
        collectStack(this, nodes);

        while (nodes.size() != 0)
        {
            ChartNode node = (ChartNode) nodes.pop();

            Iterator iterator = node.getChildNodes().getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    LayoutItem item = (LayoutItem) iterator.next();

                    item.refresh();
                }
            } finally {
                if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                        com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                    ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
            }
        }
    }

    /**
     * The search order is the item's own style sheet, then each ancestor item's style sheet up to
     * the root, then lookupOwnString. The first non-null hit wins, so a nearer definition hides a
     * farther one.
     */
    public final String resolveString(int stringId, LayoutItem item)
    {
        String value = StringTable.findString(item.getGuide().getDefinition().getStyleSheet(), stringId);

        if (value != null)
            return value;

        for (LayoutItem builder = item.getParent(); 
             builder != null; 
             builder = builder.getParent())
        {
            String parentValue = StringTable.findString(builder.getGuide().getDefinition().getStyleSheet(), stringId);

            if (parentValue != null)
                return parentValue;
        }

        return lookupOwnString(stringId);
    }

    /**
     * Returns a new list in depth-first pre-order that leaves out this node; e.g. children A and B
     * with C under A give [A, C, B]. Builders that are not ChartNodes are walked through but not
     * listed.
     */
    public final com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<ChartNode> getDescendants()
    {
        com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<ChartNode> result =
            new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<ChartNode>();

        collectList(this, result);

        return result;
    }

    /**
     * Id 0 always yields null. Only ChartNode builders in the parent chain, starting with this
     * one, are searched, and for each only its first StringTable child is consulted, so a later
     * StringTable among the same children is never read.
     */
    private String lookupOwnString(int stringId)
    {
        if (stringId == 0)
            return null;

        for (com.belvovio.parser.internal.chart.render.core.NodeBuilder builder = this; 
             builder != null; 
             builder = builder.getParent())
        {
            ChartNode node =
                com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.as(builder, ChartNode.class);

            if (node != null)
            {
                StringTable dictionary = null;
                Iterator iterator = node.getChildren().getIterator();
                try
                {
                    // The loop stops at the first child that is a StringTable, leaving any
                    // remaining children unread.
                    while (iterator.hasNext() 
                        && (dictionary == null))
                    {
                        dictionary =
                            com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.as(
                                (com.belvovio.parser.internal.chart.render.core.NodeBuilder) iterator.next(), StringTable.class);
                    }
                } finally {
                    if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                            com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                        ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
                }

                if (dictionary != null)
                {
                    String value = dictionary.lookupString(stringId);
                    if (value != null)
                        return value;
                }
            }
        }

        return null;
    }

    /**
     * Pushes all direct ChartNode children of b before recursing into any child, so each level's
     * nodes lie below their own descendants on the stack. Children that are not ChartNodes are not
     * pushed but are still recursed into.
     */
    private static void collectStack(com.belvovio.parser.internal.chart.render.core.NodeBuilder b,
                                     com.belvovio.parser.internal.chart.render.core.Collections.Generic.Stack<ChartNode> nodes)
    {
        Iterator iterator = b.getChildren().getIterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartNode node =
                    com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.as(
                        (com.belvovio.parser.internal.chart.render.core.NodeBuilder) iterator.next(), ChartNode.class);

                if (node != null)
                {
                    nodes.push(node);
                }
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                    com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
        }

        // A fresh iterator is needed because the first one is exhausted and may have been
        // disposed.
        iterator = b.getChildren().getIterator();
        
        try
        {
            while (iterator.hasNext())
            {
                NodeBuilder kid = (NodeBuilder) iterator.next();
                collectStack(kid, nodes);
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                    com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
        }
    }

    /**
     * Adds each ChartNode child and then recurses into that child before the next sibling, which
     * yields the pre-order that getDescendants returns.
     */
    private static void collectList(com.belvovio.parser.internal.chart.render.core.NodeBuilder builder, 
                                    com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<ChartNode> nodes)
    {
        Iterator iterator = builder.getChildren().getIterator();
        
        try
        {
            while (iterator.hasNext())
            {
                NodeBuilder kid = (NodeBuilder) iterator.next();

                ChartNode node =
                    com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.as(kid, ChartNode.class);

                if (node != null)
                {
                    nodes.addItem(node);
                }

                collectList(kid, nodes);
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                    com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
        }
    }

    /**
     * Two passes run for each item in childNodes. First, when this builder has a series name, the
     * item takes the bounds of the first sibling whose builder has that name, and that sibling's
     * properties link the item's. Second, the item links its properties to every primary
     * SelfStrategy item in the whole tree whose first data node has the same id, and copies its
     * bounds to them.
     */
    @Override
    protected void resolveLinks()
    {
        Iterator iterator = childNodes.getIterator();
        
        try
        {
            while (iterator.hasNext())
            {
                LayoutItem item = (LayoutItem) iterator.next();

                if (!com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.isNullOrEmpty(getSeriesName()))
                {
                    // The search starts after the item and wraps to the parent's first child, so
                    // siblings [A, item, C] are checked as C, then A. Without a parent, only the
                    // siblings after the item are checked.
                    LayoutItem superParent = item.getNextSibling();

                    if (superParent == null && item.getParent() != null)
                    {
                        superParent = (LayoutItem) item.getParent().getChildren().get_Item(0);
                    }

                    // Walks the siblings, wrapping to the parent's first child, until it comes back to the item.
                    while (superParent != null && superParent != item)
                    {
                        if (com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.equals(superParent.getBuilder().getName(), getSeriesName()))
                        {
                            // The item receives the matched sibling's layout bounds, and the link
                            // runs from the sibling's properties to the item's.
                            item.setBounds(superParent.getLayout().getBounds());
                            superParent.getProperties().link(item.getProperties());
                            break;
                        }

                        superParent = superParent.getNextSibling();

                        if (superParent == null && item.getParent() != null)
                        {
                            superParent = (LayoutItem) item.getParent().getChildren().get_Item(0);
                        }
                    }
                }

                if (item.getNodes().size() > 0)
                {
                    com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<LayoutItem> list =
                        new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<LayoutItem>();

                    collectMatching(item.getRoot(), 
                        ((com.belvovio.parser.internal.chart.render.core.DataNode) item.getNodes().get_Item(0)).getId(), list);

                    Iterator iterator1 = list.getIterator();
                    
                    try
                    {
                        while (iterator1.hasNext())
                        {
                            LayoutItem target = (LayoutItem) iterator1.next();

                            // This skips the item itself and any target already tied to it in
                            // either direction, so meeting a pair again, from either item's side,
                            // does not link them twice.
                            if (target == item 
                                || item.getProperties().isLinkedTo(target.getProperties())
                                || item.getProperties().getLinkParent() == target.getProperties()
                            )
                            {
                                continue;
                            }

                            // Here bounds flow from the item to each target, the reverse of the
                            // series-name pass above.
                            target.setBounds(item.getLayout().getBounds());
                            item.getProperties().link(target.getProperties());
                        }
                    } finally {
                        if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator1,
                                com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                            ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator1).dispose();
                    }
                }
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                    com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
        }
    }

    /**
     * A pre-order walk that also tests the starting item. An item qualifies only if it has at
     * least one data node, its first node's id equals styleId, its properties are primary and its
     * strategy is a SelfStrategy.
     */
    private static void collectMatching(LayoutItem item, String styleId, 
                                        com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<LayoutItem> result)
    {
        if (item.getNodes().size() > 0
            && com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.equals(((com.belvovio.parser.internal.chart.render.core.DataNode) item.getNodes().get_Item(0)).getId(), styleId)
            && (item.getProperties().isPrimary() && com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.is(item.getStrategy(), com.belvovio.parser.internal.chart.render.core.SelfStrategy.class))
        )
        {
            result.addItem(item);
        }

        Iterator iterator = item.getChildren().getIterator();
        
        try
        {
            while (iterator.hasNext())
            {
                LayoutItem builder = (LayoutItem) iterator.next();
                collectMatching(builder, styleId, result);
            }
            
        } finally {
            if (com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper.isAssignable(iterator,
                    com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.core.ms.System.Disposable)iterator).dispose();
        }
    }
}
