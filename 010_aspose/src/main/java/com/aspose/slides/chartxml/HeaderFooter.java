package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Visibility flags of the slide number, header, footer and date/time placeholders,
 * with an optional extension list.
 * 
*/
public class HeaderFooter extends XmlElementBase 
{
    // Default slideNumber value
    public static final boolean DEFAULT_SHOW_SLIDE_NUMBER = true;
    // Default header value
    public static final boolean DEFAULT_SHOW_HEADER = true;
    // Default footer value
    public static final boolean DEFAULT_SHOW_FOOTER = true;
    // Default dateTime value
    public static final boolean DEFAULT_SHOW_DATE_TIME = true;

    public HeaderFooter(XmlNodeReader reader)
    {
        super(reader);
        initHandlers();
    }

    public HeaderFooter()
    {
        initHandlers();
    }

    private void initHandlers()
    {
        readHandler = new HeaderFooterReadHandler(this);
        writeHandler = new HeaderFooterWriteHandler(this);
    }

    /**
     * Defaults are filled in before the attributes are parsed, so a flag absent from the input
     * reads as true and one present overwrites it. Values already set are kept.
     */
    @Override protected void readElement(XmlNodeReader reader)
    {
        //set default values
        if (showSlideNumber == null) showSlideNumber =
                DEFAULT_SHOW_SLIDE_NUMBER;

        if (showHeader == null) showHeader =
                DEFAULT_SHOW_HEADER;

        if (showFooter == null) showFooter =
                DEFAULT_SHOW_FOOTER;

        if (showDateTime == null) showDateTime =
                DEFAULT_SHOW_DATE_TIME;

        // Captured before the attributes are walked, while the reader still sits on the element.
        String initialElementName = reader.getName();
        parseAttributes(reader);

        // A self-closing element has no end tag, so reading past it would consume the parent's
        // following nodes.
        if (reader.isEmptyElement())
            return;

        boolean isUnknownNode = false;

        // node type 15 is an end element, 1 a start element
        while ((isUnknownNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15
            || !StringHelper.areEqual(reader.getName(), initialElementName)))
        {
            isUnknownNode = false; // reset
            if (reader.getNodeType() == 1)
            {
                String name = reader.getName();

                // Children are looked up in the attribute table, where only index 0, extLst, is a
                // child name; the flag names never match here as elements.
                switch (attributeNames.indexOf(name))
                {
                    case 0:
                        extLst = new ModifiableExtensionList(reader);
                        break;

                    default:
                        skipElement(reader);
                        isUnknownNode = true;
                        break;
                }
            }
        }
    }

    private static void skipElement(XmlNodeReader reader)
    {
        if (!reader.isEmptyElement())
        {
            int depth = 1;
            while (depth > 0 && reader.read())
            {
                if (reader.getNodeType() == 1 && !reader.isEmptyElement()) depth++;
                else if (reader.getNodeType() == 15) depth--;
            }
        }
        reader.read();
    }

    private void parseAttributes(XmlNodeReader reader)
    {
        String tmpStr;

        while (reader.moveToNextAttribute())
        {
            tmpStr = reader.getPrefix();
            // Namespace declarations are skipped so they never reach the table lookup.
            if ("xmlns".equals(tmpStr)) continue;

            // Matched by qualified name. An attribute named extLst hits index 0 and is ignored
            // here, as is any unknown name.
            switch (attributeNames.indexOf(qualifyName(reader)))
            {
                case 1:
                    showSlideNumber = ValueFactory.parseBoolean(reader.getValue());
                    break;

                case 2:
                    showHeader = ValueFactory.parseBoolean(reader.getValue());
                    break;

                case 3:
                    showFooter = ValueFactory.parseBoolean(reader.getValue());
                    break;

                case 4:
                    showDateTime = ValueFactory.parseBoolean(reader.getValue());
                    break;
            }
        }
        // Puts the reader back on the element so the following isEmptyElement check applies to the
        // element rather than to its last attribute.
        reader.moveToElement();
    }

