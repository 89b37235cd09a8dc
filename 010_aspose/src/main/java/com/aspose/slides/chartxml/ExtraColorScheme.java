/*
 * Models an extra color scheme entry that pairs a required ColorScheme2 under clrScheme with an
 * optional ColorScheme under clrMap. readElement builds both from matching children. writeElement
 * writes clrScheme, then clrMap only when present. createColorMap or setColorMap supply the map in
 * code.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class ExtraColorScheme extends XmlElementBase
{
	@Override
	protected void readElement(ObjectDefaultsHandler reader)
	{
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean flag = false;
		// read child nodes until the end node (type 15) of this element
		while (flag && !reader.isEndOfElement() || reader.hasNextEvent())
		{
			if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), name))
			{
				break;
			}
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// Index 0 is clrScheme and 1 is clrMap. A repeated child replaces the earlier
				// object, and other names set flag.
				switch (names.indexOf(reader.getName()))
				{
					case 0:
					{
						colorScheme = new ColorScheme2(reader);
						continue;
					}
					case 1:
					{
						colorMap = new ColorScheme(reader);
						continue;
					}
				}
				flag = true;
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
	}

	public ExtraColorScheme(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	/**
	 * Creates the scheme because writeElement writes it without a null check. The map stays null
	 * until it is read, created or set.
	 */
	public ExtraColorScheme()
	{
		initHelpers();
		colorScheme = new ColorScheme2();
	}

	private void initHelpers()
	{
		reader = new ExtraColorSchemeHandler(this);
		writer = new ExtraColorSchemeWriter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		colorScheme.writeElement("a", writer, "clrScheme");
		if (colorMap != null)
		{
			colorMap.writeElement("a", writer, "clrMap");
		}
		writer.writeEndElement();
	}

	/**
	 * Creates and returns an empty ColorScheme; throws ParseException if a map is already present.
	 */
	final ColorScheme createColorMap()
	{
		if (colorMap != null)
		{
			throw new ParseException("Only one <clrMap> element can be added.");
		}
		colorMap = new ColorScheme();
		return colorMap;
	}

	/**
	 * Replaces any existing map without the check that createColorMap makes.
	 */
	final void setColorMap(ColorScheme value)
	{
		colorMap = value;
	}

	public ExtraColorSchemeHandlerBase reader;

	public ExtraColorSchemeWriterBase writer;

	private ColorScheme2 colorScheme;

	public ColorScheme2 getColorScheme()
	{
		return colorScheme;
	}

	private ColorScheme colorMap;

	public ColorScheme getColorMap()
	{
		return colorMap;
	}

	private static final DrawingElementNames names = new DrawingElementNames("clrScheme", "clrMap");
}
