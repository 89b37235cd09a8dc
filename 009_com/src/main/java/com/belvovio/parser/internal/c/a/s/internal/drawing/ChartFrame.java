/*
 * Reads the width and style name attributes of a chart frame element and passes over everything
 * else. The reader constructor stores the two recognised attributes and leaves unknown ones to
 * skipAttributes. It then skips the element's content, so no child element is ever parsed.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;

public class ChartFrame extends XmlParserBase
{
	private String width;
	private String styleName;
	
	private static final AttributeNames attributeNames = new AttributeNames("svg:width", "chart:style-name");
	
	public ChartFrame(XmlReader reader)
	{
		skipAttributes(reader, new AttributeHandler() {
	
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0: width = value; return true;
					case 1: styleName = value; return true;
					default: return false;
				}
				
			}
		});
		
		skipElement(reader);
	}
	
	public ChartFrame()
	{
	}
}
