package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.IContentWriter;
import com.aspose.slides.runtime.system.xml.IParsingState;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.util.NumberConverter;

/**
 * Represents XML serialization of the <b>Marker Size</b> element.
 */
public class MarkerSize extends XmlElementBase
{
    private Integer value;
    /**
     * Default <b>MarkerSize</b> element value.
     */
    public final static int DEFAULT_VALUE = 5;

    private final static DrawingElementNames attributeNames = new DrawingElementNames("val");

    /**
     * Initializes a new instance of the <b>MarkerSize</b> class.
     */
    public MarkerSize()
    {
        this.initChildren();
    }

    /**
     * Initializes a new instance of the <b>MarkerSize</b> class by using the specified XML data reader.
     * @param reader The XML data reader to use.
     */
    public MarkerSize(IParsingState reader)
    {
        super(reader);
        this.initChildren();
    }

    private void initChildren()
    {
    }

    @Override
    protected void readElement(IParsingState reader)
    {
        // Set before the attributes are read so that a val attribute overrides it. With no val,
        // the size stays DEFAULT_VALUE (5).
        if (this.value == null)
        {
            this.value = DEFAULT_VALUE;
        }

        String elementName = reader.getLocalName();

        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean unhandled = false;

        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName)))
        {
            unhandled = false;
            if (reader.getNodeType() == 1)
            {
                // The switch has only a default branch, so every child element is skipped.
                switch (MarkerSize.attributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                        unhandled = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(IParsingState reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            switch (MarkerSize.attributeNames.indexOf(getAttributeName(reader)))
            {
                case 0:
                    // Integer.parseInt throws NumberFormatException on a non-numeric val.
                    this.value = NumberConverter.unsignedShortFromInt(Integer.parseInt(reader.getValue()));
                    break;
                default:
                    break;
            }
        }
        // Returns the reader from the last attribute to the element, so the isEmptyElement check
        // in readElement applies to the element.
        reader.moveToElement();
    }

    @Override
    public void writeElement(String prefix, IContentWriter writer, String elementName)
    {
        if (this.value == null)
        {
            this.value = DEFAULT_VALUE;
        }

        writer.writeStartElement(prefix, elementName, null);

        // The Integer is unboxed, so this compares numbers, not references. A size of 5 is written
        // without val, and reading it back yields 5 again.
        if (this.value != DEFAULT_VALUE)
            writer.writeAttributeString("val", ValueFactory.toXmlString(this.value));

        writer.writeEndElement();
    }

    /**
     * Gets or sets the marker <b>size</b> value.
     * @return Value of the marker <b>size</b>.
     */
    public int getValue()
    {
        // A new instance gives DEFAULT_VALUE until setValue, readElement or writeElement has
        // supplied a value.
        return this.value != null ? this.value : DEFAULT_VALUE;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
