/*
 * Reads, holds and writes a chart data table element whose seven children are all optional.
 * readElement maps each start tag's local name to an index in childNames and builds that child
 * from the same reader. writeElement writes only the non-null children, in childNames order. The
 * add* methods create a child once and throw ParseException on a second call, while the set*
 * methods replace it freely. The public adder and setter fields are filled in initChildren, and
 * each object built there receives this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.lang.dtd.XmlReader;
import com.aspose.slides.runtime.lang.dtd.XmlWriter;

public class DataTable extends XmlElementBase
{
    // Delegates that add or set each optional child element.
    public BoolValueAdder showHorzBorderAdder;
    public BoolValueSetter showHorzBorderSetter;
    public BoolValueAdder showVertBorderAdder;
    public BoolValueSetter showVertBorderSetter;
    public BoolValueAdder showOutlineAdder;
    public BoolValueSetter showOutlineSetter;
    public BoolValueAdder showKeysAdder;
    public BoolValueSetter showKeysSetter;
    public ShapePropertiesAdder spPrAdder;
    public ShapePropertiesSetter spPrSetter;
    public TextBodyAdder txPrAdder;
    public TextBodySetter txPrSetter;
    public AnimationNodeAdder extLstAdder;
    public AnimationNodeSetter extLstSetter;

    /**
     * Consumes children until the reader reports event type 15 with the starting element's local
     * name. An unrecognised start tag sets nodeType to 1, and the method returns at once if
     * hasMoreElements() is false at that point.
     */
    @Override
    protected void readElement(XmlReader utlReader)
    {
        // Unlike in classes whose default case resets it, this can be 1 at the loop test after an
        // unknown element, which lets the first clause of the condition keep the loop running.
        int nodeType = 0;
        String parentElementName = utlReader.getLocalName();

        parseHeader(utlReader);

        if (utlReader.isEmptyElement())
            return;

        // Since && binds tighter than ||, this reads as (nodeType != 0 && !isEndOfElement()) ||
        // hasMoreElements().
        while ((nodeType != 0) && !utlReader.isEndOfElement()
            || utlReader.hasMoreElements())
        {
            // Exit block.
            if(utlReader.getEventType() == 15 &&
                StringHelper.isSameName(utlReader.getLocalName(), parentElementName))
                    break;

            // Cleared on every pass, so only a default-case visit in this same pass can leave it
            // at 1 for the next test.
            nodeType = 0;
            if (utlReader.getEventType() == 1)
            {
                // Zero-based position in childNames; for example "spPr" is the fifth entry, giving
                // index 4.
                int index = childNames.indexOf(utlReader.getLocalName());
                switch (index)
                {
                    case 0:
                        // Assigned unconditionally, so a repeated child replaces the earlier one
                        // rather than throwing as addShowHorzBorder does.
                        showHorzBorder = new BoolValue(utlReader);
                        continue;
                    case 1:
                        showVertBorder = new BoolValue(utlReader);
                        continue;
                    case 2:
                        showOutline = new BoolValue(utlReader);
                        continue;
                    case 3:
                        showKeys = new BoolValue(utlReader);
                        continue;
                    case 4:
                        spPr = new ShapeProperties(utlReader);
                        continue;
                    case 5:
                        txPr = new TextBody(utlReader);
                        continue;
                    case 6:
                        extLst = new ExtensionListElement(utlReader);
                        continue;
                    default:
                        // Unknown element: step past its start tag so the next pass sees a new event.
                        nodeType = 1;
                        // Ends reading at an unknown element when the reader reports no more
                        // elements, without looking for the closing tag.
                        if (!utlReader.hasMoreElements())
                            return;
                        continue;
                }
            }
        }
    }

    private void parseHeader(XmlReader utlReader)
    {
    }

    public DataTable(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    /**
     * All seven children stay null, so writing a table made this way produces only the start and
     * end tags.
     */
    public DataTable()
    {
        initChildren();

    }

    private void initChildren()
    {
        showHorzBorderAdder = new DataTableShowHorzBorderAdder(this);
        showHorzBorderSetter = new DataTableShowHorzBorderSetter(this);
        showVertBorderAdder = new DataTableShowVertBorderAdder(this);
        showVertBorderSetter = new DataTableShowVertBorderSetter(this);
        showOutlineAdder = new DataTableShowOutlineAdder(this);
        showOutlineSetter = new DataTableShowOutlineSetter(this);
        showKeysAdder = new DataTableShowKeysAdder(this);
        showKeysSetter = new DataTableShowKeysSetter(this);
        spPrAdder = new DataTableSpPrAdder(this);
        spPrSetter = new DataTableSpPrSetter(this);
        txPrAdder = new DataTableTxPrAdder(this);
        txPrSetter = new DataTableTxPrSetter(this);
        extLstAdder = new DataTableExtLstAdder(this);
        extLstSetter = new DataTableExtLstSetter(this);
    }

    /**
     * Each child is written only if non-null, in the same order as childNames, with the literal
     * "c" and its element name; endElement closes the tag opened at the start.
     */
    @Override
    public void writeElement(String name, XmlWriter writer, String nsAlias)
    {
        writer.startElement(name, nsAlias, null);

        if (showHorzBorder != null)
            showHorzBorder.writeElement("c", writer, "showHorzBorder");
        if (showVertBorder != null)
            showVertBorder.writeElement("c", writer, "showVertBorder");
        if (showOutline != null)
            showOutline.writeElement("c", writer, "showOutline");
        if (showKeys != null)
            showKeys.writeElement("c", writer, "showKeys");
        if (spPr != null)
            spPr.writeElement("c", writer, "spPr");
        if (txPr != null)
            txPr.writeElement("c", writer, "txPr");
        if (extLst != null)
            extLst.writeElement("c", writer, "extLst");

        writer.endElement();
    }

    /**
     * The field must be null; otherwise this throws ParseException. The new empty BoolValue is
     * stored and returned for the caller to fill, and the other add* methods follow the same
     * pattern.
     */
    final BoolValue addShowHorzBorder()
    {
        if (showHorzBorder != null)
            throw new ParseException("Only one <showHorzBorder> element can be added.");

        showHorzBorder = new BoolValue();
        return showHorzBorder;
    }

    /**
     * Replaces without checks; passing null removes the child from the output, and the other set*
     * methods behave the same way.
     */
    final void setShowHorzBorder(BoolValue value)
    {
        showHorzBorder = value;
    }

    final BoolValue addShowVertBorder()
    {
        if (showVertBorder != null)
            throw new ParseException("Only one <showVertBorder> element can be added.");

        showVertBorder = new BoolValue();
        return showVertBorder;
    }

    final void setShowVertBorder(BoolValue value)
    {
        showVertBorder = value;
    }

    final BoolValue addShowOutline()
    {
        if (showOutline != null)
            throw new ParseException("Only one <showOutline> element can be added.");

        showOutline = new BoolValue();
        return showOutline;
    }

    final void setShowOutline(BoolValue value)
    {
        showOutline = value;
    }

    final BoolValue addShowKeys()
    {
        if (showKeys != null)
            throw new ParseException("Only one <showKeys> element can be added.");

        showKeys = new BoolValue();
        return showKeys;
    }

    final void setShowKeys(BoolValue value)
    {
        showKeys = value;
    }

    final ShapeProperties addSpPr()
    {
        if (spPr != null)
            throw new ParseException("Only one <spPr> element can be added.");

        spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value)
    {
        spPr = value;
    }

    final TextBody addTxPr()
    {
        if (txPr != null)
            throw new ParseException("Only one <txPr> element can be added.");

        txPr = new TextBody();
        return txPr;
    }

    final void setTxPr(TextBody value)
    {
        txPr = value;
    }

    final AnimationNode addExtLst()
    {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * value must be an ExtensionListElement or null; any other AnimationNode throws
     * ClassCastException.
     */
    final void setExtLst(AnimationNode value)
    {
        extLst = (ExtensionListElement) value;
    }

    private BoolValue showHorzBorder;
    private BoolValue showVertBorder;
    private BoolValue showOutline;
    private BoolValue showKeys;
    private ShapeProperties spPr;
    private TextBody txPr;
    private ExtensionListElement extLst;

    /**
     * The order fixes the case numbers in readElement, so reordering these names changes which
     * field each tag fills.
     */
    private static final DrawingElementNames childNames =
            new DrawingElementNames("showHorzBorder",
                    "showVertBorder",
                    "showOutline",
                    "showKeys",
                    "spPr",
                    "txPr",
                    "extLst");

    public BoolValue getShowHorzBorder()
    {
        return showHorzBorder;
    }

    public BoolValue getShowVertBorder()
    {
        return showVertBorder;
    }

    public BoolValue getShowOutline()
    {
        return showOutline;
    }

    public BoolValue getShowKeys()
    {
        return showKeys;
    }

    public ShapeProperties getSpPr()
    {
        return spPr;
    }

    public TextBody getTxPr()
    {
        return txPr;
    }

    /**
     * Returns the extension list typed as AnimationNode, the type that setExtLst and addExtLst
     * also use.
     */
    public AnimationNode getExtLst()
    {
        return extLst;
    }
}
