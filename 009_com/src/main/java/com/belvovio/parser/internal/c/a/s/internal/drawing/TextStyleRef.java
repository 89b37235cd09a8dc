/*
 * Reads the text:style-name attribute of an element into styleName and skips the rest. styleName
 * stays null when the attribute is absent, and any other attribute is reported as not handled.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Reference to a text style by its text:style-name attribute.
 * 
 */
public class TextStyleRef extends XmlParserBase
{
	private String styleName;
	
	private static final AttributeNames tagNames = new AttributeNames("text:style-name");
	
	public TextStyleRef()
	{
		
	}
	
	public TextStyleRef(XmlReader reader)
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
							styleName = value;
							break;
						
						default:
							return false;
					}
				}
				// Returning true marks text:style-name as handled.
				return true;
			}
		});
		this.skipElement(reader);
	}
}
