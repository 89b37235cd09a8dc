package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

/**
 * Model of a DrawingML table-properties element. It holds seven on/off attributes, at most one
 * fill, one effect and one table style child, and an optional extLst.
 */
public class TableProperties extends XmlElementBase {
    // MEMBERS AND PROPERTIES

    private Boolean rtl;
    /**
     * Gets and Sets a flag indicating whether or not the table is laid out right-to-left.
     */
    public boolean getRtl()
    {
        // The flag fields start as null and are unboxed here; readElement or the no-argument
        // constructor assigns them a value before this getter and the other flag getters run.
        return rtl;
    }
    public void setRtl(boolean value)
    {
        rtl = value;
    }

    private Boolean firstRow;
    /**
     * Gets and Sets a flag indicating whether or not the first row should have special formatting.
     * true, if the first row is formatted uniquely compared to the rest of the table; false, if the first row is formatted like the rest of the table.
     */
    public boolean getFirstRow()
    {
        return firstRow;
    }
    public void setFirstRow(boolean value)
    {
        firstRow = value;
    }

    private Boolean firstCol;
    /**
     * Gets and Sets a flag indicating as whether or not the first column should have special formatting.
     * true, if the first column is formatted uniquely compared to the rest of the table; false, if the first column is formatted like the rest of the table.
     */
    public boolean getFirstCol()
    {
        return firstCol;
    }
    public void setFirstCol(boolean value)
    {
        firstCol = value;
    }

    private Boolean lastRow;
    /**
     * Gets and Sets a flag indicating whether or not the last row should have special formatting.
     * true, if the last row is formatted uniquely compared to the rest of the table; false, if the last row is formatted like the rest of the table.
     */
    public boolean getLastRow()
    {
        return lastRow;
    }
    public void setLastRow(boolean value)
    {
        lastRow = value;
    }

    private Boolean lastCol;
    /**
     * Gets and Sets a flag indicating as to whether or not the last column should have special formatting.
     * true, if the last column is formatted uniquely compared to the rest of the table; false, if the last column is formatted like the rest of the table.
     */
    public boolean getLastCol()
    {
        return lastCol;
    }
    public void setLastCol(boolean value)
    {
        lastCol = value;
    }

    private Boolean bandRow;
    /**
     * Gets and Sets a flag indicating whether or not to display alternating banded row formatting in the table.
     * true, if the every other row should have special formatting to emphasize the presentation of data; false, if the rows of the table should not have banded formatting.
     */
    public boolean getBandRow()
    {
        return bandRow;
    }
    public void setBandRow(boolean value)
    {
        bandRow = value;
    }

    private Boolean bandCol;
    /**
     * Gets and Sets a flag indicating whether or not to display alternating banded column formatting in the table.
     * true, if the every other column should have special formatting to emphasize the presentation of data; false, if the column of the table should not have banded formatting.
     */
    public boolean getBandCol()
    {
        return bandCol;
    }
    public void setBandCol(boolean value)
    {
        bandCol = value;
    }

    private ChildElement fill;
    /**
     * Gets and Sets the fill applied to the table.
     * It is legal to have only one fill present. Possible elements are noFill, solidFill, gradFill, blipFill, pattFill or grpFill.
     */
    public ChildElement getFill()
    {
        return fill;
    }
    public void setFill(ChildElement value)
    {
        fill = value;
    }

    private ChildElement effect;
    /**
     * <p>
     * Gets and Sets the effect applied to the shape.
     * It is legal to have only one effect present. Possible elements are generic effectLst or effectDag element with an content.
     * </p>
     */
    public ChildElement getEffect()
    {
        return effect;
    }
    public void setEffect(ChildElement value)
    {
        effect = value;
    }

    private ChildElement tableStyle;
    /**
     * <p>
     * Gets and Sets a table style applied to the table.
     * It is legal to have only one element within this field. Possible elements are tableStyle or tableStyleId.
     * </p>
     */
    public ChildElement getTableStyle()
    {
        return tableStyle;
    }
    public void setTableStyle(ChildElement value)
    {
        tableStyle = value;
    }

    private ExtensionList extLst;
    public PathRange getExtLst()
    {
        return extLst;
    }

