/*
 * Reads and writes a marker symbol element whose only data is the val attribute, held as a boxed
 * integer and converted with BlendAddComposite.parseValue and formatValue. Both readElement and
 * writeElement put -1 into value when it is still null, and writing always emits val.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.IContentWriter;
import com.aspose.slides.runtime.system.xml.IParsingState;

/**
 * Represents XML serialization of the marker symbol element.
 */
public class MarkerSymbol extends XmlElementBase
{
    private Integer value;

    private final static DrawingElementNames attributeNames = new DrawingElementNames("val");

    /**
     * Initializes a new instance of the <b>MarkerSymbol</b> class.
     */
    public MarkerSymbol()
    {
        this.initChildren();
    }

    /**
     * Initializes a new instance of the <b>MarkerSymbol</b> class by using the specified XML data reader.
     * @param reader The XML data reader to use.
     */
    public MarkerSymbol(IParsingState reader)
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
        // The -1 fallback is set before attributes are read, so an element without val ends with
        // -1. An instance that already holds a value keeps it unless val overrides it.
        if (this.value == null)
        {
            this.value = -1;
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
                // The switch has only a default branch, so every child element is marked unhandled
                // and goes through reader.skip().
                switch (MarkerSymbol.attributeNames.indexOf(reader.getLocalName()))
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
        // Attributes with the xmlns prefix are skipped, and any attribute other than val is
        // ignored. moveToElement returns the reader to the element, so the isEmptyElement check
        // after this call tests the element and not its last attribute.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            switch (MarkerSymbol.attributeNames.indexOf(getAttributeName(reader)))
            {
                case 0:
                    this.value = BlendAddComposite.parseValue(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        reader.moveToElement();
    }

    @Override
    public void writeElement(String prefix, IContentWriter writer, String elementName)
    {
        if (this.value == null)
        {
            this.value = -1;
        }

        writer.writeStartElement(prefix, elementName, null);


        writer.writeAttributeString("val", BlendAddComposite.formatValue(this.value));


        writer.writeEndElement();
    }

	/**
	 * value must first be filled by setValue, readElement or writeElement. On a fresh no-argument
	 * instance it is null, and unboxing it throws NullPointerException.
	 */
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
    
    
}
