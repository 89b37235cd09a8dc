/*
 * Holds one byte read from the val attribute of an element and writes it back as an element whose
 * val attribute is left out when it equals the default of 10.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ByteValue extends XmlParserBase
{
	private byte value;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("val");

	public ByteValue(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (ByteValue.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					ByteValue.this.value = XmlConvert.parseByte(value);
					return true;
				default:
					return false;
				}
			}
		});

		skipElement(reader);
	}

	public ByteValue()
	{
		initialize();
	}

	/**
	 * Both constructors start from 10, so an element without val reads as 10 and writes back with
	 * no attribute.
	 */
	private void initialize()
	{
		this.value = 10;
	}

	public void writeXml(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		// The mask compares the byte as unsigned; for 10 the signed and unsigned forms match, so
		// only a stored 10 is left out.
		if ((value & 0xFF) != 10)
		{
			writer.writeRelationshipAttribute("val", XmlConvert.formatByte(value));
		}
		writer.writeEndElement();
	}

	public final byte getValue()
	{
		return value;
	}

	public final void setValue(byte v)
	{
		value = v;
	}
}