    // PRIVATE STATIC MEMBERS AND PROPERTIES

    public static final boolean DEFAULT_RTL = false;
    /**
     * readElement applies the same false defaults as literals rather than through these constants.
     * Changing a constant alters only the defaults set by the no-argument constructor.
     */
    public static final boolean DEFAULT_FIRST_ROW = false;
    public static final boolean DEFAULT_FIRST_COL = false;
    public static final boolean DEFAULT_LAST_ROW = false;
    public static final boolean DEFAULT_LAST_COL = false;
    public static final boolean DEFAULT_BAND_ROW = false;
    public static final boolean DEFAULT_BAND_COL = false;

    /**
     * Positions in this list are the case labels of every switch in this class: 0-5 fill elements,
     * 6-7 effect elements, 8-9 table style elements, 10 extLst and 11-17 attribute names.
     * Inserting or reordering an entry re-routes all of those switches.
     */
    private static final DrawingElementNames elementNames = new DrawingElementNames(
            "noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "effectLst", "effectDag",
                    "tableStyle", "tableStyleId", "extLst", "rtl", "firstRow", "firstCol", "lastRow", "lastCol", "bandRow", "bandCol");

    // PRIVATE MEMBERS AND PROPERTIES

    public ChildHandler2 tableBackground;
    public ChildWriter textProperties;

    public ChildHandler firstRowStyle;
    public ChildHandler styleHandler;
    public ChildHandler fillHandler;

    // METHODS

