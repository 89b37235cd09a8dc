/*
 * Keeps three tri-state flags for the seriesName, categoryName and value attributes, read through
 * the inherited parseBoolean and written back only when set. A value of -1 means the attribute was
 * absent, and both constructors start every flag there.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ChartSeriesFlags extends XmlParserBase
{
	private byte seriesFlag;
	private byte categoryFlag;
	private byte valueFlag;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("seriesName", "categoryName", "value");

	public ChartSeriesFlags(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (ChartSeriesFlags.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					seriesFlag = parseBoolean(value);
					return true;
				case 1:
					categoryFlag = parseBoolean(value);
					return true;
				case 2:
					valueFlag = parseBoolean(value);
					return true;
				default:
					return false;
				}
			}
		});

		skipElement(reader);
	}

	public ChartSeriesFlags()
	{
		initialize();
	}

	/**
	 * -1 is the unset marker that writeXml checks, so a flag left at -1 produces no attribute on
	 * output.
	 */
	private void initialize()
	{
		seriesFlag = -1;
		categoryFlag = -1;
		valueFlag = -1;
	}

	public void writeXml(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		if (seriesFlag != -1)
		{
			// Only a stored 1 writes "1"; any other set value, such as 0 or 2, writes "0", so
			// values other than 0 and 1 don't survive a round trip.
			writer.writeRelationshipAttribute("seriesName", (seriesFlag == 1) ? "1" : "0");
		}

		if (categoryFlag != -1)
		{
			writer.writeRelationshipAttribute("categoryName", (categoryFlag == 1) ? "1" : "0");
		}

		if (valueFlag != -1)
		{
			writer.writeRelationshipAttribute("value", (valueFlag == 1) ? "1" : "0");
		}

		writer.writeEndElement();
	}

	public final byte getSeriesFlag()
	{
		return seriesFlag;
	}

	/**
	 * The setters take any byte; pass -1 to drop the attribute from output.
	 */
	public final void setSeriesFlag(byte value)
	{
		seriesFlag = value;
	}

	public final byte getCategoryFlag()
	{
		return categoryFlag;
	}

	public final void setCategoryFlag(byte value)
	{
		categoryFlag = value;
	}

	public final byte getValueFlag()
	{
		return valueFlag;
	}

	public final void setValueFlag(byte value)
	{
		valueFlag = value;
	}
}
