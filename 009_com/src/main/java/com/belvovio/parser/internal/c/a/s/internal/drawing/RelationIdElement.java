/*
 * Keeps the r:id attribute of an element. The reading constructor stores its text as given and
 * skips the rest, and writeElement writes it back as r:id. Before writing r:id, the writer is
 * checked for a prefix bound to the relationships namespace, and xmlns:r is declared when there is
 * none, so the prefixed attribute has a binding.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Relation identifier.
 * 
 */
public class RelationIdElement extends XmlParserBase
{
	private String relationId;
	
	/** Returns the value of the r:id attribute. */
	public final String getRelationId()
	{
		return this.relationId;
	}
	/** Sets the value of the r:id attribute. */
	public final void setRelationId(String value)
	{
		this.relationId = value;
	}
	
	private static final AttributeNames tagNames = new AttributeNames("r:id");
	
	public RelationIdElement()
	{
	}
	
	public RelationIdElement(XmlReader reader)
	{
		skipAttributes(reader, new AttributeHandler()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				{
					int switchTmp = tagNames.getIndex(name);
					switch (switchTmp)
					{
						case 0:
							// The case breaks to the shared return true below, which marks r:id as
							// handled.
							relationId = value;
							break;
						
						default:
							return false;
					}
				}
				return true;
			}
		});
		this.skipElement(reader);
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
			// lookupPrefix gives null when no prefix is bound. In that case xmlns:r is declared on
			// the element just opened, ahead of r:id.
			if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
				writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");			
			// relationId is written even when it was never set.
			writer.writeRelationshipAttribute("r:id", this.relationId);
		writer.writeEndElement();
	}
}