    @Override
    protected void readElement(XmlReader reader)
    {
        // Set defaults in a most strictly lazy mode!
        if (rtl == null) rtl = false;
        // Only null flags are defaulted, so a value already set survives a read unless the element
        // carries that attribute. An absent attribute reads as false.
        if (firstRow == null) firstRow = false;
        if (firstCol == null) firstCol = false;
        if (lastRow == null) lastRow = false;
        if (lastCol == null) lastCol = false;
        if (bandRow == null) bandRow = false;
        if (bandCol == null) bandCol = false;

        // Kept so the loop below can stop at the closing tag with this element's own local name.
        final String startName = reader.getLocalName();

        // Reading attributes: required first!
        readAttributes(reader);
        // A self-closing element has no children and no closing tag to stop at, so reading ends
        // after the attributes.
        if (reader.isEmptyElement())
            return;

        // Read children
        boolean forceNext = false;
        // When forceNext is set, the next pass re-examines the reader's current node without
        // calling read(); otherwise each pass advances one node. The loop stops at end of input or
        // at the closing tag that carries startName.
        while ((forceNext && !reader.isEof() || reader.read())
                && (!(reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), startName))))
        {
            forceNext = false;
            if (reader.getNodeType() == 1)
            {
                // A later child from the same group replaces an earlier one; with several fills,
                // only the last is kept.
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    // EG_FillProperties
                    case 0: // a:noFill
                        fill = new ChildElement("noFill", new EmptyShapeElement(reader));
                        break;
                    case 1: // a:solidFill
                        fill = new ChildElement("solidFill", new ColorChoice4(reader));
                        break;
                    case 2: // a:gradFill
                        fill = new ChildElement("gradFill", new GradientFill(reader));
                        break;
                    case 3: // a:blipFill
                        fill = new ChildElement("blipFill", new BlipFill2(reader));
                        break;
                    case 4: // a:pattFill
                        fill = new ChildElement("pattFill", new PatternFill(reader));
                        break;
                    case 5: // a:grpFill
                        fill = new ChildElement("grpFill", new TextBoxLocks(reader));
                        break;

                    // EG_EffectProperties
                    case 6: // a:effectLst
                        effect = new ChildElement("effectLst", new EffectList(reader));
                        break;
                    case 7: // a:effectDag
                        effect = new ChildElement("effectDag", new ContainerElement(reader));
                        break;

                    // EG_TableStyle
                    case 8: // a:tableStyle
                        tableStyle = new ChildElement("tableStyle", new TableStyleElement(reader));
                        break;
                    case 9: // a:tableStyleId
                    {
                        // Steps from the start tag to its text content. The id text, not the
                        // element, is handed to FieldTypeId.
                        reader.read();
                        tableStyle =
                                new ChildElement("tableStyleId", new FieldTypeId(reader.getValue()));
                        break;
                    }

                    case 10: // a:extLst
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
            // Namespace declarations are skipped so they are never matched against attribute
            // names.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Unknown attributes fall through the switch and are ignored.
            switch (elementNames.indexOf(qualifyName(reader)))
            {
                case 11: // rtl
                    rtl = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 12: // firstRow
                    firstRow = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 13: // firstCol
                    firstCol = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 14: // lastRow
                    lastRow = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 15: // lastCol
                    lastCol = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 16: // bandRow
                    bandRow = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 17: // bandCol
                    bandCol = ValueFactory.parseBoolean(reader.getValue());
                    break;
            } // end switch
        } // end while

        // Returns to the element node, so the isEmptyElement check and the child loop in
        // readElement start from the element, not from its last attribute.
        reader.moveToElement();
    } // End readAttributes

    public TableProperties(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    public TableProperties()
    {
        rtl = DEFAULT_RTL;
        firstRow = DEFAULT_FIRST_ROW;
        firstCol = DEFAULT_FIRST_COL;
        lastRow = DEFAULT_LAST_ROW;
        lastCol = DEFAULT_LAST_COL;
        bandRow = DEFAULT_BAND_ROW;
        bandCol = DEFAULT_BAND_COL;

        initChildren();
    }

    /**
     * Both constructors call this, the reading one after the base constructor. Each handler
     * receives this instance.
     */
    private void initChildren()
    {
        styleHandler = new TablePropertiesStyleHandler(this);
        firstRowStyle = new TablePropertiesFirstRowStyleHandler(this);
        fillHandler = new TablePropertiesFillHandler(this);
        tableBackground = new TablePropertiesBackgroundHandler(this);
        textProperties = new TablePropertiesTextWriter(this);
    }

    /**
     * Writes current element.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String fragmentName)
    {
        // Children are written in a fixed order: fill, then effect, then table style, then extLst.
        // This is the sequence the DrawingML schema requires, whatever order they were read in.
        // The prefix argument applies only to this element; children always use a.
        writer.writeStartElement(prefix, fragmentName, null);

        // Attributes
        if (rtl)
            writer.writeAttribute("rtl", rtl ? "1" : "0");
        // Only true flags are written, always as "1". A false flag is left out, and readElement
        // reads that back as false.
        if (firstRow)
            writer.writeAttribute("firstRow", firstRow ? "1" : "0");
        if (firstCol)
            writer.writeAttribute("firstCol", firstCol ? "1" : "0");
        if (lastRow)
            writer.writeAttribute("lastRow", lastRow ? "1" : "0");
        if (lastCol)
            writer.writeAttribute("lastCol", lastCol ? "1" : "0");
        if (bandRow)
            writer.writeAttribute("bandRow", bandRow ? "1" : "0");
        if (bandCol)
            writer.writeAttribute("bandCol", bandCol ? "1" : "0");

        // Writing children
        // EG_FillProperties (one of)
        if (fill != null)
            switch (elementNames.indexOf(fill.getName()))
            {
                // The stored name picks both the element name and the cast. The value must be of
                // the class paired with that name in readElement and createFillProperties, or the
                // cast throws ClassCastException. A name outside indices 0-5 writes no fill.
                case 0: // noFill (Fill - No Fill)
                    ((EmptyShapeElement) fill.getValue()).writeElement("a", writer, fill.getName());
                    break;
                case 1: // solidFill (Solid Color Fill)
                    ((ColorChoice4) fill.getValue()).writeElement("a", writer,
                            fill.getName());
                    break;
                case 2: // gradFill (Gradient Fill)
                    ((GradientFill) fill.getValue()).writeElement("a", writer, fill.getName());
                    break;
                case 3: // blipFill (Picture Fill)
                    ((BlipFill2) fill.getValue()).writeElement("a", writer, fill.getName());
                    break;
                case 4: // pattFill (Pattern Fill)
                    ((PatternFill) fill.getValue()).writeElement("a", writer,
                            fill.getName());
                    break;
                case 5: // grpFill
                    ((TextBoxLocks) fill.getValue()).writeElement("a", writer, fill.getName());
                    break;
            } // end switch
        // EG_EffectProperties (one of)
        if (effect != null)
            switch (elementNames.indexOf(effect.getName()))
            {
                case 6: // a:effectLst
                    ((EffectList) effect.getValue()).writeElement("a", writer,
                            effect.getName());
                    break;
                case 7: // a:effectDag
                    ((ContainerElement) effect.getValue()).writeElement("a", writer, effect.getName());
                    break;
            } // end switch
        // EG_TableStyle (one of)
        if (tableStyle != null)
            switch (elementNames.indexOf(tableStyle.getName()))
            {
                case 8: // a:tableStyle
                    ((TableStyleElement) tableStyle.getValue()).writeElement("a", writer, tableStyle.getName());
                    break;
                case 9: // a:tableStyleId
                    // The a prefix is fixed in the name rather than taken from the prefix
                    // argument. The id is wrapped in braces: a formatted id X is written as {X}.
                    writer.writeElementString(
                        StringHelper.concat("a:", "tableStyleId"),
                        StringHelper.concat("{",
                                StringHelper.normalize(ValueFactory.formatId(
                                        ((FieldTypeId) tableStyle.getValue()).getId())),
                                "}"));
                    break;
            } // end switch
        // a:extLst (Extension List)
        if (extLst != null)
            extLst.writeElement("a", writer, "extLst");

        // Done with current element
        writer.writeEndElement();
    }

    // INTERNALS AND HELPERS

    /**
     * Creates new ExtensionList.
     *
     * @return Created ExtensionList.
     */
    final PathRange createExtLst()
    {
        // At most one extLst can be created this way; a second call throws ParseException.
        // setExtLst below replaces it without that check.
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionList();
        return extLst;
    }

    final void setExtLst(PathRange value)
    {
        // The value must be an ExtensionList; any other PathRange throws ClassCastException here.
        this.extLst = (ExtensionList) value;
    }

    final ChildElement createEffectProperties(String name)
    {
        // The effect can be created only once. Any name other than effectLst or effectDag throws,
        // including names from other groups in elementNames such as noFill.
        if (effect != null)
            throw new ParseException("EffectProperties already is initialized.");

        switch (elementNames.indexOf(name))
        {
            case 6: // a:effectLst
                effect = new ChildElement("effectLst", new EffectList());
                break;
            case 7: // a:effectDag
                effect = new ChildElement("effectDag", new ContainerElement());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }

        return effect;
    } // End createEffectProperties

    final ChildElement createFillProperties(String name)
    {
        // The fill can be created only once, and only from the six names at indices 0-5; any other
        // name throws ParseException.
        if (fill != null)
            throw new ParseException("FillProperties already is initialized.");

        switch (elementNames.indexOf(name))
        {
            case 0: // a:noFill
                fill = new ChildElement("noFill", new EmptyShapeElement());
                break;
            case 1: // a:solidFill
                fill = new ChildElement("solidFill", new ColorChoice4());
                break;
            case 2: // a:gradFill
                fill = new ChildElement("gradFill", new GradientFill());
                break;
            case 3: // a:blipFill
                fill = new ChildElement("blipFill", new BlipFill2());
                break;
            case 4: // a:pattFill
                fill = new ChildElement("pattFill", new PatternFill());
                break;
            case 5: // a:grpFill
                fill = new ChildElement("grpFill", new TextBoxLocks());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return fill;
    } // End createFillProperties

    final ChildElement createTableStyle(String name)
    {
        // The table style can be created only once. A tableStyleId choice starts with a
        // FieldTypeId built with no argument.
        if (tableStyle != null)
            throw new ParseException("TableStyle already is initialized.");

        switch (elementNames.indexOf(name))
        {
            case 8: // a:tableStyle
                tableStyle = new ChildElement("tableStyle", new TableStyleElement());
                break;
            case 9: // a:tableStyleId
                tableStyle = new ChildElement("tableStyleId", new FieldTypeId());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }

        return tableStyle;
    } // End createTableStyle
}
