/*
 * Base node of a page tree: each node holds an AttributeMap and an ordered list of child nodes,
 * and subclasses render themselves through write with a PageWriter. The node is also its own
 * enumerator, delegating to one stored children iterator.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.textlayout.output.PageWriter;

public abstract class ContentNode implements IEnumerable, IEnumerator
{
    private final ArrayList children = new ArrayList();
    private IEnumerator enumerator;
    private AttributeMap attributes;

    public ContentNode(AttributeMap attributes)
    {
        this.attributes = attributes;
    }

    public ContentNode()
    {
        attributes = new AttributeMap();
    }


    public void addChild(ContentNode node)
    {
        children.addItem(node);
    }

    public abstract void write(PageWriter writer);

    public int getChildCount()
    {
        return children.size();
    }


    @Override
    public void reset()
    {
        enumerator.reset();
    }

    @Override
    public boolean hasNext()
    {
        return enumerator.hasNext();
    }

    /**
     * Each call replaces the stored iterator, so reset, hasNext and next fail with a
     * NullPointerException until iterator has been called, and two walks of the same node share
     * one position.
     */
    @Override
    public IEnumerator iterator()
    {
        enumerator = children.iterator();
        reset();
        return enumerator;
    }

    public ContentNode getChild(int i)
    {
        return (ContentNode)children.get_Item(i);
    }

    public AttributeMap getAttributes()
    {
        return attributes;
    }


    @Override
    public Object next()
    {
        return enumerator.next();
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
