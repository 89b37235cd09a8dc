/*
 * Reads up to four style name attributes from one element and keeps their text as given. Any
 * attribute that is absent leaves its field null, and names outside the table are reported as not
 * handled. Only the table and text style names have getters, so the two paragraph style names are
 * stored but not exposed.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Object's style information: table and text style names and their paragraph
 * style names.
 * 
 */
public class StyleReference extends XmlParserBase
{
	/** Value of table:style-name. */
	private String tableStyleName;
	
	public final String getTableStyleName()
	{
		return this.tableStyleName;
	}
	
	/** Value of table:paragraph-style-name. */
	private String tableParagraphStyleName;
	
	/** Value of text:style-name. */
	private String textStyleName;
	
	public final String getTextStyleName()
	{
		return this.textStyleName;
	}
	
	/** Value of text:paragraph-style-name. */
	private String textParagraphStyleName;
	
	/**
	 * The table's order is the case order below: index 0 is table:style-name and 3 is
	 * text:paragraph-style-name.
	 */
	private static final AttributeNames tagNames = new AttributeNames("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");
	
	public StyleReference()
	{
		
	}
	
	public StyleReference(XmlReader reader)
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
							tableStyleName = value;
							break;
						
						case 1:
							tableParagraphStyleName = value;
							break;
						
						case 2:
							textStyleName = value;
							break;
						
						case 3:
							textParagraphStyleName = value;
							break;
						
						default:
							return false;
					}
				}
				// Reached only after a recognised attribute; each case breaks here to report it as
				// handled.
				return true;
			}
		});
		this.skipElement(reader);
	}
}
