package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

import java.util.Iterator;

/**
 * Model of a DrawingML table row. The h attribute is in EMU and is stored here in points; a:tc
 * cells follow in document order, then an optional extLst.
 */
public class TableRow extends XmlElementBase {
    // MEMBERS AND PROPERTIES

    private Double height;
    /**
     * <p>
     * Height of the table row, specified in PPT point size.
     * </p>
     */
    public double getHeight()
    {
        // height is null until it is read or set, so this throws NullPointerException before then.
        // After a read without an h attribute it returns NaN.
        return height;
    }
    public void setHeight(double value)
    {
        height = value;
    }

    private List<TableCellProperties> cells;
    /**
     * <p>
     * Table cells in the row, read from and written as a:tc elements.
     * </p>
     */
    public TableCellProperties[] getCells()
    {
        // cells is null until readElement or createCell has run.
        return cells.toArray(new TableCellProperties[] {});
    }

    private ExtensionList extLst;
    public PathRange getExtLst()
    {
        return extLst;
    }

    // PRIVATE STATIC MEMBERS AND PROPERTIES

    private static final DrawingElementNames rowElementNames = new DrawingElementNames(
            "tc", "extLst", "h");

    // PRIVATE MEMBERS AND PROPERTIES

    public CellCollectionHolder cellCollection;
    public RowAttributes rowAttributes;
    public ChildHandler2 heightHandler;
    public ChildWriter extLstHandler;

    // METHODS

    @Override
    protected void readElement(XmlReader reader)
    {
        // Set defaults in a most strictly lazy mode!
        if (height == null)
            height = Double.NaN;
        if (cells == null)
            cells = new List<TableCellProperties>();

        final String startName = reader.getLocalName();

        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Read children
        boolean forceNext = false;
        while ((forceNext && !reader.isEof() || reader.read())
                && (!(reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), startName))))
        {
            forceNext = false;
            if (reader.getNodeType() == 1)
            {
                switch (rowElementNames.indexOf(reader.getLocalName()))
                {
                    case 0: // a:tc
                    {
                        TableCellProperties cell = new TableCellProperties(reader);
                        cells.addItem(cell);
                        break;
                    }
                    case 1: // a:extLst
                        // A second extLst replaces the first.
                        extLst = new ExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        forceNext = true;
                        break;
                } // end switch
            } // end if
        } // end while
    } // End readElement

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Only index 2, h, is an attribute; tc and extLst are matched as child elements in
            // readElement.
            switch (rowElementNames.indexOf(qualifyName(reader)))
            {
                case 2:
                    // Uses ppt point size conversion ratio
                    height = ValueFactory.parseLong(reader.getValue()) / 12700.0;
                    break;
            } // end switch
        } // end while

        reader.moveToElement();
    } // End readAttributes

    public TableRow(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    public TableRow()
    {

        initChildren();
    }

    private void initChildren()
    {
        cellCollection = new TableRowCellCollection(this);
        rowAttributes = new TableRowAttributesHandler(this);
        heightHandler = new TableRowHeightHandler(this);
        extLstHandler = new TableRowExtLstWriter(this);
    }

    /**
     * Writes current element.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String fragmentName)
    {
        writer.writeStartElement(prefix, fragmentName, null);

        // Attributes
        // Uses ppt point size conversion ratio
        if (height != null)
            writer.writeAttribute("h", ValueFactory.formatLong((long) MathHelper.round(height * 12700.0)));

        // Writing children
        // a:tc (Table Cell)
        if (cells != null)
            for (Iterator<TableCellProperties> cell = cells.iterator(); cell.hasNext();)
                cell.next().writeElement("a", writer, "tc");
        // a:extLst (Extension List)
        if (extLst != null)
        {
            extLst.writeElement("a", writer, "extLst");
        }

        // Done with current element
        writer.writeEndElement();
    }

    // INTERNALS AND HELPERS

    /**
     * Creates new TableCellProperties and adds it to the row.
     *
     * @return Created TableCellProperties.
     */
    final TableCellProperties createCell()
    {
        // Creates the list when this row has been neither read nor given a cell yet.
        if (cells == null)
            cells = new List<TableCellProperties>();

        TableCellProperties r = new TableCellProperties();
        cells.addItem(r);
        return r;
    }

    /**
     * Adds new TableCellProperties.
     */
    final void addCell(TableCellProperties item)
    {
        // Unlike createCell, this does not create the list, so readElement or createCell must have
        // run first.
        cells.addItem(item);
    }

    /**
     * Creates new ExtensionList.
     *
     * @return Created ExtensionList.
     */
    final PathRange createExtLst()
    {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionList();
        return extLst;
    }

    final void setExtLst(PathRange value)
    {
        this.extLst = (ExtensionList) value;
    }
}
