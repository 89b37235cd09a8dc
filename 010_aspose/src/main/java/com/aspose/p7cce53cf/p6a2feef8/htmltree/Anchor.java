/*
 * Wraps an anchor element's attributes as typed properties. Each getter reads its attribute
 * through the inherited helpers, passing "" or 0 as the default. Each setter writes the value back
 * with the matching setter, so the element's attribute store is the only state. The attach and
 * detach hooks are empty. Visiting emits a start event, walks the children, then emits an end
 * event.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class Anchor extends HtmlElement
{
    public Anchor(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    public String getAccessKey()
    {
        return getAttributeValue("accesskey", "");
    }

    public void setAccessKey(String value)
    {
        setAttribute("accesskey", value);
    }

    public String getCharset()
    {
        return getAttributeValue("charset", "");
    }

    public void setCharset(String value)
    {
        setAttribute("charset", value);
    }

    public String getCoords()
    {
        return getAttributeValue("coords", "");
    }

    public void setCoords(String value)
    {
        setAttribute("coords", value);
    }

    public String getHref()
    {
        return getAttributeValue("href", "");
    }

    public void setHref(String value)
    {
        setAttribute("href", value);
    }

    public String getHreflang()
    {
        return getAttributeValue("hreflang", "");
    }

    public void setHreflang(String value)
    {
        setAttribute("hreflang", value);
    }

    public String getName()
    {
        return getAttributeValue("name", "");
    }

    public void setName(String value)
    {
        setAttribute("name", value);
    }

    public String getRel()
    {
        return getAttributeValue("rel", "");
    }

    public void setRel(String value)
    {
        setAttribute("rel", value);
    }

    public String getRev()
    {
        return getAttributeValue("rev", "");
    }

    public void setRev(String value)
    {
        setAttribute("rev", value);
    }

    public String getShape()
    {
        return getAttributeValue("shape", "");
    }

    public void setShape(String value)
    {
        setAttribute("shape", value);
    }

    /**
     * tabindex is read as an int with 0 passed as the fallback, so this value alone cannot tell an
     * explicit 0 from the fallback.
     */
    public int getTabIndex()
    {
        return getIntAttribute("tabindex", 0);
    }

    public void setTabIndex(int value)
    {
        setIntAttribute("tabindex", value);
    }

    public String getTarget()
    {
        return getAttributeValue("target", "");
    }

    public void setTarget(String value)
    {
        setAttribute("target", value);
    }

    public String getType()
    {
        return getAttributeValue("type", "");
    }

    public void setType(String value)
    {
        setAttribute("type", value);
    }

    public void onAttach()
    {
    }

    public void onDetach()
    {
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        // The start and end calls bracket acceptChildren, so a visitor sees every descendant of
        // the anchor between the two events. Visitors that track nesting depend on this order.
        visitor.visitAnchorStart(this);
        acceptChildren(visitor);
        visitor.visitAnchorEnd(this);
    }
}
