/*
 * Gives an area element typed access to its attributes by delegating each property to the
 * inherited attribute helpers, so the element's attribute store is its only state. String
 * attributes default to "" and tabindex defaults to 0. nohref is handled as a boolean flag.
 * Visiting forwards the visitor to the children only, with no start or end events for the area
 * itself.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class Area2 extends HtmlElement
{
    public Area2(QualifiedName2 qname, DocumentImpl owner)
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

    public String getAlt()
    {
        return getAttributeValue("alt", "");
    }

    public void setAlt(String value)
    {
        setAttribute("alt", value);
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

    /**
     * nohref is a flag read with false passed as the default. It is written with
     * setBooleanAttribute rather than as text.
     */
    public boolean isNoHref()
    {
        return getFlagAttribute("nohref", false);
    }

    public void setNoHref(boolean value)
    {
        setBooleanAttribute("nohref", value);
    }

    public String getShape()
    {
        return getAttributeValue("shape", "");
    }

    public void setShape(String value)
    {
        setAttribute("shape", value);
    }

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

    @Override
    public void accept(NodeVisitor visitor)
    {
        acceptChildren(visitor);
    }

}
