package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Reference to a handout master through its r:id relationship, with an optional
 * extension list.
 * 
*/
public class HandoutMasterId extends XmlElementBase 
{
    public HandoutMasterId(XmlNodeReader reader)
    {
        super(reader);
        initHandlers();
    }

    public HandoutMasterId()
    {
        initHandlers();
    }

    private void initHandlers()
    {
        readHandler = new RelationIdReadHandler(this);
        writeHandler = new RelationIdWriteHandler(this);
    }

    @Override protected void readElement(XmlNodeReader reader)
    {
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
                // child name; any other name takes the default branch.
                switch (attributeNames.indexOf(name))
                {
                    case 0:
                        extLst = new ExtensionList2(reader);
                        break;

                    default:
                        reader.skip();
                        isUnknownNode = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlNodeReader reader)
    {
        String tmpStr;

        while (reader.moveToNextAttribute())
        {
            tmpStr = reader.getPrefix();
            // Namespace declarations are skipped so they never reach the table lookup.
            if ("xmlns".equals(tmpStr)) continue;

            // The lookup uses the qualified name, so the table entry must stay "r:id" with its
            // prefix. Unmatched attributes are ignored.
            switch (attributeNames.indexOf(qualifyName(reader)))
            {
                case 1:
                    relationId = reader.getValue();
                    break;
            }
        }
        // Puts the reader back on the element so the following isEmptyElement check applies to the
        // element rather than to its last attribute.
        reader.moveToElement();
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
        // The r:id attribute is always written, whatever relationId holds.
        writer.writeAttribute("r:id", relationId);
        if (extLst != null) extLst.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    /** 
     Starts to create extension list.
     
     @return Child <see cref="AnimationNode"/> representing extension list.
    */
    final AnimationNode addExtLst()
    {
        // Only one list is allowed, so a second call throws; setExtLst can still replace or clear
        // it.
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionList2();
        return extLst;
    }

    /** 
     Assigns a child extension list to this object.
     
     @param extension Reference to a new extension list object.
    */
    final void setExtLst(AnimationNode extension)
    {
        // A null argument clears the list. Any type other than ExtensionList2 throws
        // ClassCastException.
        this.extLst = (ExtensionList2) extension;
    }

    /** 
     Returns the r:id relationship reference.
    */
    public String getRelationId()
    {
        return relationId;
    }

    /** 
     Sets the r:id relationship reference.
     
     @param value String containing the relation id.
    */
    public void setRelationId(String value)
    {
        relationId = value;
    }

    /** 
     Returns extension list.
    */
    public AnimationNode getExtLst()
    {
        return extLst;
    }

    public ChildHandler2 readHandler;
    public ChildWriter writeHandler; 

    private String relationId;
    private ExtensionList2 extLst;

    /**
     * Index 0 is a child element and index 1 an attribute; both switches depend on these
     * positions.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "extLst",
        "r:id");
}
