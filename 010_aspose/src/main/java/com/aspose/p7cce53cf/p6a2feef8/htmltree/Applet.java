/*
 * Exposes an applet element's attributes as string and int properties. Each property passes
 * straight through to the inherited attribute getters and setters, so reads and writes go directly
 * to the element's attribute store and no copies are cached. String attributes pass "" as the
 * default. hspace and vspace are read and written as integers with 0 as the default. height and
 * width stay string-typed rather than being handled as int like hspace and vspace.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;

public class Applet extends HtmlElement
{
    public Applet(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    public String getAlign()
    {
        return getAttributeValue("align", "");
    }

    public void setAlign(String value)
    {
        setAttribute("align", value);
    }

    public String getAlt()
    {
        return getAttributeValue("alt", "");
    }

    public void setAlt(String value)
    {
        setAttribute("alt", value);
    }

    public String getArchive()
    {
        return getAttributeValue("archive", "");
    }

    public void setArchive(String value)
    {
        setAttribute("archive", value);
    }

    public String getCode()
    {
        return getAttributeValue("code", "");
    }

    public void setCode(String value)
    {
        setAttribute("code", value);
    }

    public String getCodebase()
    {
        return getAttributeValue("codebase", "");
    }

    public void setCodebase(String value)
    {
        setAttribute("codebase", value);
    }

    public String getHeight()
    {
        return getAttributeValue("height", "");
    }

    public void setHeight(String value)
    {
        setAttribute("height", value);
    }

    /**
     * hspace goes through getIntAttribute with 0 passed as the fallback, unlike the string-typed
     * width and height.
     */
    public int getHspace()
    {
        return getIntAttribute("hspace", 0);
    }

    public void setHspace(int value)
    {
        setIntAttribute("hspace", value);
    }

    public String getName()
    {
        return getAttributeValue("name", "");
    }

    public void setName(String value)
    {
        setAttribute("name", value);
    }

    public String getObject()
    {
        return getAttributeValue("object", "");
    }

    public void setObject(String value)
    {
        setAttribute("object", value);
    }

    /**
     * vspace mirrors hspace: it is read as an integer with 0 passed as the fallback and written
     * with setIntAttribute.
     */
    public int getVspace()
    {
        return getIntAttribute("vspace", 0);
    }

    public void setVspace(int value)
    {
        setIntAttribute("vspace", value);
    }

    public String getWidth()
    {
        return getAttributeValue("width", "");
    }

    public void setWidth(String value)
    {
        setAttribute("width", value);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
    }
}
