/*
 * Reads a shape id, a relationship id and an optional name from attributes, and writes them back
 * as one element. The reader constructor parses "shapeId" as an unsigned integer, stores "r:id"
 * and "name" as strings, and skips any child content. writeElement emits the shapeId, then the
 * relationship id under the "r" prefix, then the name only when it is not null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;

public class ShapeReference extends XmlParserBase
{
	private long shapeId;
	private String relationId;
	private String name;
	
	private static final AttributeNames attributeNames = new AttributeNames("shapeId", "r:id", "name");
	
	public ShapeReference(XmlReader reader)
	{
		skipAttributes(reader, new AttributeHandler() {
	
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0: shapeId = parseUnsignedInt(value); return true;
					case 1: relationId = value; return true;
					// Qualified with ShapeReference.this because the handler's own parameter is
					// also called name and would otherwise shadow the field.
					case 2: ShapeReference.this.name = value; return true;
					default: return false;
				}
				
			}
		});
		
		skipElement(reader);
	}
	
	public ShapeReference()
	{
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);
		// The id is formatted back with formatUnsignedInt, mirroring parseUnsignedInt on read.
		writer.writeRelationshipAttribute("shapeId", XmlConvert.formatUnsignedInt(shapeId));
		// declare the "r" prefix only when the writer does not know it yet
		if (writer.findPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		
		writer.writeRelationshipAttribute("r:id", relationId);
		if (this.name != null)
			writer.writeRelationshipAttribute("name", this.name);
		
		writer.writeEndElement();
	}
}
