/*
 * Reads and writes a list of fill elements that carries a count attribute. The reading constructor
 * first resets state through initialize. It then takes the count attribute and turns every child
 * named fill into a Fill appended to items. writeElement emits the count only when it differs from
 * the unset marker, then writes each stored Fill back in list order.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class FillList extends XmlParserBase
{
    /**
     * Holds 4294967295 until a count attribute is read, and keeps it when none exists;
     * writeElement treats that value as an absent attribute.
     */
    private long count;
    private GenericList<Fill> items;

    private static final AttributeNames attributeNames= new AttributeNames(
        "count",
        "fill");

    public FillList(XmlReader reader)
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
                        count = XmlParserBase.parseUnsignedInt(attributeValue);
                        return true;
                }

                return false;
            }
        });
        
        skipElements(reader, new XmlParserBase.ChildHandler()
        {
        	@Override
            public boolean accept(XmlReader child)
            {
                // Child names are looked up in the same table as attributes. Only index 1, fill,
                // is handled, and returning false leaves anything else to skipElements.
                switch (attributeNames.toIndex(reader.getName()))
                {
                    case 1:
                        Fill fill = new Fill(reader);
                        items.addItem(fill);
                        return true;
                }

                return false;
            }
        });
    }

    public FillList()
    {
    	initialize();
    }

    private void initialize()
    {
        count = 4294967295L;
        items = new GenericList<Fill>();
    }

    public void writeElement(String prefix, UriMappingWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        // The unset marker suppresses the attribute: a count of 4294967295 writes nothing, while a
        // count of 3 writes count="3".
        if ((count & 0xFFFFFFFFL) != 4294967295L)
            writer.writeRelationshipAttribute("count", XmlConvert.toStringLong(count));
        
        Iterator iterator = items.getIterator();
        try
        {
            while (iterator.hasNext())
            {
            	((Fill)iterator.next()).writeElement("ssml", writer, "fill");
            }
        }
        finally
        {
            // Iterators that implement Disposable are released even when writing a fill throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }
        writer.writeEndElement();
    }
}
