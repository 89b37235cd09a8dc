/*
 * Reads and writes a percentage held in a val attribute as an int whose default is 100. Both
 * constructors set 100 first, so an element without val reads as 100.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Percentage value stored in the val attribute.
 */
public class PercentageValue extends XmlParserBase
{
	private int value;
	
	public final int getValue()
	{
		return this.value;
	}
	public final void setValue(int value)
	{
		this.value = value;
	}
	
	/**
	 * Only val is recognised; any other attribute returns false.
	 */
	private final static AttributeNames tagNames = new AttributeNames(new String[] { "val",});
	
	public PercentageValue()
	{
		this.initDefaults();
	}
	
	public PercentageValue(XmlReader reader)
	{
		this.initDefaults();
		
		this.skipAttributes(reader, new AttributeHandler()
				{
					@Override
					public boolean handleAttribute(String name, String value)
					{
		
						{
		
							int switchTmp = tagNames.getIndex(name);
		
							switch (switchTmp)
							{
								case 0:
									// PercentageValue.this is needed because the handler's value
									// parameter hides the field; without it the assignment would
									// change only the parameter.
									PercentageValue.this.value = XmlConvert.toInt(value);
									return true;
								
								default:
									return false;
							}
						}
					}
				});
		this.skipElement(reader);
	}
	
	private void initDefaults()
	{
		// 100 is both the value for a missing val and the value writeElement treats as implied.
		this.value = 100;
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
			// val is written only when it differs from the default
			if ((this.value & 0xffff) != 100)
				writer.writeRelationshipAttribute("val", (XmlConvert.formatInt(this.value)));
		writer.writeEndElement();
	}
}
