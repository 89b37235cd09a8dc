/*
 * Models a table cell with four attributes (rowSpan, gridSpan, hMerge, vMerge) and optional
 * txBody, tcPr and extLst children. readElement first fills absent attributes with their defaults
 * of 1, 1, false and false, then reads the attributes and builds each known child from the reader.
 * writeElement applies the same defaults and writes an attribute only when it differs from its
 * default. The getters also report the defaults while a field is null, so a new instance reads as
 * a one-by-one unmerged cell.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TableCellProperties extends XmlElementBase
{
    /**
     * Bound in initChildren: attributeFactory and textFactory to the txBody getter and setter,
     * elementFactory and lineFactory to tcPr, and fillFactory and effectFactory to extLst.
     */
    public ChartTextFormatHolder attributeFactory;
    
    public TextListHandler textFactory;
    
    public CellFormatGetter elementFactory;
    
    public CellFormatSetter lineFactory;
    
    public ChildHandler2 fillFactory;
    
    public ChildWriter effectFactory;
    
    /**
     * a holds rowSpan, b gridSpan, c hMerge and d vMerge. They are boxed so that null can mean
     * "not yet set", which the getters map to the DEFAULT constants.
     */
    private Integer a;
    
    private Integer b;
    
    private Boolean c;
    
    private Boolean d;
    
    /**
     * e holds txBody, f tcPr and g extLst, each null until read, created or set.
     */
    private TextBody e;
    private TableCellFormat f;
    private ExtensionList g;
    
    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults go in before readAttributes, so an omitted attribute ends as 1 or false while a
        // present one overwrites the default. A value set before reading is kept when the
        // attribute is absent.
        if (a == null)
            a = 1;
        if (b == null)
            b = 1;
        if (c == null)
            c = false;
        if (d == null)
            d = false;
        
        // Captured before readAttributes moves the reader across the attributes; it identifies the
        // end tag that stops the loop.
        String endTag = reader.getName();
        
        readAttributes(reader);
        
        if (reader.isEmptyElement())
            return;
        
        boolean unknowns = false;
        // node type 1 starts an element, 15 ends one
        while ((unknowns && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), endTag)))
        {
            unknowns = false;
            if (reader.getNodeType() == 1)
            {
                // Only indexes 0 to 2 select children. An element named like an attribute, such as
                // rowSpan at index 3, reaches default and is skipped.
                switch (CHILD_NAMES.indexOf(reader.getName()))
                {
                    case 0:
                        e = new TextBody(reader);
                        break;
                    
                    case 1:
                        f = new TableCellFormat(reader);
                        break;
                    
                    case 2:
                        g = new ExtensionList(reader);
                        break;
                    
                    default:
                        unknowns = true;
                        break;
                
                }
            }
        }
        
    }
    
    private void readAttributes(XmlReader reader)
    {
        // Names are looked up in CHILD_NAMES, so only indexes 3 to 6 store a value; any other
        // attribute, including one named txBody, is ignored.
        for (; reader.moveToNextAttribute(); )
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            switch (CHILD_NAMES.indexOf(getAttributeName(reader)))
            {
                case 3:
                    // For example, rowSpan="2" stores 2 in a.
                    a = ValueFactory.parseInt(reader.getValue());
                    break;
                
                case 4:
                    b = ValueFactory.parseInt(reader.getValue());
                    break;
                
                case 5:
                    c = ValueFactory.parseBoolean(reader.getValue());
                    break;
                
                case 6:
                    d = ValueFactory.parseBoolean(reader.getValue());
                    break;
            
            }
        }
        
        // Returns the reader from the last attribute to the element node, which the isEmptyElement
        // check and the child loop in readElement need.
        reader.moveToElement();
    }
    
    /**
     * Serves both the child switch and the attribute switch, so reordering it changes both sets of
     * case numbers.
     */
    private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("txBody", "tcPr", "extLst", "rowSpan", "gridSpan", "hMerge", "vMerge");
    
    public TableCellProperties(XmlReader reader)
    {
        super(reader);
        initChildren();
    }
    
    public TableCellProperties()
    {
        initChildren();
    }
    
    private void initChildren()
    {
        attributeFactory = new TableCellPropertiesTxBodyGetter(this);
        textFactory = new TableCellPropertiesTxBodySetter(this);
        elementFactory = new TableCellPropertiesTcPrGetter(this);
        lineFactory = new TableCellPropertiesTcPrSetter(this);
        fillFactory = new TableCellPropertiesExtLstGetter(this);
        effectFactory = new TableCellPropertiesExtLstSetter(this);
        
    }
    
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        // Null fields get their defaults here too, so the unboxing comparisons below cannot throw,
        // and the fields stay non-null after writing.
        if (a == null)
            a = 1;
        if (b == null)
            b = 1;
        if (c == null)
            c = false;
        if (d == null)
            d = false;
        
        writer.writeStartElement(prefix, name, null);
        
        // Attributes are written only when they differ from the defaults: rowSpan 1 is omitted and
        // rowSpan 3 writes rowSpan="3". They come before any child because attributes must precede
        // element content.
        if (a.intValue() != 1)
            writer.writeAttributeString("rowSpan", ValueFactory.formatInt(a));
        if (b.intValue() != 1)
            writer.writeAttributeString("gridSpan", ValueFactory.formatInt(b));
        // Inside this check c is true, so hMerge is always written as "1"; false is expressed by
        // leaving the attribute out.
        if (c)
            writer.writeAttributeString("hMerge", c ? "1" : "0");
        if (d)
            writer.writeAttributeString("vMerge", d ? "1" : "0");
        
        // Children follow in the fixed order txBody, tcPr, extLst, each under the "a" prefix.
        if (e != null)
        {
            e.writeElement("a", writer, "txBody");
        }
        if (f != null)
        {
            f.writeElement("a", writer, "tcPr");
        }
        if (g != null)
        {
            g.writeElement("a", writer, "extLst");
        }
        
        writer.writeEndElement();
    }
    
    /**
     * Throws ParseException if txBody is already present; otherwise stores and returns a new empty
     * TextBody.
     */
    @SuppressWarnings("UnusedDeclaration")
    final TextBody createTxBody()
    {
        if (e != null)
        {
            throw new ParseException("Only one <txBody> element can be added.");
        }
        return e = new TextBody();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setTxBody(TextBody value)
    {
        e = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final TableCellFormat createTcPr()
    {
        if (f != null)
        {
            throw new ParseException("Only one <tcPr> element can be added.");
        }
        return f = new TableCellFormat();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setTcPr(TableCellFormat value)
    {
        f = value;
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final PathRange createExtLst()
    {
        if (g != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        return g = new ExtensionList();
    }
    
    @SuppressWarnings("UnusedDeclaration")
    final void setExtLst(PathRange value)
    {
        // The cast throws ClassCastException for a PathRange that is not an ExtensionList, while
        // null clears the slot.
        g = (ExtensionList)value;
    }
    
    public static final int DEFAULT_ROW_SPAN = 1;
    
    public int getRowSpan()
    {
        // Falls back to DEFAULT_ROW_SPAN while a is null, for example on an instance built with
        // the no-argument constructor and never read or written.
        return this.a == null ? DEFAULT_ROW_SPAN : this.a;
    }
    
    public void setRowSpan(int value)
    {
        // Any int is stored as given; writeElement omits it only when it equals 1.
        a = value;
    }
    
    public static final int DEFAULT_GRID_SPAN = 1;
    
    public int getGridSpan()
    {
        return this.b == null ? DEFAULT_GRID_SPAN : this.b;
    }
    
    public void setGridSpan(int value)
    {
        b = value;
    }
    
    public static final boolean DEFAULT_H_MERGE = false;
    
    public boolean getHMerge()
    {
        return this.c == null ? DEFAULT_H_MERGE : this.c;
    }
    
    public void setHMerge(boolean value)
    {
        c = value;
    }
    
    public static final boolean DEFAULT_V_MERGE = false;
    
    public boolean getVMerge()
    {
        return this.d == null ? DEFAULT_V_MERGE : this.d;
    }
    
    public void setVMerge(boolean value)
    {
        d = value;
    }
    
    public TextBody getTxBody()
    {
        return e;
    }
    
    public TableCellFormat getTcPr()
    {
        return f;
    }
    
    public PathRange getExtLst()
    {
        return g;
    }
}
