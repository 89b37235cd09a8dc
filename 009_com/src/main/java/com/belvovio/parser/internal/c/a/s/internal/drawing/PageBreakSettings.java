/*
 * Holds the autoPageBreaks and fitToPage flags of a page setup element. It reads them as
 * attributes and writes back only those that differ from their defaults.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class PageBreakSettings extends XmlParserBase
{
	private boolean autoPageBreaks;
	private boolean fitToPage;
	
	private static final AttributeNames elementNames =
		new AttributeNames("autoPageBreaks", "fitToPage");
	
	public PageBreakSettings(XmlReader reader)
	{
		// Defaults go in first so that an attribute absent from the input keeps its default value;
		// without this, autoPageBreaks would start as false.
		initDefaults();
		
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
							autoPageBreaks = XmlConvert.toBoolean(value);
							return true;
						case 1:
							fitToPage = XmlConvert.toBoolean(value);
							return true;
						default:
							return false;
					}
				}
			});
		
		// No children are read; skipElement moves the reader past the rest of the element.
		skipElement(reader);
	}
	
	public PageBreakSettings()
	{
		initDefaults();
	}
	
	private void initDefaults()
	{
		autoPageBreaks = true;
		fitToPage = false;
	}
	
	public void writeTo(String prefix, UriMappingWriter writer, String elementName)
	{
		// With the guards below, autoPageBreaks is only ever written as "0" and fitToPage only as
		// "1". When both flags hold their defaults, the element is written with no attributes.
		writer.writeStartElement(prefix, elementName, null);
		
		// only values that differ from the defaults are written
		if (!autoPageBreaks)
			writer.writeRelationshipAttribute("autoPageBreaks", autoPageBreaks ? "1" : "0");
		if (fitToPage)
			writer.writeRelationshipAttribute("fitToPage", fitToPage ? "1" : "0");
		
		writer.writeEndElement();
	}
}
