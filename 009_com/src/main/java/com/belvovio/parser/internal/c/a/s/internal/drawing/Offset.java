/*
 * Holds an x and y pair read as raw attribute strings and writes them back unchanged, with no
 * numeric parsing. The reading constructor takes both attributes and skips any content; the empty
 * constructor leaves both null until the setters run.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class Offset
	extends XmlParserBase
{
	private String x;
	private String y;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("x", "y");

	public Offset(XmlReader reader)
	{
		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (Offset.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					x = value;
					return true;
				case 1:
					y = value;
					return true;
				default:
					return false;
				}
			}
		});

		skipElement(reader);
	}

	public Offset()
	{
	}

	public void writeXml(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		// Both attributes are written every time, with no null check, unlike the optional
		// attributes written by the other classes here.
		writer.writeRelationshipAttribute("x", x);
		writer.writeRelationshipAttribute("y", y);

		writer.writeEndElement();
	}

	public final String getX()
	{
		return x;
	}

	public final void setX(String v)
	{
		x = v;
	}

	public final String getY()
	{
		return y;
	}

	public final void setY(String v)
	{
		y = v;
	}
}
