/*
 * Stands for an element whose attributes and content are not kept: reading skips it, and writing
 * emits an empty element with the given prefix and name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * A tag with no attributes.
 * 
 */
public class SimpleElement extends XmlParserBase
{
	public SimpleElement()
	{
		
	}
	
	public SimpleElement(XmlReader reader)
	{
		this.skipElement(reader);
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
		writer.writeEndElement();
	}
}
