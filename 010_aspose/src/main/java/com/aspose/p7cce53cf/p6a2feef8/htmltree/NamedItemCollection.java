/*
 * Adapts a node list into an element collection: length, iteration and indexed access pass
 * straight through to the wrapped list. Lookup by name is a two-pass search, first over the ID
 * attribute and then over NAME.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.p7cce53cf.pf4dd765c.dom.SelectorNode;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class NamedItemCollection extends ElementCollection
{
    private NodeList3 nodes;

    public NamedItemCollection(NodeList3 nodes)
    {
        this.nodes = nodes;
    }

    @Override
    public int getLength()
    {
        return nodes.getLength();
    }

    @Override
    public IGenericEnumerator<Node2> iterator()
    {
        return nodes.iterator();
    }

    @Override
    public Node2 namedItem(String name)
    {
        return findNamedItem(name, nodes);
    }

    /**
     * Both passes cover the whole list, so an ID match anywhere wins over an earlier NAME match.
     * For example, with nodes [NAME=x, ID=x], looking up x returns the second node. Nodes whose
     * attribute is missing or has a null value are skipped. The method returns null when nothing
     * matches or the list is empty.
     */
    public static Node2 findNamedItem(String name, NodeList3 items)
    {
        for (Node2 node : items)
        {
            SelectorNode attr = node.getAttributes().getNamedItem("ID");
            if (attr != null && attr.getValue() != null && StringHelper.equalsIgnoreCase(attr.getValue(), name, (short) 5))
                return node;
        }

        for (Node2 node : items)
        {
            SelectorNode attr = node.getAttributes().getNamedItem("NAME");
            if (attr != null && attr.getValue() != null && StringHelper.equalsIgnoreCase(attr.getValue(), name, (short) 5))
                return node;
        }

        return null;
    }

    @Override
    public Node2 item(int index)
    {
        return nodes.item(index);
    }
}
