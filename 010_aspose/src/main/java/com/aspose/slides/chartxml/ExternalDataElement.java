/*
 * Models an element that carries an r:id relationship id and at most one autoUpdate child holding
 * a BoolValue. readElement first copies the r:id attribute into relId. It then walks the child
 * nodes to the matching end node, building the autoUpdate child and skipping any other element.
 * writeElement writes r:id and then the child if one is set. A single lookup table serves both the
 * child name and the attribute name, and both constructors attach the two handler objects to this
 * element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// Element with an r:id attribute and an optional autoUpdate child.
/// </summary>
public class ExternalDataElement extends XmlElementBase
{
    public ElementHandler imageSource;
    public ElementHandlerBase imageTarget;

    @Override
    protected void readElement(MarkupReader reader)
    {
        String name = reader.getName();

        // Attributes are read while the reader is still on the start tag; parseAttributes ends
        // with moveToElement so that isEmptyElement tests the element itself.
        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean nextRead = false;

        // Read the child nodes up to the matching end element.
        while ((nextRead && !reader.isEof()) || reader.read())
        {
            // The reader is read again only when the last step did not already advance it; skip
            // leaves it on the next node, so the flag is set there.
            nextRead = false;

            if (reader.getNodeType() == 15)
            {
                if (StringHelper.areEqual(reader.getName(), name))
                    break;
            }

            if (reader.getNodeType() == 1)
            {
                switch (attrLookup.indexOf(reader.getName()))
                {
                    case 0: // autoUpdate
                        // nextRead stays false here, so the loop calls read for the next node
                        // after the BoolValue constructor returns; a second autoUpdate child
                        // replaces the first.
                        autoUpdateElement = new BoolValue(reader);
                        break;
                    default:
                        reader.skip();
                        nextRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(MarkupReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are passed over so they never reach the lookup.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // qualifyName's result has to match the prefixed entry r:id at index 1; any other
            // attribute is ignored and leaves relId unchanged.
            switch (attrLookup.indexOf(qualifyName(reader)))
            {
                case 1: // r:id
                    relId = reader.getValue();
                    break;
            }
        }

        reader.moveToElement();
    }

    public ExternalDataElement(MarkupReader reader)
    {
        super(reader);

        initChildren();
    }

    public ExternalDataElement()
    {
        initChildren();
    }

    private void initChildren()
    {
        imageSource = new ExternalDataSourceHandler(this);
        imageTarget = new ExternalDataTargetHandler(this);
    }

    @Override
    public void writeElement(String defaultNsPrefix, MarkupWriter writer, String elementPrefix)
    {
        writer.writeStartElement(defaultNsPrefix, elementPrefix, null);

        // r:id is written before the child element because the writer takes attributes only while
        // the start tag is still open.
        writer.writeAttribute("r:id", relId);
        if (autoUpdateElement != null)
            autoUpdateElement.writeElement("c", writer, "autoUpdate");

        writer.writeEndElement();
    }

    final BoolValue createAutoUpdate()
    {
        // Only one autoUpdate child is allowed through this method; a second call throws
        // ParseException, while setAutoUpdate replaces the child without checking.
        if (autoUpdateElement != null)
        {
            throw new ParseException("Only one <autoUpdate> element can be added.");
        }

        autoUpdateElement = new BoolValue();
        return autoUpdateElement;
    }

    final void setAutoUpdate(BoolValue value)
    {
        autoUpdateElement = value;
    }

    private BoolValue autoUpdateElement;

    private String relId;

    /**
     * Index 0 is the child element name and index 1 the attribute name; readElement and
     * parseAttributes both depend on these positions.
     */
    private static final DrawingElementNames attrLookup = new DrawingElementNames(
        "autoUpdate",
        "r:id"
        );

    /// <summary>
    /// Holds the string representation of the Relationship Id.
    /// </summary>
    public String getRelId()
    {

        return relId;

    }

    public void setRelId(String value)
    {

        relId = value;

    }

    /// <summary>
    /// The autoUpdate child element, or null.
    /// </summary>
    public BoolValue getAutoUpdate()
    {

        return autoUpdateElement;

    }
}
