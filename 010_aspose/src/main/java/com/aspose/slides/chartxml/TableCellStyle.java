/*
 * Models a table cell style with up to three children: borders (tcBdr), one fill chosen from fill
 * or fillRef, and 3D properties (cell3D). readElement matches each child's local name against
 * childNames and builds the matching object from the reader. writeElement writes the children
 * under the 'a' prefix in a fixed order: borders, fill, cell3D. The fill is stored as a
 * ChildElement whose name picks the concrete type, so its name and value must stay paired. The
 * create helpers build a single empty child and reject a second one.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class TableCellStyle extends XmlElementBase {
    // MEMBERS AND PROPERTIES

    private TableBorders borders;
    /**
     * Gets the element grouping the borders corresponding to this style.
     */
    public TableBorders getBorders()
    {
        return borders;
    }

    /**
     * The name is 'fill' or 'fillRef', and the value is a ThemeableFill or a ThemeableFillRef to
     * match. writeElement chooses its cast by the name, so any other name writes no fill.
     */
    private ChildElement fill;
    /**
     * Gets and Sets the fill style of the cell.
     * It is legal to have only one fill present. Possible elements are fill or fillRef.
     */
    public ChildElement getFill()
    {
        return fill;
    }
    public void setFill(ChildElement value)
    {
        fill = value;
    }

    private Cell3DProperties cell3D;
    /**
     * Gets the 3D properties of the cell.
     */
    public Cell3DProperties getCell3D()
    {
        return cell3D;
    }

    // PRIVATE STATIC MEMBERS AND PROPERTIES

    private static final DrawingElementNames childNames = new DrawingElementNames(
            "tcBdr", "fill", "fillRef", "cell3D");

    // PRIVATE MEMBERS AND PROPERTIES

    public CellBorders cellBorders;
    public CellBorderSet cellFillHandler;
    public CellTextStyle textHandler;
    public CellFrame frameHandler;
    public ChildHandler borderHandler;

    // METHODS

    @Override
    protected void readElement(XmlReader reader)
    {
        final String startName = reader.getLocalName();

        // Reading attributes: required first!
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Read children
        boolean forceNext = false;
        // This loop stops at a node of type 15 named startName. After skip, forceNext keeps the
        // loop from calling read(), so the node the reader now stands on is examined.
        while ((forceNext && !reader.isEof() || reader.read())
                && (!(reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), startName))))
        {
            forceNext = false;
            if (reader.getNodeType() == 1)
            {
                // Any local name other than the four in childNames reaches default, which skips
                // that child's whole subtree.
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0: // a:tcBdr
                        borders = new TableBorders(reader);
                        break;
                    // Both fill and fillRef assign the same field, so if several appear, only the
                    // last one read is kept.
                    case 1: // a:fill
                        fill = new ChildElement("fill", new ThemeableFill(reader));
                        break;
                    case 2: // a:fillRef
                        fill = new ChildElement("fillRef", new ThemeableFillRef(reader));
                        break;
                    case 3: // a:cell3D
                        cell3D = new Cell3DProperties(reader);
                        forceNext = true;
                        break;
                    default:
                        reader.skip();
                        forceNext = true;
                        break;
                } // end switch
            } // end if
        } // end while
    } // End readElement

    /**
     * No attributes are read here, so every attribute on the start element is ignored and the
     * reader never leaves the element node.
     */
    private void readAttributes(XmlReader reader)
    {
    } // End readAttributes

    public TableCellStyle(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    public TableCellStyle()
    {

        initChildren();
    }

    /**
     * Both constructors call this, so every instance has all five handlers, each constructed with
     * this style.
     */
    private void initChildren()
    {
        cellBorders = new CellBordersHandler(this);
        cellFillHandler = new CellBorderSetHandler(this);
        borderHandler = new TableCellStyleBorderHandler(this);
        textHandler = new CellTextStyleHandler(this);
        frameHandler = new CellFrameHandler(this);
    }

    /**
     * Writes current element.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String fragmentName)
    {
        // The element itself uses the caller's prefix and no namespace URI, while its children are
        // always written under 'a'.
        writer.writeStartElement(prefix, fragmentName, null);

        // Writing children
        // a:tcBdr (Table Cell Borders)
        if (borders != null)
            borders.writeElement("a", writer, "tcBdr");
        // EG_ThemeableFillStyle
        if (fill != null)
            switch (childNames.indexOf(fill.getName()))
            {
                case 1: // a:fill
                    ((ThemeableFill) fill.getValue()).writeElement("a", writer, fill.getName());
                    break;
                case 2: // a:fillRef
                    ((ThemeableFillRef) fill.getValue()).writeElement("a", writer, fill.getName());
                    break;
            }
        // a:cell3D (3D Properties)
        if (cell3D != null)
            cell3D.writeElement("a", writer, "cell3D");

        // Done with current element
        writer.writeEndElement();
    }

    // INTERNALS AND HELPERS

    /**
     * Creates new TableBorders.
     *
     * @return Created TableBorders.
     */
    final TableBorders createBorders()
    {
        // A second call throws ParseException instead of replacing the borders; setBorders
        // replaces them without this check.
        if (borders != null)
            throw new ParseException("Only one <tcBdr> element can be added.");
        borders = new TableBorders();
        return borders;
    }

    final void setBorders(TableBorders value)
    {
        this.borders = value;
    }

    /**
     * Creates new Cell3DProperties.
     *
     * @return Created Cell3DProperties.
     */
    final NamespaceDeclarations createCell3D()
    {
        if (cell3D != null)
            throw new ParseException("Only one <cell3D> element can be added.");
        cell3D = new Cell3DProperties();
        return cell3D;
    }

    final void setCell3D(NamespaceDeclarations value)
    {
        // The value is cast to Cell3DProperties, so passing any other NamespaceDeclarations type
        // throws ClassCastException.
        this.cell3D = (Cell3DProperties) value;
    }

    /**
     * The null check comes first. For example, createFillStyle("fillRef") stores and returns a
     * ChildElement wrapping a new empty ThemeableFillRef, and any later call throws because fill
     * is set. A name other than fill or fillRef throws 'Wrong element: ' followed by that name.
     */
    final ChildElement createFillStyle(String name)
    {
        if (fill != null)
            throw new ParseException("ThemeableFillStyle already is initialized.");

        switch (childNames.indexOf(name))
        {
            case 1: // a:fill
                fill = new ChildElement("fill", new ThemeableFill());
                break;
            case 2: // a:fillRef
                fill = new ChildElement("fillRef", new ThemeableFillRef());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return fill;
    }
}
