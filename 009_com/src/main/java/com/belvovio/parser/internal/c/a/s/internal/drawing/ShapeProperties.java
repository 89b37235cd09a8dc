/*
 * Wraps at most one spPr child holding a ShapeProperties2. Parsing keeps the last spPr child
 * found, and createShapeProperties adds one only when none exists yet. writeElement writes the
 * wrapper element, with the spPr inside when present, using the c prefix for the inner element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class ShapeProperties extends XmlParserBase
{
    /**
     * Stays null until an spPr child is read or createShapeProperties is called.
     */
    private ShapeProperties2 shapeProperties;
    
    private static final AttributeNames attributeNames = new AttributeNames(
        "spPr");
    
    public ShapeProperties(XmlReader reader)
    {
        skipElements(reader, new XmlParserBase.ChildHandler()
        {
        	@Override
            public boolean accept(XmlReader child)
            {
                // Children are matched by local name, so spPr is found whatever its prefix.
                switch (attributeNames.toIndex(reader.getLocalName()))
                {
                    case 0:
                        shapeProperties = new ShapeProperties2(reader);
                        return true;
                }

                return false;
            }
        });
    }

    public ShapeProperties()
    {
    }

    public void writeElement(String prefix, UriMappingWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        if (shapeProperties != null)
            shapeProperties.writeElement("c", writer, "spPr");
        writer.writeEndElement();
    }


    public final ShapeProperties2 createShapeProperties()
    {
        // Keeps the single-child rule: a call made after parsing or a previous create throws
        // instead of replacing the existing properties.
        if (shapeProperties != null)
            throw new InvalidOperationException("Only one <spPr> element can be added.");
        shapeProperties = new ShapeProperties2();
        return shapeProperties;
    }
    
    public final ShapeProperties2 getShapeProperties()
    {
        return shapeProperties;
    }
}
