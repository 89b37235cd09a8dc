/*
 * Reads and writes a numCache element: an optional formatCode string, an optional ptCount, any
 * number of pt children parsed as NumericValue2 objects and kept in order, and an optional extLst.
 * readElement fills these from the reader and appends each pt to the points list. writeElement
 * emits them in the fixed order formatCode, ptCount, points, extLst, with the c prefix. The add
 * methods build the same structure in code; ptCount and extLst refuse a second add, while pt items
 * can be added without limit.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.IContentWriter;
import com.aspose.slides.runtime.system.xml.IParsingState;

/**
 * Represents XML serialization of the “numCache” element.
 */
public class NumberCache2 extends XmlElementBase
{
    public ptCountAccessor ptCountAccess;

    public lvlAccessor lvlAccess;

    public ptNode ptAccess;

    public extLstNode extLstAccess;

    public ChildHandler2 childHandler;

    public ChildWriter childWriter;

    private String formatCode;
    private LongValue ptCount;
    /**
     * Created lazily by readElement, writeElement, addPt, addPtItem and getPtArray, so a fresh
     * no-argument instance starts with no list.
     */
    private List<NumericValue2> points;
    private ExtensionListElement extLst;
    /**
     * Index 0 is formatCode, 1 is ptCount, 2 is pt and 3 is extLst; the switch in readElement
     * depends on this order.
     */
    private final static DrawingElementNames childNames = new DrawingElementNames("formatCode", "ptCount", "pt",
        "extLst");

    /**
     * Initializes a new instance of the <b>NumberCache2</b> class.
     */
    public NumberCache2()
    {
        this.initChildren();
    }

    /**
     * Initializes a new instance of the <b>NumberCache2</b> class by using the specified XML data reader.
     * @param reader The XML data reader to use.
     */
    public NumberCache2(IParsingState reader)
    {
        super(reader);

        this.initChildren();
    }

    private void initChildren()
    {
        this.ptCountAccess = new NumberCache2PtCountAccessor(this);
        this.lvlAccess = new NumberCache2LvlAccessor(this);
        this.ptAccess = new NumberCache2PtNode(this);
        this.extLstAccess = new NumberCache2ExtLstNode(this);
        this.childHandler = new NumberCache2ChildHandler(this);
        this.childWriter = new NumberCache2ChildWriter(this);
    }

    @Override
    protected void readElement(IParsingState reader)
    {
        // The list is created before the empty-element return, so reading an empty numCache still
        // leaves a non-null, empty points list.
        if (this.points == null)
        {
            this.points = new List<NumericValue2>();
        }

        String elementName = reader.getLocalName();

        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean unhandled = false;

        // Each pass reads one node until node type 15 with this element's local name. After an
        // unrecognized child, the condition calls reader.skip() first.
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName)))
        {
            unhandled = false;
            if (reader.getNodeType() == 1)
            {
                switch (NumberCache2.childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        {
                            // formatCode is taken from the node after its start tag rather than
                            // through readElementString, so the reader stays inside formatCode.
                            // The later closing node is named formatCode, which differs from this
                            // element's name, so it does not end the loop and the next read moves
                            // past it.
                            reader.read();
                            this.formatCode = reader.getValue();
                            break;
                        }
                    case 1:
                        this.ptCount = new LongValue(reader);
                        break;
                    // Every pt element becomes a new list entry, while a repeated ptCount, extLst
                    // or formatCode overwrites the earlier value.
                    case 2:
                        NumericValue2 item = new NumericValue2(reader);
                        this.points.addItem(item);
                        break;
                    case 3:
                        this.extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        unhandled = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(IParsingState reader)
    {
    }

    @Override
    public void writeElement(String prefix, IContentWriter writer, String elementName)
    {
        if (this.points == null)
        {
            this.points = new List<NumericValue2>();
        }

        writer.writeStartElement(prefix, elementName, null);

        // formatCode is optional on write, and its name goes as the single string c:formatCode
        // rather than through a prefix argument.
        if (this.formatCode != null)
        {
            writer.writeElementString(StringHelper.concat("c:", "formatCode"), this.formatCode);
        }
        if (this.ptCount != null)
        {
            this.ptCount.writeElement("c", writer, "ptCount");
        }
        // Points are written in list order: read order first, followed by any added with addPt or
        // addPtItem.
        for (NumericValue2 item : this.points)
        {
            item.writeElement("c", writer, "pt");
        }
        if (this.extLst != null)
        {
            this.extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    final LongValue addPtCount()
    {
        if (this.ptCount == null)
        {
            this.ptCount = new LongValue();
            return this.ptCount;
        }
        throw new ParseException("Only one <ptCount> element can be added.");
    }

    final void setPtCount(LongValue value)
    {
        this.ptCount = value;
    }

    /**
     * Appends a new empty NumericValue2 and returns it for the caller to fill; there is no limit
     * on the number of points.
     */
    final NumericValue2 addPt()
    {
        if (this.points == null)
        {
            this.points = new List<NumericValue2>();
        }

        NumericValue2 item = new NumericValue2();
        this.points.addItem(item);
        return item;
    }

    final void addPtItem(NumericValue2 item)
    {
        if (this.points == null)
        {
            this.points = new List<NumericValue2>();
        }

        this.points.addItem(item);
    }

    final AnimationNode addExtLst()
    {
        if (this.extLst == null)
        {
            this.extLst = new ExtensionListElement();
            return this.extLst;
        }
        throw new ParseException("Only one <extLst> element can be added.");
    }

    /**
     * The cast throws ClassCastException for another AnimationNode type; null clears extLst.
     */
    final void setExtLst(AnimationNode value)
    {
        this.extLst = (ExtensionListElement)value;
    }

    /**
     * Gets or sets a string containing the number format code.
     * @return A string containing the number format code.
     */
    public String getFormatCode()
    {
        return this.formatCode;
    }

    public void setFormatCode(String value)
    {
        this.formatCode = value;
    }

    /**
     * Gets the <b>ptCount</b> child element.
     * @return The <b>ptCount</b> child element.
     */
    public LongValue getPtCount()
    {
        return this.ptCount;
    }

    /**
     * Gets the list of <b>pt</b> child elements as an array.
     * @return The list of <b>pt</b> child elements as an array.
     */
    public NumericValue2[] getPtArray()
    {
        // Creating the list first lets a fresh instance return the result of toArray on an empty
        // list instead of failing on null.
        if (this.points == null)
        {
            this.points = new List<NumericValue2>();
        }

        return this.points.toArray(new NumericValue2[0]);
    }

    /**
     * Gets the <b>extLst</b> child element.
     * @return The <b>extLst</b> child element.
     */
    public AnimationNode getExtLst()
    {
        return this.extLst;
    }
}
