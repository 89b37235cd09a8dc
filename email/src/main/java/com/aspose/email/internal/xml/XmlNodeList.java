/*
 * Wraps a DOM NodeList as an iterable list of XmlNode, where a null list acts as an empty one.
 * Every getter and the iterator go through item and size, so the null check and the wrapping live
 * in those two methods.
 */
package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NodeList;

/** An ordered list of nodes (children, or the result of a query). */
public class XmlNodeList implements Iterable<XmlNode>
{
    private final NodeList nodes;

    XmlNodeList(NodeList nodes)
    {
        this.nodes = nodes;
    }

    /** The node at index, or null past the end. */
    public final XmlNode item(int index)
    {
        return nodes == null ? null : XmlNode.wrap(nodes.item(index));
    }

    public final XmlNode get(int index)
    {
        return item(index);
    }

    public final XmlNode get_Item(int index)
    {
        return item(index);
    }

    public final int size()
    {
        return nodes == null ? 0 : nodes.getLength();
    }

    public final int getCount()
    {
        return size();
    }

    public final int getLength()
    {
        return size();
    }

    @Override
    public final Iterator<XmlNode> iterator()
    {
        // Copies every wrapped node into a new list first, so the iterator walks that fixed set
        // even if a live DOM list changes later.
        List<XmlNode> list = new ArrayList<XmlNode>();
        for (int i = 0; i < size(); i++)
        {
            list.add(item(i));
        }
        return list.iterator();
    }
}
