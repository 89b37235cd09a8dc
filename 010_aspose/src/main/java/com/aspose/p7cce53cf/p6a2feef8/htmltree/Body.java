/*
 * Maps the body element's color and background attributes to string properties. Each is read with
 * "" passed as the default and written straight back to the element's attribute store. Visiting
 * places the walk of all children between body start and end events, so every descendant is
 * reported between them.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class Body extends HtmlElement
{
    public Body(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    public String getALink()
    {
        return getAttributeValue("alink", "");
    }

    public void setALink(String value)
    {
        setAttribute("alink", value);
    }

    public String getBackground()
    {
        return getAttributeValue("background", "");
    }

    public void setBackground(String value)
    {
        setAttribute("background", value);
    }

    public String getBgcolor()
    {
        return getAttributeValue("bgcolor", "");
    }

    public void setBgcolor(String value)
    {
        setAttribute("bgcolor", value);
    }

    public String getLink()
    {
        return getAttributeValue("link", "");
    }

    public void setLink(String value)
    {
        setAttribute("link", value);
    }

    public String getText()
    {
        return getAttributeValue("text", "");
    }

    public void setText(String value)
    {
        setAttribute("text", value);
    }

    public String getVLink()
    {
        return getAttributeValue("vlink", "");
    }

    public void setVLink(String value)
    {
        setAttribute("vlink", value);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        // The start event must come before acceptChildren and the end event after it, because
        // visitors that build nested output rely on that order.
        visitor.visitBodyStart(this);
        acceptChildren(visitor);
        visitor.visitBodyEnd(this);
    }
}
