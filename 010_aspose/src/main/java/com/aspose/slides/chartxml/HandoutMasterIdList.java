package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * List of handout master identifiers; holds at most one handoutMasterId child.
 * 
*/
public class HandoutMasterIdList extends XmlElementBase 
{
    public HandoutMasterIdList(XmlNodeReader reader)
    {
        super(reader);
        initHandlers();
    }

    public HandoutMasterIdList()
    {
        initHandlers();
    }

    private void initHandlers()
    {
        // Both construction paths set these public handler fields; the reader-based path sets them
        // after the base constructor returns.
        readHandler = new HandoutMasterReadHandlerImpl(this);
        writeHandler = new HandoutMasterWriteHandlerImpl(this);
    }

    @Override protected void readElement(XmlNodeReader reader)
    {
        String initialElementName = reader.getName();

        consumeStart(reader);

        // A self-closing list has no end tag, so reading past it would consume the parent's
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

                // With several handoutMasterId children in the input, only the last one is kept.
                switch (childNames.indexOf(name))
                {
                    case 0:
                        handoutMasterId = new HandoutMasterId(reader);
                        break;

                    default:
                        reader.skip();
                        isUnknownNode = true;
                        break;
                }
            }
        }
    }

    private void consumeStart(XmlNodeReader reader)
    {
    }

    /** 
     Writes object to the stream in DrawingML format.
     
     @param prefix The namespace prefix of element.
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        // With no child set, the list is written as an empty element.
        if (handoutMasterId != null) handoutMasterId.writeElement("p", writer, "handoutMasterId");
        writer.writeEndElement();
    }

    /** 
     Starts to create handoutMasterId child.
     
     @return Child <see cref="HandoutMasterId"/> representing handoutMasterId child.
    */
    final HandoutMasterId addHandoutMasterId()
    {
        // A second add throws. setHandoutMasterId replaces the child without this check.
        if (handoutMasterId != null)
            throw new ParseException("Only one <handoutMasterId> element can be added.");

        handoutMasterId = new HandoutMasterId();
        return handoutMasterId;
    }

    /** 
     Returns the handoutMasterId child.
    */
    public HandoutMasterId getHandoutMasterId()
    {
        return handoutMasterId;
    }

    public HandoutMasterReadHandler readHandler;
    public HandoutMasterWriteHandler writeHandler;

    final void setHandoutMasterId(HandoutMasterId handoutMasterId)
    {
        this.handoutMasterId = handoutMasterId;
    }
    private HandoutMasterId handoutMasterId;

    /**
     * Index 0 must stay "handoutMasterId" to match case 0 in readElement.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames(
        "handoutMasterId");
}