    /** 
     Writes object to the stream in DrawingML format. Only flags that are false are written.
     
     @param prefix The namespace prefix of element.
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        // Unset flags take their defaults here, so writing also fills in the fields.
        if (showSlideNumber == null) showSlideNumber = DEFAULT_SHOW_SLIDE_NUMBER;
        if (showHeader == null) showHeader = DEFAULT_SHOW_HEADER;
        if (showFooter == null) showFooter = DEFAULT_SHOW_FOOTER;
        if (showDateTime == null) showDateTime = DEFAULT_SHOW_DATE_TIME;

        writer.writeStartElement(prefix, localName, null);
        // A flag is written only when false, and then always as "0". A flag read as sldNum="1" is
        // therefore written back with no sldNum attribute, which reads as the default true.
        if (!showSlideNumber)
            writer.writeAttribute("sldNum",
                (showSlideNumber) ? "1" : "0");
        if (!showHeader)
            writer.writeAttribute("hdr",
                (showHeader) ? "1" : "0");
        if (!showFooter)
            writer.writeAttribute("ftr",
                (showFooter) ? "1" : "0");
        if (!showDateTime)
            writer.writeAttribute("dt",
                (showDateTime) ? "1" : "0");
        // The extension list comes after all attributes, because attributes cannot be added once
        // child content has started.
        if (extLst != null) extLst.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    /** 
     Starts to create a new extension list.
     
     @return Child <see cref="AnimationNode"/> representing new extension list.
    */
    final AnimationNode addExtLst()
    {
        // Only one list is allowed, so a second call throws; setExtLst can still replace or clear
        // it.
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ModifiableExtensionList();
        return extLst;
    }

    /** 
     Assigns a child extension list to this object.
     
     @param extension Reference to a new extension list object.
    */
    final void setExtLst(AnimationNode extension)
    {
        // A null argument clears the list. Any type other than ModifiableExtensionList throws
        // ClassCastException.
        this.extLst = (ModifiableExtensionList) extension;
    }

    /** 
     Returns a flag indicating whether the slide number is shown.
     The default is true. This corresponds to the 'sldNum' attribute.
    */
    public boolean isSlideNumber()
    {
        return showSlideNumber == null ? DEFAULT_SHOW_SLIDE_NUMBER : showSlideNumber;
    }

    /** 
     Sets a flag indicating whether the slide number is shown.
     The default is true. This corresponds to the 'sldNum' attribute.
     
     @param value true if the slide number should be displayed; otherwise, false.
    */
    public void setSlideNumber(boolean value)
    {
        showSlideNumber = value;
    }

    /** 
     Returns a flag indicating whether the header is shown.
     The default is true. This corresponds to the 'hdr' attribute.
    */
    public boolean isHeader()
    {
        return showHeader == null ? DEFAULT_SHOW_HEADER : showHeader;
    }

    /** 
     Sets a flag indicating whether the header is shown.
     The default is true. This corresponds to the 'hdr' attribute.
     
     @param value true if the header should be displayed; otherwise, false.
    */
    public void setHeader(boolean value)
    {
        showHeader = value;
    }

    /** 
     Returns a flag indicating whether the footer is shown.
     The default is true. This corresponds to the 'ftr' attribute.
    */
    public boolean isFooter()
    {
        return showFooter == null ? DEFAULT_SHOW_FOOTER : showFooter;
    }

    /** 
     Sets a flag indicating whether the footer is shown.
     The default is true. This corresponds to the 'ftr' attribute.
     
     @param value true if the footer should be displayed; otherwise, false.
    */
    public void setFooter(boolean value)
    {
        showFooter = value;
    }

    /** 
     Returns a flag indicating whether the date/time is shown.
     The default is true. This corresponds to the 'dt' attribute.
    */
    public boolean isDateTime()
    {
        return showDateTime == null ? DEFAULT_SHOW_DATE_TIME : showDateTime;
    }

    /** 
     Sets a flag indicating whether the date/time is shown.
     The default is true. This corresponds to the 'dt' attribute.
     
     @param value true if the date/time should be displayed; otherwise, false.
    */
    public void setDateTime(boolean value)
    {
        showDateTime = value;
    }

    /** 
     Returns the extension list.
    */
    public AnimationNode getExtLst()
    {
        return extLst;
    }

    public ChildHandler2 readHandler;
    public ChildWriter writeHandler; 

    /**
     * Boxed so that null marks a flag not yet read or set. readElement and writeElement replace
     * null with the default.
     */
    private Boolean showSlideNumber;
    private Boolean showHeader;
    private Boolean showFooter;
    private Boolean showDateTime;
    private ModifiableExtensionList extLst;

    /**
     * Index 0 is the extLst child and indices 1 to 4 are the flag attributes. The switch cases in
     * readElement and parseAttributes depend on these positions.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "extLst",
        "sldNum",
        "hdr",
        "ftr",
        "dt");
}
