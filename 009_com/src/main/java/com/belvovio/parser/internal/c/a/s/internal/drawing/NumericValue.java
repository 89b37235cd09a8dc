/*
 * Wraps one double taken from a val attribute. The reading constructor sets the NaN default, reads
 * val, then skips the rest of the element. writeElement writes the value back as val on an
 * otherwise empty element, and the getter and setter expose it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class NumericValue extends XmlParserBase
{
    /**
     * NaN marks a value that was never read or set.
     */
    private double value;
    
    private static final AttributeNames attributeNames = new AttributeNames(
        "val");
    
    public NumericValue(XmlReader reader)
    {
    	initialize();
    	skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {
        	@Override
            public boolean handleAttribute(String attributeName, String attributeValue)
            {
                switch (attributeNames.toIndex(attributeName))
                {
                    case 0:
                        value = XmlParserBase.parseDouble(attributeValue);
                        return true;
                }

                return false;
            }
        });
        
        // Children and text are not read; skipElement handles the rest of the element.
        skipElement(reader);
    }

    public NumericValue()
    {
    	initialize();
    }

    private void initialize()
    {
        value = Double.NaN;
    }

    public void writeElement(String prefix, UriMappingWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        // The attribute is always written, even when the value is still the NaN default.
        writer.writeRelationshipAttribute("val", XmlConvert.toStringDouble(value));
        writer.writeEndElement();
    }

    public final double getValue()
    {
        return value;
    }

    public final void setValue(double value)
    {
        this.value = value;
    }
}
