/*
 * Holds a chart marker's symbol and size. The reading constructor resets both fields to 0, then
 * lets the attribute handler fill in whichever of symbol and size are present, and then skips the
 * rest of the element. writeElement writes the same two attributes back and leaves out symbol when
 * it is 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class ChartMarker extends XmlParserBase
{
	private int symbol;
	private int size;
	
	/**
	 * The index order is the case numbering in the handler: symbol is 0 and size is 1.
	 */
	private final static AttributeNames tagNames = new AttributeNames("symbol", "size");
	
	public ChartMarker()
	{
		this.initDefaults();
	}
	
	public ChartMarker(XmlReader reader)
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
									// MarkerSymbol.toIndex turns the symbol name into the stored
									// int, and writeElement turns it back with
									// MarkerSymbol.toName.
									symbol = MarkerSymbol.toIndex(value);
									return true;
								
								case 1:
									size = XmlConvert.toInt(value);
									return true;
								
								default:
									// Any other attribute returns false, so it is reported as not
									// handled.
									return false;
							}
						}
					}
				});
		this.skipElement(reader);
	}
	
	private void initDefaults()
	{
		this.symbol = 0;
		this.size = 0;
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
			if (this.symbol != 0)
				writer.writeRelationshipAttribute("symbol", MarkerSymbol.toName(this.symbol));
			if ((this.size & 0xffff) != 0)
				writer.writeRelationshipAttribute("size", XmlConvert.formatInt(this.size));
		writer.writeEndElement();
	}
}
