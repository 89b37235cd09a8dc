/*
 * Represents a table row element. It finds its enclosing table or table section to compute its
 * indices and builds a cell collection on demand for inserting and deleting cells. It also exposes
 * its alignment and color attributes as strings. Every change goes through appendChild,
 * insertBefore or removeChild.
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

public class TableRow extends HtmlElement
{
    public TableRow(QualifiedName2 qname, DocumentImpl owner)
    {
        super(qname, owner);

    }

    /**
     * Finds the nearest Table ancestor and returns this row's position among that table's rows, or
     * -1 when the row has no Table ancestor.
     */
    public int getRowIndex()
    {
        Table table = this.<Table>findAncestor(Table.class);
        return table != null
                ? indexOf(table.getRows())

                : -1;
    }

    /**
     * Same lookup as getRowIndex, but counted within the nearest TableSection ancestor, giving -1
     * when there is none.
     */
    public int getSectionRowIndex()
    {
        TableSection section = this.<TableSection>findAncestor(TableSection.class);
        return section != null
                ? indexOf(section.getRows())

                : -1;
    }

    public CellCollection getCells()
    {
        return new CellCollection(this);
    }

    public String getAlign()
    {
        return getAttributeValue("align", "");
    }

    public void setAlign(String value)
    {
        setAttribute("align", value);
    }

    public String getBgcolor()
    {
        return getAttributeValue("bgcolor", "");
    }

    public void setBgcolor(String value)
    {
        setAttribute("bgcolor", value);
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

    public HtmlDomElement insertCell(int index)
    {
        CellCollection cells = getCells();

        // Valid indexes run from -1 up to the cell count inclusive. For a row with 3 cells, -1 and
        // 0 through 3 pass, while -2 or 4 is reported through DomException.throwError.
        if (index < -1 || index > cells.getLength())
            DomException.throwError((byte) 1);

        HtmlDomElement tag = ValueConverter.cast(getOwnerDocument().createElement("TD"),
                HtmlDomElement.class);

        // Both -1 and the cell count mean append at the end. Any other index inserts the new TD
        // before the cell now at that index, so the new cell takes that position.
        if (index == -1 || index == cells.getLength())
        {
            return ValueConverter.cast(appendChild(tag), HtmlDomElement.class);
        }
        else
        {
            Node2 reference = cells.item(index);
            return ValueConverter.cast(insertBefore(tag, reference), HtmlDomElement.class);
        }
    }

    public void deleteCell(int index)
    {
        CellCollection cells = getCells();

        // Deletion accepts -1 through count minus 1, and -1 selects the last cell. With 3 cells,
        // index -1 removes the cell at index 2.
        if (index < -1 || index >= cells.getLength())
            DomException.throwError((byte) 1);

        HtmlElement tag = ValueConverter.cast(index != -1
                ? cells.item(index)

                : cells.item(cells.getLength() - 1), HtmlElement.class);

        tag.getParent().removeChild(tag);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        visitor.visitTableRowStart(this);
        acceptChildren(visitor);
        visitor.visitTableRowEnd(this);
    }
}
