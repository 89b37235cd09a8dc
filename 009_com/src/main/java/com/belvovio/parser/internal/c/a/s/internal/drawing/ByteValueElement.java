package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/** 
 Represents a value of type byte, read from and written to the "val" attribute of an element.
*/
public final class ByteValueElement extends XmlParserBase
{
	/**
	 * Holds the parsed or assigned value; it is written back as the "val" attribute.
	 */
	private byte value;
	
	private static final AttributeNames attrNames = new AttributeNames("val");
	
	/** 
	 Initializes a new instance of the class with the default value.
	*/
	public ByteValueElement()
	{
		// Used when the "val" attribute is absent or the no-argument constructor is called.
		value = 2;
	}
	
	/** 
	 Initializes a new instance of the class from serialized data.
	*/
	public ByteValueElement(final XmlReader reader)
	{
		this();
		
		// Reads attributes only; namespace declarations are skipped so they are never matched
		// against "val".
		for (; reader.moveToNextAttribute();)
		{
			if ("xmlns".equals(reader.getPrefix())) continue;
			
			switch (attrNames.indexOf(prefixedName(reader)))
			{
				case 0: /*val*/ 
					this.value = XmlConvert.parseByte(reader.getValue());
					break;
			}
		}
		
		// Returns the reader from the last attribute to the element node, so that skipElement
		// consumes the whole element, children included.
		reader.moveToElement();
		skipElement(reader);
	}
	
	public void write(final String elementName, final UriMappingWriter writer, final String uri)
	{
		writer.startElement(elementName, uri, null);
		writer.writeRelationshipAttribute("val", XmlConvert.formatByte(this.value));
		writer.endElement();
	}
	
	/** 
	 Gets the value.
	*/
	public final byte getValue()
	{
		return value;
	}
	
	/** 
	 Sets the value.
	*/
	public final void setValue(byte value)
	{
		this.value = value;
	}
	
}
