/*
 * Represents a table header, body or footer section. Its string attributes pass through to the
 * element's attribute store. Its rows are the TR elements returned by getElementsByTagName, and
 * rows are inserted or removed at an index within that collection. Visiting picks the start and
 * end events from the tag name.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.defaultstyles.html.NodeVisitor;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.defaultstyles.core.dom.DomException;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;
import com.aspose.defaultstyles.core.dom.htmltree.HtmlDomElement;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TableSection extends HtmlElement
{
    public TableSection(QualifiedName2 qname, DocumentImpl owner)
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

    public String getChar()
    {
        return getAttributeValue("char", "");
    }

    public void setChar(String value)
    {
        setAttribute("char", value);
    }

    public String getCharoff()
    {
        return getAttributeValue("charoff", "");
    }

    public void setCharoff(String value)
    {
        setAttribute("charoff", value);
    }

    public String getValign()
    {
        return getAttributeValue("valign", "");
    }

    public void setValign(String value)
    {
        setAttribute("valign", value);
    }

    public ElementCollection getRows()
    {
        // Builds a new TableRowCollection on each call from the TR elements that
        // getElementsByTagName returns.
        return new TableRowCollection(this, getElementsByTagName("TR"));
    }

    public HtmlDomElement insertRow(int index)
    {
        ElementCollection rows = getRows();

        // Index -1 or the row count appends, while 0 through count minus 1 inserts before the row
        // at that index. With 2 rows, the accepted indexes are -1, 0, 1 and 2.
        if (index < -1 || index > rows.getLength())
            DomException.throwError((byte) 1);

        HtmlDomElement tag = ValueConverter.cast(getOwnerDocument().createElement("TR"),
                HtmlDomElement.class);

        if (index == -1 || index == rows.getLength())
        {
            return ValueConverter.cast(appendChild(tag), HtmlDomElement.class);
        }
        else
        {
            // insertBefore is called on this section, and under standard DOM rules the reference
            // row must be one of its direct children.
            Node2 reference = rows.item(index);
            return ValueConverter.cast(insertBefore(tag, reference), HtmlDomElement.class);
        }
    }

    public void deleteRow(int index)
    {
        ElementCollection rows = getRows();

        if (index < -1 || index >= rows.getLength())
            DomException.throwError((byte) 1);

        // With zero rows and index -1, the range check above passes, because -1 is neither below
        // -1 nor at least 0. This guard returns before item(-1) would be requested on the empty
        // collection.
        if (rows.getLength() == 0)
            return;

        HtmlElement tag = ValueConverter.cast(index != -1
                ? rows.item(index)

                : rows.item(rows.getLength() - 1), HtmlElement.class);

        tag.getParent().removeChild(tag);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        // Tag names are compared exactly against uppercase TBODY, THEAD and TFOOT. Each branch
        // brackets the child walk with its own start and end events.
        if ("TBODY".equals(getTagName()))
        {
            visitor.visitTBodyStart(this);
            acceptChildren(visitor);
            visitor.visitTBodyEnd(this);
        }
        else if ("THEAD".equals(getTagName()))
        {
            visitor.visitTHeadStart(this);
            acceptChildren(visitor);
            visitor.visitTHeadEnd(this);
        }
        else if ("TFOOT".equals(getTagName()))
        {
            visitor.visitTFootStart(this);
            acceptChildren(visitor);
            visitor.visitTFootEnd(this);
        }
    }
}
