/*
 * Wraps at most one ctrlPr child. The reading constructor parses it when met by local name,
 * writeXml emits it under the "m" prefix inside the wrapper element, and addControlProperties
 * creates an empty one when building new content.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.exceptions2.InvalidOperationException;

public class ControlPropertiesHolder extends XmlParserBase
{
	private ControlProperties controlProperties;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("ctrlPr");

	public ControlPropertiesHolder(XmlReader reader)
	{
		skipElements(reader, new XmlParserBase.ChildHandler() {
			@Override
			public boolean accept(XmlReader element)
			{
				// A second ctrlPr while reading replaces the first; other children are reported to
				// the base class as unhandled.
				switch (ControlPropertiesHolder.ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
				{
				case 0:
					controlProperties = new ControlProperties(reader);
					return true;
				default:
					return false;
				}
			}
		});
	}

	public ControlPropertiesHolder()
	{
	}

	public void writeXml(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		if (controlProperties != null)
		{
			controlProperties.writeXml("m", writer, "ctrlPr");
		}

		writer.writeEndElement();
	}
	
	public final ControlProperties addControlProperties()
	{
		// Throws InvalidOperationException when a child is already present, so call
		// getControlProperties first to reuse an existing one.
		if (controlProperties != null)
		{
			throw new InvalidOperationException("Only one <ctrlPr> element can be added.");
		}

		controlProperties = new ControlProperties();

		return controlProperties;
	}
	
	public final ControlProperties getControlProperties()
	{
		return controlProperties;
	}

}
