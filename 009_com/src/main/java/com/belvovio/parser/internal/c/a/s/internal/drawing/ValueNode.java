/*
 * Wraps an element whose only data is a value attribute, read as a string and written back
 * unchanged.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ValueNode extends XmlParserBase
{
	private String value;
	
	private static final AttributeNames elementNames = new AttributeNames("value");
	
	public ValueNode(XmlReader reader)
	{
		skipAttributes(
			reader,
			new XmlParserBase.AttributeHandler()
			{
				@Override
				public boolean handleAttribute(String name, String value)
				{
					switch (elementNames.indexOf(name))
					{
						case 0:
							// The qualified this is needed because the handler's parameter named
							// value hides the field; a bare assignment would only change the
							// parameter.
							ValueNode.this.value = value;
							return true;
						default:
							return false;
					}
				}
			});
		
		skipElement(reader);
	}
	
	public ValueNode()
	{
	}
	
	public void writeTo(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
		
		// The attribute is written on every call, even when value was never set and is still null.
		writer.writeRelationshipAttribute("value", value);
		
		writer.writeEndElement();
	}
	
	public final String getValue()
	{
		return value;
	}
	
	public final void setValue(String value)
	{
		this.value = value;
	}
}
